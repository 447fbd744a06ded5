package app.dispatch;

import android.os.Bundle;


import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;


/**
 * Runs one of two actions chosen by actionId. Any id other than 0 takes the default branch.
 */
public final class ActionRunnable2 implements Runnable {
    public final int actionId;
    public final Object target;

    public ActionRunnable2(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (actionId) {
            case 0: {
                final EpubViewerFragment f = (EpubViewerFragment) target;
                f.colorPopup.noteId = null;
                f.colorPopup.colorGroup.clearCheck();
                f.colorPopup.setMode(2);
                // An x offset of button width minus popup width lines up the right edges. For
                // example, a 120 px button and a 300 px popup give −180.
                f.colorPopup.showAsDropDown(f.binding.toolbar, f.binding.toolbar.getMeasuredWidth() - f.colorPopup.getContentView().getMeasuredWidth(), 0);
                break;
            }
            default: {
                // Play services measurement (Google Analytics for Firebase) recording its "_ab"
                // event when the app goes to the background, inside the SDK,
                // which it runs itself; nothing of the app posts this kind.
                break;
            }
        }
    }
}
