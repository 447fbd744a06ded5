/*
 * Runs the injection step for an InjectableActivity when its context becomes available. The
 * activity's injected flag is set before the component is fetched, so later callbacks return at
 * once and the step runs at most once per activity. The casts require the component to be a
 * BookListFragment and the activity an Epub3ViewerActivity.
 */
package epub.viewer.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivity;

public final class HiltInjectCallback implements OnContextAvailableListener {
    public final InjectableActivity owner;

    public HiltInjectCallback(InjectableActivity injectableActivity) {
        this.owner = injectableActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        InjectableActivity injectableActivity = this.owner;
        if (injectableActivity.injected) {
            return;
        }
        injectableActivity.injected = true;
        BookListFragment component = (BookListFragment) injectableActivity.generatedComponent();
        Epub3ViewerActivity epub3ViewerActivity = (Epub3ViewerActivity) this.owner;
        component.getClass();
    }
}
