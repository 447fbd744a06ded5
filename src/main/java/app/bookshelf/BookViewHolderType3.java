/*
 * Adds nothing to BookViewHolder; it only forwards the layout and view type.
 */
package app.bookshelf;

import android.view.ViewGroup;

public final class BookViewHolderType3 extends BookViewHolder {
    public BookViewHolderType3(ViewGroup itemLayout, int viewType) {
        super(itemLayout, viewType);
    }
}
