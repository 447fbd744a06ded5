/*
 * Injects fragment fields for one component level: each fragment method copies objects from the
 * application component's providers into the fragment it is given. Requests for the view-model
 * factory are passed on to the view-model component. Both components arrive through the
 * constructor and are never replaced. The splash and search methods set nothing.
 */
package tw.com.dordalor.app.books_ebook_android;

import app.book.viewer.BookIntroFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class ActivityInjectorImpl extends FragmentEntryPoints {

    public final AppComponentImpl applicationComponent;

    public final ViewModelComponentImpl viewModelComponent;

    public ActivityInjectorImpl(AppComponentImpl applicationComponent, ViewModelComponentImpl viewModelComponent) {
        this.applicationComponent = applicationComponent;
        this.viewModelComponent = viewModelComponent;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Because of this delegation, fragments here get the same 35-name key set that
        // ViewModelComponentImpl builds, as a new factory on each call.
        return viewModelComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public final void accept(BookIntroFragment fragment) {
        // The fragment and EpubViewerFragment both take the action log repository from the same
        // application provider.
        fragment.actionLogRepository = applicationComponent.actionLogRepository.get();
    }

    @Override
    public final void onViewerReady(tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment fragment) {
        fragment.actionLog = applicationComponent.actionLogRepository.get();
    }

    @Override
    public final void injectSplashFragment(app.splash.SplashFragment fragment) {
        // SplashFragment has no injected members.
    }

    @Override
    public final void inject(search.SearchFragment fragment) {
        // SearchFragment has no injected members.
    }
}
