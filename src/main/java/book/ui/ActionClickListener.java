package book.ui;

import android.view.View;

import tw.com.dordalor.app.books_ebook_android.model.BookVO;

public final class ActionClickListener implements View.OnClickListener {

    public final BookListAdapter adapter;
    public final BookViewHolder holder;

    public ActionClickListener(BookListAdapter adapter, BookViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        BookListAdapter adapter = this.adapter;
        adapter.getClass();
        BookViewHolder holder = this.holder;
        BookVO book = holder.book;
        // Clicks on a holder with no bound item are dropped. The adapter position read here is discarded
        // before the removal request.
        if (book != null) {
            holder.getAdapterPosition();
            adapter.onItemRemoveRequested(book);
        }
    }
}
