Hello, I am CalledJSP. I was called for the user <%= request.getAttribute("username") %>.
