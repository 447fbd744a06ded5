/*
 * Watches global layout passes of the viewer activity to tell when the soft keyboard opens or
 * closes, and pauses the reader's WebView while it is open. The activity's isPendingFlag holds the
 * last known keyboard state. The WebView is only touched when a layout pass changes that state, so
 * repeated layouts with the keyboard still open do nothing.
 */
package epub.viewer.ui;

import app.databinding.WebViewPanelBinding;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

import androidx.databinding.ViewDataBinding;

import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivity;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view.Epub3WebViewFragment;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Epub3ViewerActivity activity;

    public KeyboardVisibilityListener(Epub3ViewerActivity epub3ViewerActivity) {
        this.activity = epub3ViewerActivity;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        Epub3ViewerActivity epub3ViewerActivity = this.activity;
        Intrinsics.checkNotNullParameter(epub3ViewerActivity, "this$0");
        Rect rect = new Rect();
        ViewDataBinding binding = epub3ViewerActivity.binding;
        // Throws when the activity's binding has not been assigned, so this must only run after
        // the activity sets its binding.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.getRoot().getWindowVisibleDisplayFrame(rect);
        ViewDataBinding binding2 = epub3ViewerActivity.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        boolean changed = false;
        int rootHeight = binding2.getRoot().getRootView().getHeight();
        // Height hidden below the visible frame. Example: a root of 2000 px and a visible bottom
        // of 1200 px give 800, which is above the 300 px limit, so the keyboard counts as shown.
        int height = rootHeight - rect.bottom;
        boolean wasShown = epub3ViewerActivity.isPendingFlag;
        // the keyboard counts as shown when it covers more than 15% of the root view
        if (wasShown != height > rootHeight * 0.15) {
            changed = true;
        }
        if (changed) {
            // A change always means the new state is the opposite of the stored one.
            boolean shown = !wasShown;
            epub3ViewerActivity.isPendingFlag = shown;
            if (shown) {
                Epub3WebViewFragment webViewFragment = epub3ViewerActivity.getWebViewFragment();
                WebViewPanelBinding webViewBinding = webViewFragment.binding;
                Intrinsics.checkNotNull(webViewBinding);
                // pauseTimers acts on all WebViews in the process, not only this one, and
                // resumeTimers below undoes it.
                webViewBinding.webView.onPause();
                WebViewPanelBinding webViewBinding2 = webViewFragment.binding;
                Intrinsics.checkNotNull(webViewBinding2);
                webViewBinding2.webView.pauseTimers();
            } else {
                Epub3WebViewFragment webViewFragment = epub3ViewerActivity.getWebViewFragment();
                WebViewPanelBinding webViewBinding = webViewFragment.binding;
                Intrinsics.checkNotNull(webViewBinding);
                webViewBinding.webView.onResume();
                WebViewPanelBinding webViewBinding2 = webViewFragment.binding;
                Intrinsics.checkNotNull(webViewBinding2);
                webViewBinding2.webView.resumeTimers();
            }
        }
    }
}
