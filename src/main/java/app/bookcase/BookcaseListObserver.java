/*
 * Receives LiveData changes and casts each new value to a List.
 */
package app.bookcase;

import androidx.lifecycle.Observer;

import java.util.List;


public final class BookcaseListObserver implements Observer {

    @Override
    public void onChanged(Object value) {
        List readLists = (List) value;
    }
}
