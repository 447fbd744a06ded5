/*
 * Fires on the container's first global layout, unregisters itself, and posts the downward shift
 * so that it runs only once, after the layout pass.
 */
package tw.com.dordalor.app.books_ebook_android.epub_viewer.widget;

import android.view.View;
import android.view.ViewTreeObserver;

/** 版面完成後將縮圖列依自身高度向下移出畫面
 *
 */
public final class ThumbnailLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    //region Data
    public final ThumbnailContainer container;
    //endregion

    //region Constructors
    public ThumbnailLayoutListener(final ThumbnailContainer container) {
        this.container = container;
    }
    //endregion

    //region Override
    @Override
    public final void onGlobalLayout() {
        View view = container;
        // Removed first, because later layouts also fire this callback and would move the strip
        // again.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Posted so that the measured height read in run comes from the finished layout. A
        // duration of 0 makes the move instant.
        view.post(new Runnable() {
            @Override
            public final void run() {
                // 依高度向下位移
                container.animate()
                        .translationY(container.getMeasuredHeight())
                        .setDuration(0)
                        .start();
            }
        });
    }
    //endregion
}
