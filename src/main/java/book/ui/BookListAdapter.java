/*
 * Shows a paged list of BookVO rows and lets subclasses decide what a row tap and an action-button
 * tap do. Rows with a loaded item get a title, a cover loaded through Glide, and a checkbox and
 * action button whose visibility follows selectionMode. A toggle-selection payload refreshes only
 * those selection views. Each holder gets its two click listeners when created. The listeners read
 * the holder's current book when clicked, so they follow every rebind.
 */
package book.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.bridge.ComponentFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;
import java.util.Objects;

import androidx.paging.PagingDataAdapter;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.misc.ItemSelector;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;

/**
 * Base adapter for archive.
 */
public abstract class BookListAdapter extends PagingDataAdapter {

    // Payload that rebinds only the selection state of an item.
    public static final String payloadToggleSelection = ComponentFactory.concat(BookListAdapter.class.getSimpleName(), ".PAYLOAD_TOGGLE_SELECTION");
    /**
     * Keyed by bookId. bindSelection asks it whether each bound row is checked.
     */
    public final ItemSelector<String> selector;
    /**
     * No method here changes this field or rebinds rows. Rows already on screen keep their old
     * checkbox and button visibility until they are bound again.
     */
    public boolean selectionMode = false;

    public abstract void onItemToggle(BookVO book, int position);

    public abstract void onItemRemoveRequested(BookVO book);

    public BookListAdapter(ItemSelector<String> selector) {
        // Rows are matched by bookId and counted as unchanged when publisherName and publishDate
        // are equal. A change in any other field is not redrawn by the diff.
        super(new DiffUtil.ItemCallback() {
            @Override
            public final boolean areContentsTheSame(Object oldObject, Object newObject) {
                BookVO oldItem = (BookVO) oldObject;
                BookVO newItem = (BookVO) newObject;
                return Objects.equals(oldItem.publisherName, newItem.publisherName) &&
                        Objects.equals(oldItem.publishDate, newItem.publishDate);
            }

            @Override
            public final boolean areItemsTheSame(Object oldObject, Object newObject) {
                BookVO oldItem = (BookVO) oldObject;
                BookVO newItem = (BookVO) newObject;
                return Objects.equals(oldItem.bookId, newItem.bookId);
            }
        });
        this.selector = selector;
    }

    public final void bindSelection(
            @NonNull BookViewHolder viewHolder,
            @NonNull BookVO book
    ) {
        // The checked state is set even while the checkbox is hidden, so it is already correct
        // when selection mode shows it.
        boolean selected = selector.isSelected(book.bookId);
        CheckBox checkBox = viewHolder.checkBox;
        checkBox.setChecked(selected);
        checkBox.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BookViewHolder viewHolder = (BookViewHolder) holder;
        // getItem can return null for a position whose data has not loaded yet. The holder's book
        // is then cleared, so both click listeners ignore taps on that row.
        BookVO book = (BookVO) getItem(position);
        viewHolder.book = book;
        if (book != null) {
            // publisherName is what fills the title view.
            viewHolder.titleText.setText(book.publisherName);

            boolean inSelectionMode = selectionMode;
            viewHolder.actionButton.setVisibility(inSelectionMode ? View.GONE : View.VISIBLE);
            bindSelection(viewHolder, book);

            ImageView coverImage = viewHolder.coverImage;
            ((RequestBuilder) ((RequestBuilder) Glide.with(coverImage).load(book.publishDate).dontAnimate()).placeholder(R.drawable.book_cover_default)).into(coverImage);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BookViewHolder viewHolder = new BookViewHolder(parent);
        // One listener pair per holder, not per bind. Each listener reads holder.book when clicked
        // rather than capturing an item.
        viewHolder.itemView.setOnClickListener(new SelectClickListener(this, viewHolder));
        viewHolder.actionButton.setOnClickListener(new ActionClickListener(this, viewHolder));
        return viewHolder;
    }

    @Override
    public final void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        BookViewHolder viewHolder = (BookViewHolder) holder;
        try {
            // Clearing cancels any pending cover load, so a reused view cannot receive the
            // previous row's image. Any exception from the clear is swallowed.
            Glide.with(viewHolder.coverImage).clear(viewHolder.coverImage);
        } catch (Exception e) {

        }
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        BookViewHolder viewHolder = (BookViewHolder) holder;
        // No payload means a full bind through the two-argument overload.
        if (payloads.isEmpty()) {
            onBindViewHolder(viewHolder, position);
            return;
        }
        BookVO book = (BookVO) getItem(position);
        viewHolder.book = book;
        if (book == null) {
            return;
        }
        for (Object payload : payloads) {
            // Payloads other than payloadToggleSelection are ignored. The title and cover are left
            // untouched on this path.
            if (payload.equals(payloadToggleSelection)) {
                boolean inSelectionMode = selectionMode;
                viewHolder.actionButton.setVisibility(inSelectionMode ? View.GONE : View.VISIBLE);
                bindSelection(viewHolder, book);
            }
        }
    }
}
