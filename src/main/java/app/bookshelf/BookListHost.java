package app.bookshelf;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DisplayMode;
import app.util.DownloadStatus;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.misc.ItemSelector;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.CategoryVO;

/**
 * The row logic of the book lists ({@link BookListAdapter}, {@link BookPagedListAdapter}): creates
 * and binds {@link BookViewHolder}s, and hands clicks to the subclass. Subclasses override the
 * hooks they need. Each hook is known under several names (the lists were written at different
 * times); the default of each name hands on to the next, so overriding any one of them takes
 * effect.
 */
public abstract class BookListHost {
    /** Payload: the category labels changed ({@link #getCategories()}). */
    public static final String PAYLOAD_CATEGORIES = BookListHost.class.getSimpleName() + ".PAYLOAD_CATEGORIES";
    /** Payload: the download progress map changed ({@link #getFloatSettings()}). */
    public static final String PAYLOAD_PROGRESS = BookListHost.class.getSimpleName() + ".PAYLOAD_PROGRESS";
    /** Payload: selection mode or the selected books changed. */
    public static final String PAYLOAD_ACTIONS = BookListHost.class.getSimpleName() + ".PAYLOAD_ACTIONS";
    /** Payload: rebind the whole row. */
    public static final String RELOAD = BookListHost.class.getSimpleName() + ".RELOAD";
    /** The same payloads under the names other lists use. */
    public static final String CATEGORIES = PAYLOAD_CATEGORIES;
    public static final String PROGRESS = PAYLOAD_PROGRESS;
    public static final String PAYLOAD_FLOAT_SETTINGS = PAYLOAD_PROGRESS;
    public static final String PAYLOAD_FONT_SCALES = PAYLOAD_PROGRESS;

    public final Context context;

    public BookListHost(Context context) {
        this.context = context;
    }

    /** Contents check of the adapters' diff: the fields a row shows. */
    public static boolean isSameItem(BookVO oldItem, BookVO newItem) {
        return Objects.equals(oldItem.bookId, newItem.bookId)
                && Objects.equals(oldItem.publisherName, newItem.publisherName)
                && Objects.equals(oldItem.authorName, newItem.authorName)
                && Objects.equals(oldItem.publishDate, newItem.publishDate)
                && oldItem.downloadStatus == newItem.downloadStatus
                && oldItem.validUntil == newItem.validUntil
                && oldItem.isHidden == newItem.isHidden;
    }

    /** Cancels the cover load of a recycled row. */
    public static void recycleViewHolder(BookViewHolder holder) {
        if (holder.coverImage != null) {
            Glide.with(holder.coverImage).clear(holder.coverImage);
        }
    }

    // ---- layout ----

    public DisplayMode getDisplayMode() {
        return getLayoutType();
    }

    public DisplayMode getLayoutType() {
        return DisplayMode.GRID;
    }

