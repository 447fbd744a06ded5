/*
 * Dispatches toolbar and navigation clicks for the reader, carousel, menu, reading-record,
 * book-list, media-viewer, subscription and layout screens. It chooses the action from the kind
 * code and casts the target to that kind's screen. An action calls the screen's view model
 * directly, sets a one-shot content on the state and publishes it, appends an action to a state
 * flow through a compare-and-set retry loop, or launches a font-size increase coroutine in the
 * view model's scope.
 */
package app.dispatch;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.content.Context;
import android.view.View;

import java.util.List;

import app.carousel.CarouselFragment;
import kotlin.collections.CollectionsKt;
import app.content.ScopedContent;
import app.content.StateViewModel;
import app.epub.menu.MenuFragment;
import app.epub.reflow.IncreaseFontSizeCoroutine;
import app.util.AppUtils;
import app.util.BookFormat;
import app.util.NavigationTarget;
import app.util.NoteType;
import androidx.lifecycle.ViewModelKt;
import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.activity.book_list.BookListActivity;
import tw.com.dordalor.app.books_ebook_android.activity.book_list.BookListViewModel;
import tw.com.dordalor.app.books_ebook_android.activity.media_viewer.MediaViewerActivity;
import tw.com.dordalor.app.books_ebook_android.activity.media_viewer.MediaViewerViewModel2;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.layout_settings.EpubReflowAbleLayoutSettingsViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.layout_settings.LayoutSettingsFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_toolbar.EpubToolbarFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_toolbar.EpubToolbarViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.reading_record.PrivaDexFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.reading_record.PrivaDexViewModel;
import tw.com.dordalor.app.books_ebook_android.model.SubscriptionNavigationVO;
import app.subscription.SubscriptionNavigationFragment;
import app.subscription.SubscriptionNavigationViewModel;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ToolbarClickHandler implements View.OnClickListener {
    /**
     * Kinds 0 to 7 match exactly, and any other value is treated as the toolbar comment click.
     */
    public final int kind;
    /**
     * Must be the screen type its kind casts to; otherwise onClick throws ClassCastException.
     */
    public final Object target;

    public ToolbarClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                NoteType note;
                boolean result;
                note = NoteType.HIGHLIGHT;
                EpubViewerFragment epubViewerFragment = (EpubViewerFragment) this.target;
                // Nothing else runs unless the confirm call returns true. When it does, the
                // highlight note is saved, the share highlight is applied and the settings popup
                // is hidden, in that order.
                result = epubViewerFragment.showConfirmDialog(note);
                if (result) {
                    epubViewerFragment.savePrivaDex(note);
                    String action = "share";
                    epubViewerFragment.applyHighlight(action);
                    epubViewerFragment.hideSettingsPopup();
                }
                break;

            case 1:
                CarouselFragment carouselFragment;

                carouselFragment = (CarouselFragment) this.target;
                // Selects the carousel's book at index 0.
                carouselFragment.getViewModel().onBookSelected(0);

                break;

            case 2:
                BookFormat comic;
                MenuFragment menuFragment;

                menuFragment = (MenuFragment) this.target;

                comic = BookFormat.REFLOW_ABLE;
                menuFragment.getViewModel().selectItem(comic);

                break;

            case 3:
                Object reading = this.target;
                tw.com.dordalor.app.books_ebook_android.fragment.reading_record.IntegerAxisFormatter integerAxisFormatter = PrivaDexFragment.INTEGER_FORMATTER;
                PrivaDexFragment privaDexFragment = (PrivaDexFragment) reading;
                PrivaDexViewModel recordModel = privaDexFragment.getPrivaDexViewModel();

                String data = privaDexFragment.getString(R.string.common_reading_finish_records);
                String location = privaDexFragment.requireContext().getString(R.string.host);
                String path = "record/notes_done.html";

                // No separator is inserted, so the host string must end with a slash. For example,
                // a host of "h/" gives "h/record/notes_done.html".
                String url = location + path;
                // The localized finish-records title and the built URL are passed together to
                // showWebPage.
                recordModel.showWebPage(data, url);

                break;

            case 4:
                BookListActivity bookListActivity = (BookListActivity) this.target;
                StateViewModel stateViewModel = bookListActivity.getViewModel();
                BookListViewModel.Events events;

                events = (BookListViewModel.Events) stateViewModel.getState();

                // The finish flag is set on the current events object before publishState, so the
                // published state carries it.
                events.finishEvent.setContent(Boolean.TRUE);

                stateViewModel.publishState();

                break;

            case 5:
                MediaViewerActivity mediaViewerActivity2 = (MediaViewerActivity) target;
                StateViewModel stateViewModel2 = mediaViewerActivity2.getViewModel();

                MediaViewerViewModel2.MediaViewerState mediaViewerState;
                mediaViewerState = (MediaViewerViewModel2.MediaViewerState) stateViewModel2.getState();
                // The same pattern is used for the media viewer's loading flag: the flag is set
                // first and then published.
                mediaViewerState.loadingEvent.setContent(Boolean.TRUE);

                stateViewModel2.publishState();

                break;

            case 6:

                SubscriptionNavigationFragment subscriptionFragment;
                subscriptionFragment = (SubscriptionNavigationFragment) this.target;
                SubscriptionNavigationViewModel v = subscriptionFragment.getViewModel();

                // Reads the current Subjects straight from the state flow's value, sets a HOME
                // navigation with the localized subscription title and a null third argument, then
                // publishes.
                SubscriptionNavigationViewModel.Subjects subjects = (SubscriptionNavigationViewModel.Subjects) v.stateFlow.getValue();
                ScopedContent<SubscriptionNavigationVO> navigationSubject = subjects.navigationSubject;
                Context context = v.getContext();
                String navigation = context.getString(R.string.subscription_navigation);
                navigationSubject.setContent(new SubscriptionNavigationVO(NavigationTarget.HOME, navigation, null));
                v.publishState();

                break;

            case 7:
                LayoutSettingsFragment layoutFragment;
                layoutFragment = (LayoutSettingsFragment) this.target;
                EpubReflowAbleLayoutSettingsViewModel layoutViewModel = layoutFragment.getViewModel();

                IncreaseFontSizeCoroutine coroutine = new IncreaseFontSizeCoroutine(layoutViewModel, null);

                // Launched in the view model's scope with default start and no added context, so
                // the increase keeps running after the clicked view is gone and stops when the
                // view model is cleared.
                AppUtils.launchAsync(ViewModelKt.getViewModelScope(layoutViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);

                break;

            default:
                EpubToolbarFragment epubToolbarFragment = (EpubToolbarFragment) this.target;
                EpubToolbarViewModel toolbarViewModel = epubToolbarFragment.getToolbarViewModel();

                // CommentClick is appended here (the comment button). The MediaOptionsClickHandler
                // toolbar branch appends BookmarkClick through the same retry pattern.
                MutableStateFlow mutableState = toolbarViewModel.mutableState;
                Object current;
                Object currentValue;

                EpubToolbarViewModel.State actionState;
                List<EpubToolbarViewModel.State.Action> actionList;
                EpubToolbarViewModel.State.Action action;

                // retry until the state with the appended action is set atomically
                do {
                    // A failed compareAndSet means the state changed after this read. The loop
                    // rebuilds from the newer state, so both the CommentClick and any other queued
                    // actions are kept, and copy carries that state's book and flags forward.
                    current = mutableState.getValue();
                    currentValue = current;
                    actionState = (EpubToolbarViewModel.State) currentValue;
                    actionList = actionState.getActions();
                    action = EpubToolbarViewModel.State.Action.CommentClick.INSTANCE;

                    actionList = CollectionsKt.plus(actionList, action);
                } while (!mutableState.compareAndSet( current, actionState.copy(actionList, actionState.getBook(), actionState.isBookmarkActionsActive(), actionState.isSettingsActive())));

                break;
        }
    }
}
