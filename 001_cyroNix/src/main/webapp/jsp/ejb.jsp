<%@ page import="order.OrderHeader, order.LineItem, java.sql.SQLException" %>
<jsp:useBean id="ejb" class="mybeans.OrderEJBWrapper" scope="session"/>
<jsp:setProperty name="ejb" property="orderNumber"/>
<html><head><title>Order through the EJB</title></head><body>
<FORM METHOD=POST>
<B>Order #:</B> <INPUT TYPE="text" NAME="orderNumber"> <INPUT TYPE="submit" VALUE="Get order">
</FORM>
<% if (request.getParameter("orderNumber") != null) {
     try {
       OrderHeader header = ejb.getOrder();
       LineItem[] items = ejb.getItems(); %>
<P>Order <%= ejb.getOrderNumber() %> for: <%= header.empName %>, Emp #: <%= header.empNum %>, <%= header.itemCount %> items</P>
<TABLE BORDER>
<TR><TH>Line #</TH><TH>Project #</TH><TH>Quantity</TH><TH>Description</TH></TR>
<%     for (int i = 0; i < items.length; i++) { %>
<TR><TD><%= items[i].lineno %></TD><TD><%= items[i].projectno %></TD><TD><%= items[i].quantity %></TD><TD><%= items[i].description %></TD></TR>
<%     } %>
</TABLE>
<%   } catch (SQLException e) { %>
<P>Error: <%= e.getMessage() %></P>
<%   }
   } %>
</body></html>
