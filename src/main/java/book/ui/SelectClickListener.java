/*
 * Handles a tap on a whole row. It reads the holder's current book when the tap happens, drops
 * taps on rows with no bound item, and passes the book and the holder's adapter position to
 * onItemToggle.
 */
package book.ui;

import android.view.View;

import tw.com.dordalor.app.books_ebook_android.model.BookVO;

public final class SelectClickListener implements View.OnClickListener {

    public final BookListAdapter adapter;
    public final BookViewHolder holder;

    public SelectClickListener(BookListAdapter adapter, BookViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        BookListAdapter adapter = this.adapter;
        adapter.getClass();
        BookViewHolder holder = this.holder;
        BookVO book = holder.book;
        if (book != null) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the holder is being
            // removed or waiting for layout. That value is passed on unchanged.
            adapter.onItemToggle(book, holder.getAdapterPosition());
        }
    }
}
