/*
 * Resolves the viewer activity's Hilt component the first time a context becomes available, and
 * only once per activity through the shared injected flag. The component is cast to the viewer
 * injector type and the activity to the viewer activity, so both casts must hold or a
 * ClassCastException is thrown.
 */
package app.epub.viewer;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import tw.com.dordalor.app.books_ebook_android.activity.epub_viewer.EpubViewerActivity;

public final class ActivityInjectCallback implements OnContextAvailableListener {
    public final HiltBaseActivity activity;

    public ActivityInjectCallback(HiltBaseActivity hiltBaseActivity) {
        this.activity = hiltBaseActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltBaseActivity hiltBaseActivity = this.activity;
        // The flag lives on the activity, so any later call returns at once.
        if (hiltBaseActivity.injected) {
            return;
        }
        hiltBaseActivity.injected = true;
        // Nothing is injected into the activity; only the component is resolved.
        EpubViewerActivity_GeneratedInjector injector = (EpubViewerActivity_GeneratedInjector) hiltBaseActivity.generatedComponent();
        EpubViewerActivity epubViewerActivity = (EpubViewerActivity) hiltBaseActivity;
    }
}
