package mybeans;

import java.util.ArrayList;

// NOTE: This cart is implemented with an ArrayList. There is a put and a get operation in the bean.

public class CartBean {
    // a list of single item choices - as a hash wouldn't make sense
    private String[] itemsSelected = null;
    private String action = null;

    /**
     * Raw list of item strings; duplicates are kept, so one item can be in the cart several times.
     */
    private ArrayList itemsList = new ArrayList();

    public int countItems() {
        return itemsList.size();
    }

    public Object getItem(int n) {
        return itemsList.get(n);
    }

    public ArrayList getOrder() {
        return itemsList;
    }

    //  post the action for the next update
    public synchronized void setAction(String value) {
        action = value;

        // deal with a 'Clear' action
        if (action.startsWith("Clear")) itemsList.clear();
    }

    // Update itemsList according to the posted action
    public synchronized void setItemsSelected(String[] values) {

        if (values != null) {
            for (int i = 0; i < values.length; i++) {
                // obviously the action determines the add or removal
                if (action.startsWith("Add")) {
                    itemsList.add(values[i]);
                } else if (action.startsWith("Remove")) {
                    // Removes one copy per value, the most recently added one; values not in the
                    // cart are skipped.
                    int index = itemsList.lastIndexOf(values[i]);
                    if (index != -1) itemsList.remove(index);
                }
            } // end for
        } // end if
    }
}
