<%@ taglib uri="/WEB-INF/chapter12.tld" prefix="c12" %>
<jsp:useBean id="user" class="mybeans.UserNameBean" scope="session"/>
<jsp:setProperty name="user" property="userName"/>
<html><head><title>User name</title></head><body>
<P>Today is <c12:datetime output="DATETIME" format="LONG"/></P>
<% if (user.noUser()) { %>
<FORM METHOD=POST>
<B>Your name:</B> <INPUT TYPE="text" NAME="userName"> <INPUT TYPE="submit" VALUE="Enter">
</FORM>
<% } else { %>
<H3>Welcome, <%= user.getUserName() %>!</H3>
<% } %>
</body></html>
