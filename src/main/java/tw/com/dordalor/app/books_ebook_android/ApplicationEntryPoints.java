/*
 * An abstract type with no members of its own that combines Hilt's ActivityComponent, the entry
 * points for activity view model factories and fragment builders, and the app's activity-level
 * injector interfaces.
 */
package tw.com.dordalor.app.books_ebook_android;

public abstract class ApplicationEntryPoints implements dagger.hilt.android.components.ActivityComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent, app.hilt.SearchComponent, app.base.activity.ActivityComponent,
        app.intro.BookIntroInjector, app.epub.viewer.EpubViewerActivity_GeneratedInjector, epub.viewer.ui.BookListFragment {
}
