/*
 * When its popup window is dismissed, resets the viewer toolbar's selected id to -1 and then
 * refreshes the buttons, so the refresh sees the cleared id.
 */
package app.dispatch;

import android.widget.PopupWindow;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.widget.ToolBar;

public final class DismissListener2 implements PopupWindow.OnDismissListener {

    public final EpubViewerFragment self;

    public DismissListener2(EpubViewerFragment self) {
        this.self = self;
    }

    @Override
    public final void onDismiss() {
        ToolBar toolBar = self.binding.toolbar;
        toolBar.selectedId = -1;
        toolBar.refreshButtons();
    }

}
