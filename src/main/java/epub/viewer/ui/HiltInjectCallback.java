package epub.viewer.ui;

import contextaware.InjectAction;

import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivity;

public final class HiltInjectCallback implements InjectAction {
    public final InjectableActivity owner;

    public HiltInjectCallback(InjectableActivity injectableActivity) {
        this.owner = injectableActivity;
    }

    /**
     * Runs once the context is available. The injected flag makes repeated calls no-ops.
     */
    @Override // contextaware.InjectAction
    public final void inject() {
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
