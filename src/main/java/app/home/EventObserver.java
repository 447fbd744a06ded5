/*
 * Takes values from LiveData and hands each one to a single screen's handler, picked by the kind
 * fixed at construction. Because kind and target are final, one instance stays bound to one screen
 * for its whole life. Some branches read the value directly, while others first consume a one-shot
 * item from a holder for the target. The news, refresh and intro branches write into the view
 * model's lazily created state and then call notifyState. The other branches pass the result to a
 * speech presenter, a bookcase view model or a web view model.
 */
package app.home;

import androidx.lifecycle.Observer;

import app.content.StateViewModel;
import app.dialog.TextDialogViewModel;
import app.news.tabs.NewsTabsViewModel;
import app.webview.WebViewModel;
import actionpicker.ActionPickerViewModel;
import viewer.ViewerFragment2;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import tw.com.dordalor.app.books_ebook_android.activity.subscription_subpage.SubscriptionSubpageActivity;
import tw.com.dordalor.app.books_ebook_android.activity.subscription_subpage.SubscriptionViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view.Epub3WebViewFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view.Epub3WebViewViewModel;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.BookIntroVO;
import tw.com.dordalor.app.books_ebook_android.model.NewsVO;
import tw.com.dordalor.app.books_ebook_android.model.OpenBookVO;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Lazy;


import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import androidx.core.util.Pair;

/**
 * One observer class serves several screens. The kind value picks the branch and fixes what target
 * must be: 0 HomeViewModel, 1 ViewerFragment2, 2 NewsTabsViewModel, 3 BookcaseFragment, 4
 * Epub3WebViewFragment, 5 nothing, and any other value SubscriptionSubpageActivity. A
 * mismatched target or value fails with a ClassCastException.
 */
public final class EventObserver implements Observer {
    public final int kind;
    public final Object target;

    /**
     * Nothing here checks kind against target's type, so a mismatch only shows up as a
     * ClassCastException when the first value arrives.
     */
    public EventObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Each branch returns once it has handled the value, so exactly one branch runs per change.
     * The getClass calls on target throw NullPointerException at once when target is null.
     */
    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                // The value is cast without a check, so a null list fails at iterator(). An empty
                // list leaves news null, which turns the news flag off and stores null as the
                // item.
                List list = (List) value;
                StateViewModel homeViewModel = (HomeViewModel) this.target;
                homeViewModel.getClass();
                Iterator iterator = list.iterator();
                // first news item that has not been read yet
                NewsVO news;
                // For items marked read, read, unread, unread, the loop stops on the third. When
                // every item is read it ends with news null. A null element throws when its read
                // field is accessed.
                do {
                    if (!iterator.hasNext()) {
                        news = null;
                        break;
                    }
                    news = (NewsVO) iterator.next();
                } while (news.read);
                Lazy lazy = homeViewModel.lazyState;
                if (news == null) {
                    ((HomeViewModel.HomeUiState) lazy.getValue()).hasNewsEvent.setValue(Boolean.FALSE);
                } else {
                    ((HomeViewModel.HomeUiState) lazy.getValue()).hasNewsEvent.setValue(Boolean.TRUE);
                }
                ((HomeViewModel.HomeUiState) lazy.getValue()).newsEvent.setValue(news);
                // This runs only after both the flag and the item have been set, so anything it
                // publishes carries the two together.
                homeViewModel.notifyState();
                return;
            case 1:
                Integer page = (Integer) value;
                ViewerFragment2 viewerFragment2 = (ViewerFragment2) this.target;
                viewerFragment2.getClass();
                // A positive page moves speech to that page, and zero or a negative value (no page
                // found) pauses it. A null value fails on unboxing.
                if (page.intValue() > 0) {
                    viewerFragment2.readerViewModel.ttsPresenter.setPage(page.intValue());
                    return;
                } else {
                    viewerFragment2.readerViewModel.ttsPresenter.pause();
                    return;
                }
            case 2:
                // The refresh flag is stored as it arrives, and a null value passes through
                // unchanged.
                Boolean refreshing = (Boolean) value;
                StateViewModel newsTabsViewModel = (NewsTabsViewModel) this.target;
                ((NewsTabsViewModel.NewsTabsEvents) newsTabsViewModel.lazyState.getValue()).refreshEvent.setValue(refreshing);
                newsTabsViewModel.notifyState();
                return;
            case 3:
                ActionPickerViewModel.ActionPickerState actionPickerState = (ActionPickerViewModel.ActionPickerState) value;
                BookcaseFragment bookcaseFragment = (BookcaseFragment) this.target;
                bookcaseFragment.getClass();
                // consume is given the fragment as its argument. When it returns null the branch
                // does nothing at all.
                Pair pair = (Pair) actionPickerState.actionPairs.consume(bookcaseFragment);
                if (pair != null) {
                    BookcaseViewModel bookcaseViewModel = bookcaseFragment.getViewModel();
                    ActionVO selectedAction = (ActionVO) pair.first;
                    // A pair whose action is null fails here with NullPointerException, before
                    // onActionSelected runs. The second element is cast to a list and passed on
                    // unchecked, so it may be null.
                    Objects.requireNonNull(selectedAction);
                    bookcaseViewModel.onActionSelected(selectedAction, (List) pair.second);
                    return;
                }
                return;
            case 4:
                TextDialogViewModel.Events events = (TextDialogViewModel.Events) value;
                Epub3WebViewFragment epub3WebViewFragment = (Epub3WebViewFragment) this.target;
                Intrinsics.checkNotNullParameter(epub3WebViewFragment, "this$0");
                ActionVO actionVO = events.cancelAction.consume(epub3WebViewFragment);
                // Only a cancel action whose type matches the external-link string leads anywhere.
                // A null action, or one of any other type, is dropped.
                if (actionVO != null && Intrinsics.areEqual(actionVO.type, "Epub3WebViewFragment.ACTION_OPEN_EXTERNAL_LINK")) {
                    Epub3WebViewViewModel viewModel = epub3WebViewFragment.getViewModel();
                    String url = actionVO.extras.getString("Epub3WebViewFragment.KEY_URL");
                    // A missing URL extra throws at this point, so no null reaches the trim.
                    Intrinsics.checkNotNull(url);
                    // The state is updated atomically (read, copy, compareAndSet), so no other
                    // update is lost. The trimmed URL is appended after any actions already queued.
                    viewModel.openUrl(StringsKt.trim(url).toString());
                    return;
                }
                return;
            case 5:
                // No caller makes kind 5 (the search screen of another version was here; its
                // view models' events are in no file).
                return;
            default:
                WebViewModel.WebViewState webViewState = (WebViewModel.WebViewState) value;
                SubscriptionSubpageActivity subscriptionSubpageActivity = (SubscriptionSubpageActivity) this.target;
                subscriptionSubpageActivity.getClass();
                // Same consume pattern as the bookcase branch. A non-null intro is stored in the
                // subscription view model's introEvent and then published, while a null result
                // does nothing.
                BookIntroVO bookIntroVO = webViewState.introState.consume(subscriptionSubpageActivity);
                if (bookIntroVO != null) {
                    StateViewModel subscriptionViewModel = subscriptionSubpageActivity.getViewModel();
                    ((SubscriptionViewModel.SubscriptionEvents) subscriptionViewModel.lazyState.getValue()).introEvent.setValue(bookIntroVO);
                    subscriptionViewModel.notifyState();
                    return;
                }
                return;
        }
    }
}
