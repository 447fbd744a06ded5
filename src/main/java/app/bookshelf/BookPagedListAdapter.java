/*
 * Uses the same delegation as the list adapter, but over paged data. A PagingDataAdapter feeds in
 * BookVO items, and a BookListHost picks the view type, creates and binds holders, compares
 * contents and releases recycled holders. During diffing, rows are matched by bookId.
 */
package app.bookshelf;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

import tw.com.dordalor.app.books_ebook_android.model.BookVO;

import androidx.paging.PagingDataAdapter;

/**
 * {@link PagingDataAdapter} 轉接器，用於顯示書籍列表，並將實際邏輯委派給 {@link BookListHost}
 */
public final class BookPagedListAdapter extends PagingDataAdapter {

    public final BookListHost delegate;

    public BookPagedListAdapter(BookListHost delegate) {
        super(new DiffUtil.ItemCallback() {
            @Override
            public final boolean areContentsTheSame(Object oldItem, Object newItem) {
                return BookListHost.isSameItem((BookVO) oldItem, (BookVO) newItem);
            }

            @Override
            public final boolean areItemsTheSame(Object oldItem, Object newItem) {
                // Objects.equals treats two null bookIds as the same item; areContentsTheSame is
                // asked only for rows that match here.
                return Objects.equals(((BookVO) oldItem).bookId, ((BookVO) newItem).bookId);
            }
        });

        this.delegate = delegate;
    }

    @Override
    public final int getItemViewType(int position) {
        return delegate.getViewType();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BookViewHolder bookHolder = (BookViewHolder) holder;
        // With placeholders enabled, getItem returns null for a row whose page has not loaded yet,
        // so that row stays unbound until its data arrives and it is bound again.
        final BookVO book = (BookVO) getItem(position);
        if (book != null) {
            delegate.bindViewHolder(book, bookHolder);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        final BookViewHolder bookHolder = (BookViewHolder) holder;
        final BookVO book = (BookVO) getItem(position);
        if (book == null) {
            return;
        }

        // A true result from bindPartial triggers a full rebind of the same position.
        if (delegate.bindPartial(book, bookHolder, payloads)) {
            onBindViewHolder(bookHolder, position);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegate.createViewHolder(parent, viewType);
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        BookListHost.recycleViewHolder((BookViewHolder) holder);
    }
}
