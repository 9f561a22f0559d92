/*
 * Serves a CORBA order lookup: getOrder runs a single-row query for an order's employee number and
 * name, then a count query and a line item query, and packs the results into an OrderInfo. All
 * three queries run on the default SQLJ connection context under one profile key, as statements 0,
 * 1 and 2. getItemCount stores its count in the shared itemCount field, and getItems sizes its
 * array from that field, so the count must be fetched first. LineItemsIter maps the line item
 * columns by name. Any SQLException is rethrown as SQLError carrying only its message.
 */
package velvoMex;

import java.sql.SQLException;

import oracle.aurora.AuroraServices.ActivatableObject;

import cyroNix.LineItem;
import cyroNix.OrderInfo;
import cyroNix.SQLError;
import cyroNix._OrderImplBase;

import sqlj.runtime.ConnectionContext;
import sqlj.runtime.ExecutionContext;
import sqlj.runtime.NamedIterator;
import sqlj.runtime.profile.RTResultSet;
import sqlj.runtime.ref.ResultSetIterImpl;

public class CyroNixImpl
    extends          _OrderImplBase
    implements       ActivatableObject
{
	/**
	 * Shared between calls: getItemCount writes it and getItems reads it, so it holds the count of
	 * the most recently counted order.
	 */
	private int itemCount = 0;
    /**
     * Aurora activation hook; the servant is its own CORBA object, so it returns itself without
     * further setup.
     */
    public org.omg.CORBA.Object _initializeAuroraObject()
    {
        return this;
    }
    
    private int getItemCount(int orderno)
	throws SQLException    
    {
    	// SQLJ-generated block: single-row count query, result stored in itemCount
    	{
    		ConnectionContext ctx;
    		if ((ctx = sqlj.runtime.ref.DefaultContext.getDefaultContext()) == null)
    			sqlj.runtime.error.RuntimeRefErrors.raise_NULL_CONN_CTX();
    		ExecutionContext execCtx;
    		if ((execCtx = ctx.getExecutionContext()) == null)
    			sqlj.runtime.error.RuntimeRefErrors.raise_NULL_EXEC_CTX();
    		sqlj.runtime.profile.RTResultSet resultSet;
    		// Holding the execution context's lock keeps registering, binding and executing from
    		// interleaving with other users of that context, and releaseStatement in finally frees
    		// the statement even when the query throws.
    		synchronized (execCtx) {
    			sqlj.runtime.profile.RTStatement profileStmt = execCtx.registerStatement(ctx, velvoMex.CyroNixImpl_SJProfileKeys.getKey(0), 1);
    			try {
    				 profileStmt.setInt(1, orderno); resultSet = execCtx.executeQuery(); 
    			}
    			finally {
    				execCtx.releaseStatement(); 
    			}
    		}
    		try {
    			// These checks enforce select-into rules: exactly one column and exactly one row.
    			// Zero rows raise before itemCount is written; a second row raises after it has
    			// been written.
    			ResultSetIterImpl.checkColumns(resultSet, 1);
    			if (!resultSet.next()) sqlj.runtime.error.RuntimeRefErrors.raise_NO_ROW_SELECT_INTO();
    			 // getIntNoNull raises on a NULL count instead of returning 0.
    			 itemCount = resultSet.getIntNoNull(1);
    			if (resultSet.next()) sqlj.runtime.error.RuntimeRefErrors.raise_MULTI_ROW_SELECT_INTO();
    		} finally {
    			resultSet.close(); 
    		} 	
    	}

    	return itemCount;
    }
    
    private LineItem[] getItems(int orderno)
        throws SQLException
    {
    	LineItemsIter items_iter = null;
    	// SQLJ-generated block: opens the line item iterator for the order
			{ 
				ConnectionContext ctx;
			if ((ctx = sqlj.runtime.ref.DefaultContext.getDefaultContext()) == null)
				sqlj.runtime.error.RuntimeRefErrors.raise_NULL_CONN_CTX();
			ExecutionContext execCtx;
			if ((execCtx = ctx.getExecutionContext()) == null)
				sqlj.runtime.error.RuntimeRefErrors.raise_NULL_EXEC_CTX();
			sqlj.runtime.profile.RTResultSet resultSet;
			synchronized (execCtx) {
				sqlj.runtime.profile.RTStatement profileStmt = execCtx.registerStatement(ctx, velvoMex.CyroNixImpl_SJProfileKeys.getKey(0), 2);
				try {
					 // The iterator takes over the result set, which stays open after
					 // releaseStatement until items_iter.close runs below.
					 profileStmt.setInt(1, orderno); resultSet = execCtx.executeQuery(); items_iter = new LineItemsIter(this, resultSet); 
				}
				finally {
					execCtx.releaseStatement(); 
				}
			} 
		}
		// itemCount was filled in by getItemCount
		LineItem jitem[] = new LineItem[itemCount];
	    try {
	    // Reads exactly itemCount rows in the order the query returns them; for example, a count
	    // of 3 fills jitem[0], jitem[1] and jitem[2], and any rows beyond that are left unread.
	    for (int i=0; i < itemCount; i++) {
			items_iter.next();
		    jitem[i] = new cyroNix.LineItem(items_iter.lineno(),
		    	    				items_iter.projectno(), 
		    	    				items_iter.quantity(), 
		    	    				items_iter.description());
	   } 
	    } finally {
	 // closed in finally so the cursor is freed when reading a line item raises
	 items_iter.close();
	    }
	 return jitem; 
    }

    public OrderInfo getOrder(int orderno)
        throws SQLError
    {
        try {
            String empName = null;
            int empNum = 0;
            // SQLJ-generated block: single-row query for the employee number and name
            {
                ConnectionContext ctx;
                if ((ctx = sqlj.runtime.ref.DefaultContext.getDefaultContext()) == null)
                    sqlj.runtime.error.RuntimeRefErrors.raise_NULL_CONN_CTX();
                ExecutionContext execCtx;
                if ((execCtx = ctx.getExecutionContext()) == null)
                    sqlj.runtime.error.RuntimeRefErrors.raise_NULL_EXEC_CTX();
                sqlj.runtime.profile.RTResultSet resultSet;
                synchronized (execCtx) {
                    sqlj.runtime.profile.RTStatement profileStmt = execCtx.registerStatement(ctx, velvoMex.CyroNixImpl_SJProfileKeys.getKey(0), 0);
                    try {
                         profileStmt.setInt(1, orderno); resultSet = execCtx.executeQuery();
                    }
                    finally {
                        execCtx.releaseStatement();
                    }
                }
                try {
                    ResultSetIterImpl.checkColumns(resultSet, 2);
                    if (!resultSet.next()) sqlj.runtime.error.RuntimeRefErrors.raise_NO_ROW_SELECT_INTO();
                     empNum = resultSet.getIntNoNull(1);
                     // getString returns null for a NULL name, while the employee number cannot be
                     // NULL.
                     empName = resultSet.getString(2);
                    if (resultSet.next()) sqlj.runtime.error.RuntimeRefErrors.raise_MULTI_ROW_SELECT_INTO();
                } finally {
                    resultSet.close();
                }
            }
            // Java evaluates these arguments left to right, so getItemCount sets itemCount before
            // getItems uses it; swapping the two calls would size the array from an earlier
            // order's count.
            return new OrderInfo(empName, empNum, getItemCount(orderno),
                                 getItems(orderno));
        } catch (SQLException e) {
            // Only the message is kept; the SQL state and vendor error code are dropped.
            throw new SQLError(e.getMessage());
        }
    }

    /**
     * Column positions are looked up by label once, in the constructor, so the accessors do not
     * depend on the query's column order.
     */
    static class LineItemsIter 
    	extends ResultSetIterImpl
    	implements NamedIterator
    {
    	private final CyroNixImpl owner;
    	private int linenoNdx;
    	private int projectnoNdx;
    	private int quantityNdx;
    	private int descriptionNdx;
    	
    	// constructor 
    	public LineItemsIter(CyroNixImpl owner, RTResultSet resultSet) 
    	throws SQLException
    	{
    		super(resultSet);
    		this.owner = owner;
    		linenoNdx = super.findColumn("lineno");
			projectnoNdx = super.findColumn("projectno");
			quantityNdx = super.findColumn("quantity");
			descriptionNdx = super.findColumn("description");
    	}
    	
    	// field access methods
    	public String description() throws SQLException 
    	{ return super.resultSet.getString(descriptionNdx); }
    	/**
    	 * The three int accessors raise on a NULL value, while description uses getString and can
    	 * return null.
    	 */
    	public int lineno() throws SQLException 
    	{ return super.resultSet.getIntNoNull(linenoNdx); }
    	public int projectno() throws SQLException
    	{ return super.resultSet.getIntNoNull(projectnoNdx); }
    	public int quantity() throws SQLException
    	{ return super.resultSet.getIntNoNull(quantityNdx); }
    }
}
