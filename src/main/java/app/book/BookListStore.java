/*
 * Declares an abstract book store on AbstractStore, built with 0, leaving list access and listener
 * wiring to subclasses.
 */
package app.book;

import app.book2.NamedItem;
import lantelix.AbstractStore;

import java.util.ArrayList;

public abstract class BookListStore extends AbstractStore {
    public BookListStore() {
        super(0);
    }

    public abstract ArrayList getBooks();

    public abstract void setBooks(ArrayList<Integer> books);

    public abstract void setListener(NamedItem item);
}
