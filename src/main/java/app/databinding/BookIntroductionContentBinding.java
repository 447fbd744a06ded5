/*
 * Binds the book introduction layout to a BookInfoVO. The constructor maps 24 view slots from the
 * inflated tree, keeps the views it updates and schedules a first pass. setBookInfo marks bit 0x1
 * and requests a rebind. executeBindings then copies BookInfoVO fields into the text views, loads
 * an image into coverImage through Glide, and shows or hides contentLayout. The dirtyFlags word is
 * shared by these methods and guarded by synchronizing on the binding; bit 0x1 means new bookInfo
 * and bit 0x2 means the initial full bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;

import androidx.databinding.adapters.TextViewBindingAdapter;
import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.book_introduction.BookInfoVO;

public final class BookIntroductionContentBinding extends BookIntroductionBinding {
    /**
     * Maps layout ids to slot indexes 12 to 23 of the array mapBindings returns; the views listed
     * here are found by id rather than by binding tag.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public final TextView labelView;
    public final TextView nameView;
    public final TextView summaryView;
    public final TextView valueView;

    // dirty flag
    public long dirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.resourceDiv, 12);
        viewsWithIds.put(R.id.blockLanguage, 13);
        viewsWithIds.put(R.id.labelLanguage, 14);
        viewsWithIds.put(R.id.blockVersion, 15);
        viewsWithIds.put(R.id.labelVersion, 16);
        viewsWithIds.put(R.id.actionButton, 17);
        viewsWithIds.put(R.id.summaryDiv, 18);
        viewsWithIds.put(R.id.blockSize, 19);
        viewsWithIds.put(R.id.label6, 20);
        viewsWithIds.put(R.id.blockPublishDate, 21);
        viewsWithIds.put(R.id.labelPublishDate, 22);
        viewsWithIds.put(R.id.appCompatButton5, 23);
    }

    public BookIntroductionContentBinding(DataBindingComponent bindingComponent, View root) {
        // The slot count 24 must exceed every index used by viewsWithIds and the casts below; 23
        // is the highest read.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, null, viewsWithIds));
    }

    private BookIntroductionContentBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Slot indexes decide which inflated view becomes each base-class field; a layout with a
        // different view type at any of these slots throws ClassCastException here.
        super(bindingComponent, root, (TextView) objects[3], (TextView) objects[2], (Button) objects[23],
                (ImageView) objects[1], (LinearLayout) objects[7], (TextView) objects[11],
                (TextView) objects[9], (TextView) objects[10]);
        // these views are only type-checked, not kept
        TextView actionButtonLabel = (TextView) objects[17];
        Guideline labelLanguage = (Guideline) objects[14];
        Guideline blockLanguage = (Guideline) objects[13];
        Guideline resourceDiv = (Guideline) objects[12];
        TextView summaryDiv = (TextView) objects[18];
        TextView labelVersion = (TextView) objects[16];
        TextView blockVersion = (TextView) objects[15];
        TextView blockPublishDate = (TextView) objects[21];
        TextView label6 = (TextView) objects[20];
        LinearLayout blockSize = (LinearLayout) objects[19];
        TextView labelPublishDate = (TextView) objects[22];
        // Clears the tags mapBindings used to find these views, once each one is held in a field.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.coverImage.setTag(null);
        this.contentLayout.setTag(null);
        ((ScrollView) objects[0]).setTag(null);
        this.labelView = (TextView) objects[4];
        this.labelView.setTag(null);
        this.valueView = (TextView) objects[5];
        this.valueView.setTag(null);
        this.nameView = (TextView) objects[6];
        this.nameView.setTag(null);
        this.summaryView = (TextView) objects[8];
        this.summaryView.setTag(null);
        this.priceView.setTag(null);
        this.ratingView.setTag(null);
        this.publisherView.setTag(null);
        // Tags the root with this binding so the binding can later be fetched from the view.
        setRootTag(root);
        // runs invalidateAll() to notify field changes in case the data has changed before layout inflation
        synchronized (this) {
            // Bit 0x2 is set only here, and executeBindings tests the 0x3 mask, so the first pass
            // binds every view even while bookInfo is still null.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void setBookInfo(BookInfoVO bookInfo) {
        // Assigned before the dirty bit is set, so the pass that sees bit 0x1 reads the new
        // object.
        this.bookInfo = bookInfo;
        synchronized (this) {
            // notifies that bookInfo has been changed
            this.dirtyFlags |= 0x1L;
        }
        // Notifies listeners of property id 1, then schedules executeBindings instead of binding
        // immediately.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Takes and clears the dirty bits under the lock; a setBookInfo call arriving during
        // binding sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // localize variables for thread safety
        BookInfoVO bookInfo = this.bookInfo;

        // Every value defaults to null, so with a null bookInfo each text view is given null.
        String description = null;
        String publisher = null;
        String language = null;
        String deviceLabel = null;
        String isbn = null;
        String publishDate = null;
        String coverUrl = null;
        String version = null;
        String sizeLabel = null;
        String author = null;
        int contentVisibility;

        // Mask 0x3 combines new bookInfo (0x1) and the initial pass (0x2).
        long bookInfoDirty = dirtyFlags & 0x3L;
        if (bookInfoDirty != 0L) {
            // Defaults to false, so a null bookInfo hides contentLayout with View.GONE.
            boolean bookInfoIsBook = false;
            if (bookInfo != null) {
                description = bookInfo.description;
                publisher = bookInfo.publisher;
                language = bookInfo.language;
                deviceLabel = bookInfo.deviceLabel;
                isbn = bookInfo.isbn;
                publishDate = bookInfo.publishDate;
                bookInfoIsBook = bookInfo.isBook;
                coverUrl = bookInfo.coverUrl;
                version = bookInfo.version;
                sizeLabel = bookInfo.sizeLabel;
                author = bookInfo.author;
            }
            if (bookInfoDirty != 0L) {
                if (bookInfoIsBook) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // bookInfo.isBook ? View.VISIBLE : View.GONE
            contentVisibility = bookInfoIsBook ? View.VISIBLE : View.GONE;
        } else {
            contentVisibility = 0;
        }
        // All views are rewritten on any change; BookInfoVO fields are read as plain fields, not
        // observed, so there is no per-field tracking.
        if ((dirtyFlags & 0x3L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, deviceLabel);
            TextViewBindingAdapter.setText(this.subtitleView, version);
            ImageView coverImage = this.coverImage;
            Glide.with(coverImage.getContext()).load(description).into(coverImage);
            this.contentLayout.setVisibility(contentVisibility);
            TextViewBindingAdapter.setText(this.labelView, isbn);
            TextViewBindingAdapter.setText(this.valueView, language);
            TextViewBindingAdapter.setText(this.nameView, coverUrl);
            TextViewBindingAdapter.setText(this.summaryView, author);
            TextViewBindingAdapter.setText(this.priceView, publisher);
            TextViewBindingAdapter.setText(this.ratingView, sizeLabel);
            TextViewBindingAdapter.setText(this.publisherView, publishDate);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // BookInfoVO is never registered as an observable, so no field change can mark this
        // binding dirty; updates arrive only through setBookInfo.
        return false;
    }
}