    /** The view type of every row is the layout of the display mode. */
    public int getViewType() {
        switch (getDisplayMode()) {
            case LINEAR:
            case RECENTLY_READ:
            case SEARCH_RECORD:
                return R.layout.item_book_linear;
            default:
                return R.layout.item_book_grid;
        }
    }

    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        BookViewHolder holder = new BookViewHolder(parent, viewType);
        // Reads holder.book at click time, so the listener follows later rebinds.
        holder.itemView.setOnClickListener(view -> {
            BookVO book = holder.book;
            if (book != null) {
                holder.onClicked();
                onBookClick(book, holder.getBindingAdapterPosition());
            }
        });
        return holder;
    }

    // ---- binding ----

    public void bindViewHolder(BookVO book, BookViewHolder holder) {
        holder.book = book;
        if (holder.titleText != null) {
            holder.titleText.setText(book.publisherName);
        }
        if (holder.authorText != null) {
            holder.authorText.setText(book.authorName);
        }
        if (holder.coverImage != null) {
            Glide.with(holder.coverImage).load(book.publishDate).placeholder(R.drawable.book_cover_default).into(holder.coverImage);
        }
        bindSourceFlag(book, holder.actionIcon1);
        bindStatusFlag(book, holder.actionIcon2);
        bindTypeIcon(book, holder.actionIcon3);
        bindTagIcon(book, holder.actionIcon4);
        bindMarkIcon(book, holder.actionIcon5);
        bindPrice(book, holder.detailText2);
        bindCategory(book, holder.detailText1);
        bindProgress(book, holder.progressBar);
        bindSelection(book, holder);
    }

    /**
     * Binds only what the payloads name. Returns true when the row needs a full bind instead (no
     * payload, RELOAD or an unknown payload).
     */
    public boolean bindPartial(BookVO book, BookViewHolder holder, List payloads) {
        if (payloads == null || payloads.isEmpty()) {
            return true;
        }
        holder.book = book;
        for (Object payload : payloads) {
            if (PAYLOAD_CATEGORIES.equals(payload)) {
                bindCategory(book, holder.detailText1);
            } else if (PAYLOAD_PROGRESS.equals(payload)) {
                bindProgress(book, holder.progressBar);
            } else if (PAYLOAD_ACTIONS.equals(payload)) {
                bindSelection(book, holder);
            } else {
                return true;
            }
        }
        return false;
    }

    /** Shows the name of the category the book belongs to, if the list has one. */
    public void bindCategory(BookVO book, TextView textView) {
        if (textView == null) {
            return;
        }
        List<CategoryVO> categories = getCategories();
        if (categories != null) {
            for (CategoryVO category : categories) {
                if (category != null && category.category == book.category) {
                    textView.setText(category.categoryName);
                    textView.setVisibility(View.VISIBLE);
                    return;
                }
            }
        }
        textView.setVisibility(View.GONE);
    }

    public void bindSelection(BookVO book, BookViewHolder holder) {
        ItemSelector<String> selector = getBookSelector();
        boolean selectable = isSelectionMode() && isSelectable(book);
        boolean selected = selectable && selector != null && selector.isSelected(book.bookId);
        CheckBox checkBox = holder.checkBox;
        if (checkBox != null) {
            checkBox.setChecked(selected);
            checkBox.setVisibility(selectable ? View.VISIBLE : View.GONE);
        }
        if (holder.selectionCard != null) {
            holder.selectionCard.setVisibility(selected ? View.VISIBLE : View.GONE);
            bindLabelBackground(holder.selectionCard);
        }
    }

    // ---- data of the list ----

    public List<CategoryVO> getCategories() {
        return getBookList();
    }

    public List getBookList() {
        return null;
    }

    /** Download progress in percent by book id. */
    public Map<String, Float> getFloatSettings() {
        return getPriceMap();
    }

    public Map getPriceMap() {
        return null;
    }

    public ItemSelector<String> getBookSelector() {
        return null;
    }

    public boolean isSelectionMode() {
        return false;
    }

    public boolean isSelectable(BookVO book) {
        return isSelectionMode();
    }

    // ---- badge slots: each returns whether its icon is shown ----

    /** Slot 1: new book. */
    public boolean bindSourceFlag(BookVO book, ImageView imageView) {
        return bindCornerIcon(book, imageView);
    }

    public boolean bindCornerIcon(BookVO book, ImageView imageView) {
        return hideCover(book, imageView);
    }

    public boolean hideCover(BookVO book, ImageView imageView) {
        return showIcon(imageView, book.isSerial);
    }

    /** Slot 2: trial copy. */
    public boolean bindStatusFlag(BookVO book, ImageView imageView) {
        return bindStatusIcon(book, imageView);
    }

    public boolean bindStatusIcon(BookVO book, ImageView imageView) {
        return showBadge(book, imageView);
    }

    public boolean showBadge(BookVO book, ImageView imageView) {
        return showIcon(imageView, book.isExclusive);
    }

    /** Slot 3: audio or video book. */
    public boolean bindTypeIcon(BookVO book, ImageView imageView) {
        return hideIcon(book, imageView);
    }

    public boolean hideIcon(BookVO book, ImageView imageView) {
        return showIcon(imageView, book.isComic);
    }

    /** Slot 4: read. */
    public boolean bindTagIcon(BookVO book, ImageView imageView) {
        return hideLabel(book, imageView);
    }

    public boolean hideLabel(BookVO book, ImageView imageView) {
        return showIcon(imageView, book.isVip);
    }

    /** Slot 5: the book, or a newer version of it, can be downloaded. */
    public boolean bindMarkIcon(BookVO book, ImageView imageView) {
        return hideOverlay(book, imageView);
    }

    public boolean hideOverlay(BookVO book, ImageView imageView) {
        return showIcon(imageView, book.downloadStatus != DownloadStatus.UP_TO_DATE);
    }

    public static boolean showIcon(ImageView imageView, boolean show) {
        if (imageView == null) {
            return false;
        }
        imageView.setVisibility(show ? View.VISIBLE : View.GONE);
        return show;
    }

    // ---- other views ----

    /** The card over the cover of a selected book. */
    public void bindLabelBackground(MaterialCardView card) {
        hideCard(card);
    }

    public void hideCard(MaterialCardView card) {
    }

    /** The download progress bar: shown while the book's download is under way (0: none, 100: done). */
    public void bindProgress(BookVO book, ProgressBar progressBar) {
        hideProgress(book, progressBar);
    }

    public void hideProgress(BookVO book, ProgressBar progressBar) {
        if (progressBar == null) {
            return;
        }
        Map<String, Float> progress = getFloatSettings();
        Float percent = progress != null ? progress.get(book.bookId) : null;
        if (percent != null && percent > 0.0F && percent < 100.0F) {
            progressBar.setProgress(percent.intValue());
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    /** The end of the reading period, for books that have one. */
    public void bindPrice(BookVO book, TextView textView) {
        if (textView == null) {
            return;
        }
        if (book.validUntil != Long.MAX_VALUE) {
            textView.setText(context.getString(R.string.order_expire_date, DateFormat.getDateFormat(context).format(book.validUntil)));
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    // ---- clicks ----

    public void onBookClick(BookVO book) {
        onBookClick(book, RecyclerView.NO_POSITION);
    }

    public void onBookClick(BookVO book, int position) {
        onItemClick(book, position);
    }

    public void onItemClick(BookVO book, int position) {
        onBookClicked(book, position);
    }

    /** What a click on a book does is the subclass's. */
    public void onBookClicked(BookVO book, int position) {
    }
}
