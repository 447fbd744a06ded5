package dispatch;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import io.reactivex.rxjava3.functions.Action;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;

/**
 * Puts text selected in the EPUB viewer on the clipboard as plain text (EpubViewerFragment.copyText
 * runs it through a CompletableFromAction).
 */
public final class CopyTextAction implements Action {
    public final EpubViewerFragment fragment;
    public final String text;

    public CopyTextAction(EpubViewerFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public final void run() {
        ClipboardManager clipboard = (ClipboardManager) fragment.getApplication2().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }
}
