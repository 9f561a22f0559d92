<%@ page import="cyroNix.OrderInfo, cyroNix.SQLError" %>
<jsp:useBean id="corba" class="mybeans.CyroNixWrapper" scope="session"/>
<jsp:setProperty name="corba" property="orderNumber"/>
<html><head><title>Order through the CORBA object</title></head><body>
<FORM METHOD=POST>
<B>Order #:</B> <INPUT TYPE="text" NAME="orderNumber"> <INPUT TYPE="submit" VALUE="Get order">
</FORM>
<% if (request.getParameter("orderNumber") != null) {
     try {
       OrderInfo info = corba.getOrder(); %>
<P>Employee: <%= info.empName %>, number: <%= info.empNum %>, <%= info.itemCount %> items</P>
<TABLE BORDER>
<TR><TH>Line #</TH><TH>Project #</TH><TH>Quantity</TH><TH>Description</TH></TR>
<%     for (int i = 0; i < info.items.length; i++) { %>
<TR><TD><%= info.items[i].lineno %></TD><TD><%= info.items[i].projectno %></TD><TD><%= info.items[i].quantity %></TD><TD><%= info.items[i].description %></TD></TR>
<%     } %>
</TABLE>
<%   } catch (SQLError e) { %>
<P>Error: <%= e.message %></P>
<%   }
   } %>
</body></html>
