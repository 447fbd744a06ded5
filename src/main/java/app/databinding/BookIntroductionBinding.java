/*
 * Abstract binding base for a book introduction screen. It holds eight views handed in by a
 * subclass constructor and the bound BookInfoVO, and leaves setBookInfo to a subclass that tracks
 * changes.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.book_introduction.BookInfoVO;

public abstract class BookIntroductionBinding extends ViewDataBinding {

    public static final int bindingFlags = 0;

    /**
     * Written through setBookInfo in the concrete subclass, which also marks it dirty; assigning
     * this public field directly does not request a rebind.
     */
    public BookInfoVO bookInfo;

    // Views
    public final TextView titleView;
    public final TextView subtitleView;
    public final Button actionButton;
    public final ImageView coverImage;
    public final LinearLayout contentLayout;
    public final TextView priceView;
    public final TextView ratingView;
    public final TextView publisherView;

    /**
     * Passes 0 as the observable field count to ViewDataBinding, so no local field slots exist at
     * this level.
     */
    public BookIntroductionBinding(Object bindingComponent, View root, TextView titleView, TextView subtitleView, Button actionButton, ImageView coverImage, LinearLayout contentLayout, TextView priceView, TextView ratingView, TextView publisherView) {
        super(bindingComponent, root, 0);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.actionButton = actionButton;
        this.coverImage = coverImage;
        this.contentLayout = contentLayout;
        this.priceView = priceView;
        this.ratingView = ratingView;
        this.publisherView = publisherView;
    }

    public abstract void setBookInfo(BookInfoVO bookInfo);
}
