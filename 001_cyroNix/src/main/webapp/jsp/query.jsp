<jsp:useBean id="query" class="mybeans.DBQueryBean" scope="session"/>
<jsp:setProperty name="query" property="requestNum"/>
<html><head><title>Order query</title></head><body>
<FORM METHOD=POST>
<B>Request #:</B> <INPUT TYPE="text" NAME="requestNum"> <INPUT TYPE="submit" VALUE="Query">
</FORM>
<% if (request.getParameter("requestNum") != null) { %>
<%= query.queryOrder() %>
<% } %>
</body></html>
