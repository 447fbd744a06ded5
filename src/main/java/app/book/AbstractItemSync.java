/*
 * Provides replaceItems and addItems on top of clearing and insertion that subclasses supply.
 * addItems casts each list element to ContentMeta and passes it to insert, in iteration order.
 */
package app.book;

import app.book2.ContentMeta;
import lantelix.AbstractStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractItemSync extends AbstractStore {
    public AbstractItemSync() {
        super(0);
    }

    public abstract ArrayList buildItems();

    public abstract void clearItems();

    public abstract void insert(ContentMeta entity);

    public abstract void insertEntity(Object item);

    /**
     * clearItems runs before any insert, so the new items are added after the clear and are not
     * removed with the old ones.
     */
    public void replaceItems(ArrayList items) {
        this.clearItems();
        this.addItems(items);
    }

    public void addItems(List<ContentMeta> items) {
        Iterator iterator = items.iterator();

        while(iterator.hasNext()) {
            this.insert((ContentMeta)iterator.next());
        }

    }
}
