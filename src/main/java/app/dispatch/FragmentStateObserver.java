/*
 * LiveData observer that routes each change by type to one screen or view model held in target. It
 * shows or hides a child toggle group in the EPUB viewer, moves the text-to-speech page, feeds a
 * list adapter, forwards values into view-model events, or consumes pending one-off events and
 * hands their payloads on. Each branch casts both target and value, so the observer must be built
 * with the type that matches both. Any type outside 0 to 7, negative ones included, takes the last
 * branch.
 */
package app.dispatch;

import tw.com.dordalor.app.books_ebook_android.R;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import app.action.picker.ActionPickerViewModel;
import app.book.viewer.ItemListAdapter;
import app.content.StateViewModel;
import app.dialog.TextDialogViewModel;
import app.news.tabs.NewsTabsViewModel;
import app.book.dialog.OpenBookViewModel;
import app.settings2.SettingsViewModel;
import splash.SplashFragment;
import app.ui.webview.SubscriptionViewModel;
import viewer.ReaderSettingsViewModel;
import viewer.ViewerFragment2;

import tw.com.dordalor.app.books_ebook_android.activity.search.SearchActivity;
import tw.com.dordalor.app.books_ebook_android.activity.search.SearchViewModel;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseFragment;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.EpubViewerVO;
import tw.com.dordalor.app.books_ebook_android.model.MediaViewerVO;

public final class FragmentStateObserver implements androidx.lifecycle.Observer {
    public final int type;
    public final java.lang.Object target;

    public FragmentStateObserver(int type, java.lang.Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(java.lang.Object obj) {
        switch (this.type) {
            case 0:
                Boolean bool = (Boolean) obj;
                Fragment fragment = (EpubViewerFragment) this.target;
                fragment.getClass();
                // True adds a ToggleGroupFragment to toggle_group_container, tagged with its
                // simple class name; false looks up that tag to remove the fragment.
                if (bool.booleanValue()) {
                    FragmentManager manager = fragment.getChildFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                    // Enter and exit animations are set for the add and for the matching remove;
                    // pop animations are 0.
                    transaction.setCustomAnimations(tw.com.dordalor.app.books_ebook_android.R.anim.toggle_group_enter, tw.com.dordalor.app.books_ebook_android.R.anim.toggle_group_exit, 0, 0);
                    transaction.add(R.id.toggle_group_container, new ToggleGroupFragment(), ToggleGroupFragment.class.getSimpleName());
                    transaction.commit();
                    return;
                }
                Fragment existing = fragment.getChildFragmentManager().findFragmentByTag(ToggleGroupFragment.class.getSimpleName());
                // With no fragment under the tag there is nothing to remove, so false on a closed
                // group does nothing.
                if (existing != null) {
                    FragmentManager manager2 = fragment.getChildFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction2 = manager2.beginTransaction();
                    transaction2.setCustomAnimations(tw.com.dordalor.app.books_ebook_android.R.anim.toggle_group_enter, tw.com.dordalor.app.books_ebook_android.R.anim.toggle_group_exit, 0, 0);
                    transaction2.remove(existing);
                    transaction2.commit();
                    return;
                }
                return;
            case 1:
                Integer integer = (Integer) obj;
                ReaderSettingsViewModel settingsViewModel = ((ViewerFragment2) this.target).readerViewModel;
                // Unboxing throws NullPointerException if the LiveData holds null.
                int intValue = integer;
                settingsViewModel.ttsPresenter.setPage(intValue);
                return;
            case 2:
                ((ItemListAdapter) this.target).submitList((List) obj);
                return;
            case 3:
                Boolean showBadge = (Boolean) obj;
                StateViewModel stateViewModel = (NewsTabsViewModel) this.target;
                ((NewsTabsViewModel.NewsTabsEvents) stateViewModel.getState()).showNewsBadge.post(showBadge);
                // publishState comes only after the post, the same order every forwarding branch
                // here keeps.
                stateViewModel.publishState();
                return;
            case 4:
                ActionPickerViewModel.PickerEvents events = (ActionPickerViewModel.PickerEvents) obj;
                BookcaseFragment bookcaseFragment = (BookcaseFragment) this.target;
                bookcaseFragment.getClass();
                // consume is keyed by the fragment itself; a null result means there is no pending
                // selection to act on.
                ActionVO action = events.selectedAction.consume(bookcaseFragment);
                if (action != null) {
                    // onActionSelected always gets null as its second argument from here.
                    bookcaseFragment.getViewModel().onActionSelected(action, null);
                    return;
                }
                return;
            case 5:
                Boolean visible = (Boolean) obj;
                StateViewModel stateViewModel2 = (SettingsViewModel) this.target;
                ((SettingsViewModel.Events) stateViewModel2.getState()).visibilityEvent.post(visible);
                stateViewModel2.publishState();
                return;
            case 6:
                TextDialogViewModel.Events dialogEvents = (TextDialogViewModel.Events) obj;
                SplashFragment splashFragment = (SplashFragment) this.target;
                splashFragment.getClass();
                // Accept and cancel are both consumed on every change, so one update can pass two
                // actions to handleAction, accept first.
                ActionVO positiveAction = dialogEvents.acceptAction.consume(splashFragment);
                if (positiveAction != null) {
                    splashFragment.getViewModel().handleAction(positiveAction);
                }
                ActionVO negativeAction = dialogEvents.cancelAction.consume(splashFragment);
                if (negativeAction != null) {
                    splashFragment.getViewModel().handleAction(negativeAction);
                    return;
                }
                return;
            case 7:
                OpenBookViewModel.ViewState viewState = (OpenBookViewModel.ViewState) obj;
                SearchActivity searchActivity = (SearchActivity) this.target;
                searchActivity.getClass();
                // Viewer, preview and media events are checked in that order; each non-null one is
                // posted and published on its own.
                EpubViewerVO epubViewerVO = viewState.epubViewerEvent.consume(searchActivity);
                if (epubViewerVO != null) {
                    StateViewModel v = searchActivity.getViewModel();
                    ((SearchViewModel.Event) v.events.getValue()).epubViewerEvent.post(epubViewerVO);
                    v.publishState();
                }
                // The preview payload is posted to the same epubViewerEvent as the viewer payload.
                EpubViewerVO epubPreviewVO = viewState.epubPreviewEvent.consume(searchActivity);
                if (epubPreviewVO != null) {
                    StateViewModel previewViewModel = searchActivity.getViewModel();
                    ((SearchViewModel.Event) previewViewModel.events.getValue()).epubViewerEvent.post(epubPreviewVO);
                    previewViewModel.publishState();
                }
                MediaViewerVO mediaViewerVO = viewState.mediaViewerEvent.consume(searchActivity);
                if (mediaViewerVO != null) {
                    StateViewModel mediaViewModel = searchActivity.getViewModel();
                    ((SearchViewModel.Event) mediaViewModel.events.getValue()).mediaViewerEvent.post(mediaViewerVO);
                    mediaViewModel.publishState();
                    return;
                }
                return;
            default:
                // Any type outside 0 to 7 lands here, so the value must be a List and the target a
                // SubscriptionViewModel.
                List list = (List) obj;
                StateViewModel stateViewModel3 = (SubscriptionViewModel) this.target;
                ((SubscriptionViewModel.UiState) stateViewModel3.getState()).bookIdsEvent.post(list);
                stateViewModel3.publishState();
                return;
        }
    }
}
