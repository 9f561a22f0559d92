<%@ taglib uri="/WEB-INF/chapter12.tld" prefix="c12" %>
<jsp:useBean id="cart" class="mybeans.CartBean" scope="session"/>
<jsp:useBean id="insert" class="mybeans.DBInsertBean" scope="session"/>
<jsp:setProperty name="cart" property="action"/>
<jsp:setProperty name="cart" property="itemsSelected"/>
<jsp:setProperty name="insert" property="empNum"/>
<jsp:setProperty name="insert" property="projNum"/>
<html><head><title>Shopping cart</title></head><body>
<FORM METHOD=POST>
<SELECT NAME="itemsSelected" MULTIPLE SIZE=6>
<c12:menu maxRows="20">SELECT DISTINCT description FROM line_item ORDER BY description</c12:menu>
</SELECT>
<INPUT TYPE="submit" NAME="action" VALUE="Add">
<INPUT TYPE="submit" NAME="action" VALUE="Remove">
<INPUT TYPE="submit" NAME="action" VALUE="Clear">
</FORM>
<B>Your cart:</B>
<OL>
<% for (int i = 0; i < cart.countItems(); i++) { %>
<LI><%= cart.getItem(i) %></LI>
<% } %>
</OL>
<FORM METHOD=POST>
<B>Employee #:</B> <INPUT TYPE="text" NAME="empNum">
<B>Project #:</B> <INPUT TYPE="text" NAME="projNum">
<INPUT TYPE="submit" NAME="order" VALUE="Order">
</FORM>
<% if (request.getParameter("order") != null) { %>
<P><%= insert.processOrder(cart.getOrder()) %></P>
<% } %>
</body></html>
