/*
 * Handles clicks on the floating play button by calling hideLoading on
 * MediaFloatWindowService.playbackCallback, and does nothing while that callback is null.
 */
package tw.com.dordalor.app.books_ebook_android.epub_viewer;

import android.view.View;

/**
 * 定義播放按鈕的點擊事件監聽器
 */
public final class PlayClickListener implements View.OnClickListener {
    /**
     * 點擊播放按鈕以隱藏Loading
     */
    @Override
    public void onClick(View view) {
        if (MediaFloatWindowService.playbackCallback != null) {
            MediaFloatWindowService.playbackCallback.hideLoading();
        }
    }
}
