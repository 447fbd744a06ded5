/*
 * LiveData observer that routes each change by type to one screen held in target. It reloads the
 * EPUB reader, undoes a book's finished state after the intro dialog's negative action, forwards
 * the push badge and news items into view-model events, or consumes pending bookcase and search
 * events and turns them into actions, book-intro requests and screen logging. As in the other
 * observers here, the target's class and the value's class must match the branch chosen by type,
 * and each branch that reads pending events passes the observing screen to consume.
 */
package app.dispatch;

import analytics.AnalyticsFacade;
import app.book.viewer.AddToShelfObserver;
import app.book.viewer.BookIntroFragment;
import app.dravevo.BookRepository2;
import app.content.StateViewModel;
import app.content.ScopedContent;
import app.dialog.TextDialogViewModel;
import app.news.tabs.NewsTabsViewModel;
import search.SearchFragment;
import app.util.SearchSource;
import app.util.SearchType;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import viewer.ViewerView;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.Objects;

import tw.com.dordalor.app.books_ebook_android.activity.notification.NotificationActivity;
import tw.com.dordalor.app.books_ebook_android.activity.notification.NotificationViewModel;
import tw.com.dordalor.app.books_ebook_android.activity.search.SearchActivity;
import tw.com.dordalor.app.books_ebook_android.activity.search.SearchViewModel;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseFragment;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.BookIntroVO;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.NewsVO;
import tw.com.dordalor.app.books_ebook_android.model.OpenBookVO;
import tw.com.dordalor.app.books_ebook_android.model.SearchBookTabVO;
import tw.com.dordalor.app.books_ebook_android.model.SearchVO;

public final class LiveDataObserver implements androidx.lifecycle.Observer {
    public final int type;
    public final java.lang.Object target;

