/*
 * An abstract type that joins Hilt's FragmentComponent and fragment view model factory entry point
 * with the app's per-fragment injector and component interfaces. It declares no members of its
 * own, so a concrete subclass must implement every method these interfaces declare. Adding an
 * interface to the list adds its methods to what that subclass has to supply. Removing one drops
 * that injection point from the fragment-level component.
 */
package tw.com.dordalor.app.books_ebook_android;

import app.dispatch.ViewerCallback;

public abstract class FragmentEntryPoints implements dagger.hilt.android.components.FragmentComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
        dagger.hilt.internal.GeneratedComponent, ViewerCallback, book.ui.RealConnection,
        app.viewer4.BookInfoComponent, app.ui.BaseFragment_GeneratedInjector, app.ui.hilt.FragmentComponent,
        app.ui.readmode.ReadModeSettingsInjector, app.book.viewer.BookIntroFragment_GeneratedInjector, app.viewer2.FragmentComponent,
        app.fragment.ReflowableSettingsFragmentInjector, app.privadex.PrivaDexFragmentInjector, app.viewer.Epub3WebViewFragmentInjector,
        app.hilt.fragment.FragmentEntryPoint, app.reader.ui2.FragmentComponent, app.bookcase.FragmentComponent,
        app.settings.ui.BookIntroViewModel2, app.quasavo.QuasaVoInjector, app.notelist.NoteListFragmentInjector,
        app.mediaviewer.FragmentComponent, app.base.fragment.FragmentComponent, app.base.FragmentComponent,
        app.listeners.VideoPlayerFragmentInjector, app.bookintro.BookIntroComponent, app.epub.reflow.FragmentComponent,
        app.epub.toolbar.EpubToolbarComponent, app.epub.topics.FragmentInjector, app.epub.highlight.HighlightActionsInjector,
        app.epub.controller.Epub3ControllerFragment_GeneratedInjector, app.epub.info.EpubComponent, search.SearchFragmentInjector,
        hilt.MediaScriptFragmentInjector, epub.search.ui.ContentSearchInjector,
        app.fastlogin.ItemMapper, app.sso.account.SsoComponent,
        app.splash.SplashFragmentInjector {
}