    public LiveDataObserver(int type, java.lang.Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(java.lang.Object value) {
        switch (this.type) {
            case 0:
                // The Void value carries nothing; every emission shows loading, then asks the
                // content fragment, which must be a ViewerView, to restore reading.
                Void v = (Void) value;
                EpubViewerFragment epubViewerFragment = (EpubViewerFragment) this.target;
                epubViewerFragment.setLoading(true);
                ((ViewerView) epubViewerFragment.contentFragment).restoreReading();
                break;
            case 1:
                TextDialogViewModel.Events events = (TextDialogViewModel.Events) value;
                BookIntroFragment.FragmentCallbacks fragmentLifecycleCallbacks = (BookIntroFragment.FragmentCallbacks) this.target;
                fragmentLifecycleCallbacks.getClass();
                // Only the negative action is read here, keyed by the intro fragment.
                ScopedContent<ActionVO> negativeEvent = events.negativeAction;
                BookIntroFragment bookIntroFragment = fragmentLifecycleCallbacks.fragment;
                ActionVO actionVO = negativeEvent.consume(bookIntroFragment);
                if (actionVO != null) {
                    String confirmMessageId = BookIntroFragment.SHELF_UNREAD_BOOK_CONFIRM_MESSAGE;
                    // A negative action with any other id is consumed and nothing more happens.
                    if (actionVO.actionId.equals(confirmMessageId)) {
                        Bundle bundle = new Bundle();
                        EpubViewerFragment viewerFragment = (EpubViewerFragment) bookIntroFragment.getParentFragment();
                        // A missing parent throws NullPointerException here, before anything is
                        // shown or logged; a parent of another class fails the cast above.
                        Objects.requireNonNull(viewerFragment);
                        // Order: loading dialog, analytics event with the book title as
                        // event_content, read status synced as false, then the server call.
                        viewerFragment.showLoadingDialog();
                        bundle.putString("event_content", bookIntroFragment.bookInfo.title);
                        AnalyticsFacade.logEvent(bookIntroFragment.requireContext(), "viewer最後一頁操作_取消完讀", bundle);
                        // The read status is synced as false before markUnfinished is sent; the
                        // result is observed on the main thread by an AddToShelfObserver that
                        // holds these callbacks and the viewer fragment.
                        BookIntroFragment.syncReadStatus(bookIntroFragment, false);
                        ((BookRepository2) bookIntroFragment.bookRepository).markUnfinished(bookIntroFragment.bookInfo.bookId).observeOn(AndroidSchedulers.mainThread()).subscribe(new AddToShelfObserver(fragmentLifecycleCallbacks, viewerFragment));
                    }
                }
                break;
            case 2:
                Boolean bool = (Boolean) value;
                StateViewModel stateViewModel = (NewsTabsViewModel) this.target;
                ((NewsTabsViewModel.NewsTabsEvents) stateViewModel.events.getValue()).showPushBadge.post(bool);
                // publishState is called after the push badge value is posted.
                stateViewModel.publishState();
                break;
            case 3:
                TextDialogViewModel.Events events2 = (TextDialogViewModel.Events) value;
                BookcaseFragment bookcaseFragment = (BookcaseFragment) this.target;
                bookcaseFragment.getClass();
                // The positive action is consumed and handled before the negative one; both can
                // run on one change, and each gets null as the second argument.
                ActionVO positiveAction = events2.positiveAction.consume(bookcaseFragment);
                if (positiveAction != null) {
                    bookcaseFragment.getViewModel().onAction(positiveAction, null);
                }
                ActionVO negativeAction = events2.negativeAction.consume(bookcaseFragment);
                if (negativeAction != null) {
                    bookcaseFragment.getViewModel().onAction(negativeAction, null);
                }
                break;
            case 4:
                NewsTabsViewModel.NewsTabsEvents newsTabsEvents = (NewsTabsViewModel.NewsTabsEvents) value;
                NotificationActivity notificationActivity = (NotificationActivity) this.target;
                notificationActivity.getClass();
                // Only a non-null news item is forwarded to the notification view model's
                // newsEvent, then published.
                NewsVO newsVO = newsTabsEvents.news.consume(notificationActivity);
                if (newsVO != null) {
                    StateViewModel notificationViewModel = notificationActivity.getViewModel();
                    ((NotificationViewModel.NotificationEvents) notificationViewModel.events.getValue()).newsEvent.post(newsVO);
                    notificationViewModel.publishState();
                }
                break;
            default:
                // Every type from 5 up, and any negative one, takes this branch; it checks the
                // book, open-book and source subjects in that order, each on its own.
                search.SearchViewModel.SearchSubjects events3 = (search.SearchViewModel.SearchSubjects) value;
                SearchActivity searchActivity = (SearchActivity) this.target;
                searchActivity.getClass();
                BookVO bookVO = events3.bookSubject.consume(searchActivity);
                if (bookVO != null) {
                    SearchViewModel searchViewModel = searchActivity.getViewModel();
                    Fragment bookTabFragment = searchActivity.getSupportFragmentManager().findFragmentByTag(SearchActivity.TAG_SEARCH_BOOK_TAB);
                    // The book tab must exist under TAG_SEARCH_BOOK_TAB and be a SearchFragment,
                    // and its selected tab must be set; otherwise a NullPointerException or
                    // ClassCastException is thrown.
                    Objects.requireNonNull(bookTabFragment);
                    SearchBookTabVO searchBookTabVO = ((SearchFragment) bookTabFragment).getViewModel().selectedTab;
                    // The screen name gets a "-" suffix, so "Search" becomes "Search-". The book's
                    // free and owned flags are BookVO's isRead and isPromoted (Book.isFree, Book.isReceived).
                    Objects.requireNonNull(searchBookTabVO);
                    ((SearchViewModel.Event) searchViewModel.events.getValue()).bookIntroEvent.post(new BookIntroVO(bookVO.bookId, bookVO.isRead, bookVO.isPromoted, bookVO.coverLargeUrl, searchViewModel.getScreenName() + "-", searchBookTabVO.subscriptionPackage));
                    searchViewModel.publishState();
                }
                // An open-book payload is posted to openBorrowedBookEvent as it is, then
                // published.
                OpenBookVO openBookVO = events3.openBookSubject.consume(searchActivity);
                if (openBookVO != null) {
                    StateViewModel openBookViewModel = searchActivity.getViewModel();
                    ((SearchViewModel.Event) openBookViewModel.events.getValue()).openBorrowedBookEvent.post(openBookVO);
                    openBookViewModel.publishState();
                }
                SearchSource searchSource = events3.sourceSubject.consume(searchActivity);
                if (searchSource != null) {
                    SearchViewModel sourceViewModel = searchActivity.getViewModel();
                    SearchViewModel searchVO = sourceViewModel;
                    // changed is taken before the assignment, so source is always stored but the
                    // screen is logged only on a real change while the type is BOOK: going from
                    // source A to B logs once, and B again logs nothing.
                    boolean changed = searchVO.source != searchSource;
                    searchVO.source = searchSource;
                    if (changed && searchVO.type == SearchType.BOOK) {
                        String screenName = sourceViewModel.getScreenName();
                        AnalyticsFacade.logScreen(sourceViewModel.getContext(), screenName);
                    }
                }
                break;
        }
    }
}
