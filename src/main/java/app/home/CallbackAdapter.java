/*
 * Routes callbacks from RxJava, Play Core update checks, Play Services tasks and swipe-to-refresh
 * into the objects they act on. The kind value picks the branch, and target is cast to whatever
 * that branch expects. Only accept's behaviour depends on kind: subscribe, onSuccess, onRefresh
 * and onComplete ignore it, and apply's switch has only a default. A wrong pairing of kind and
 * target is not caught when the adapter is built; it throws ClassCastException when the callback
 * fires.
 */
package app.home;

import com.google.android.play.core.install.model.UpdateAvailability;
import tw.com.dordalor.app.books_ebook_android.R;
import app.background.WorkerHolder;
import app.book.model2.UserResponse;
import app.bookcase.BookRecordMapper;
import app.bookcase2.BookcaseViewModel2;
import app.content.StateViewModel;
import app.home.recommend.RecommendCallback;
import app.home2.BookListViewModel;
import app.news.tabs.NewsTabsFragment;
import app.search.BookSearchViewModel;
import app.sso.AuthRepository;
import app.sso.GetMemberNickHandler;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.core.SingleEmitter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.stream.Collectors;

import tw.com.dordalor.app.books_ebook_android.activity.splash.SplashActivity;
import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.LoadBooksObserver;
import tw.com.dordalor.app.books_ebook_android.model.HomeSectionVO;
import tw.com.dordalor.app.books_ebook_android.model.UserVO;
import tw.com.dordalor.app.books_ebook_android.worker.WorkScheduler;

public final class CallbackAdapter implements Consumer, Function, SwipeRefreshLayout.OnRefreshListener, SingleOnSubscribe, OnSuccessListener, OnCompleteListener {
    /**
     * Selects the branch in accept. Values with no case there, such as 1, 4, 5, 7 or 8, fall
     * through to the search-count default.
     */
    public final int kind;
    /**
     * The object each callback works on; the type it must have depends on the callback method and
     * the kind.
     */
    public final Object target;

    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Starts the member-nickname request asynchronously and hands the emitter to
     * GetMemberNickHandler. subscribe itself returns without emitting, so the Single can only
     * complete through that handler.
     */
    @Override
    public void subscribe(SingleEmitter emitter) {
        AuthRepository authRepository = (AuthRepository) this.target;
        authRepository.cmsApi.getMemberNick().enqueue(new GetMemberNickHandler(emitter));
    }

    /**
     * Resumes an immediate update that the app already started and that is still in progress. Any
     * other availability, including a newly available update, is ignored here.
     */
    @Override
    public void onSuccess(Object obj) {
        com.google.android.play.core.appupdate.AppUpdateInfo updateInfo = (com.google.android.play.core.appupdate.AppUpdateInfo) obj;
        SplashActivity splashActivity = (SplashActivity) this.target;
        if (updateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            splashActivity.startUpdateFlow(updateInfo, true);
        }
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                LiveData data = (LiveData) obj;
                HomeViewModel homeViewModel = (HomeViewModel) this.target;
                LiveData newsLiveData = homeViewModel.sourceLiveData;
                // The previous source is detached first because observeForever is not tied to a
                // lifecycle. Without this, the old mapped source would keep pushing into the view
                // model alongside the new one.
                if (newsLiveData != null) {
                    newsLiveData.removeObserver(homeViewModel.sourceObserver);
                }
                (homeViewModel.sourceLiveData = Transformations.map(data, homeViewModel.listenerAdapter::apply)).observeForever(homeViewModel.sourceObserver = new EventObserver(0, homeViewModel));
                return;
            }
            case 2: {
                UserResponse userResponse = (UserResponse) obj;
                BookListViewModel bookListViewModel = (BookListViewModel) this.target;
                ((BookListViewModel.UiEvents) bookListViewModel.getState()).loadError.post(UserVO.from(userResponse).loggedIn);
                // The logged-in flag from the response is posted and published before refresh is
                // called.
                bookListViewModel.publishState();
                bookListViewModel.refresh();
                return;
            }
            case 3: {
                List list = (List) obj;
                StateViewModel homeViewModel = (app.home3.HomeViewModel) this.target;
                ((app.home3.HomeViewModel.UiState) homeViewModel.getState()).sections.post(HomeSectionVO.fromList(list));
                homeViewModel.publishState();
                return;
            }
            case 6: {
                app.booklist2.BookListViewModel bookListViewModel = (app.booklist2.BookListViewModel) this.target;
                // The incoming value is ignored; only the failure message is posted.
                String message = bookListViewModel.getApplication().getString(R.string.book_open_failed);
                ((app.booklist2.BookListViewModel.State) bookListViewModel.getState()).messageEvent.post(message);
                bookListViewModel.publishState();
                return;
            }
            case 9: {
                LiveData data = (LiveData) obj;
                BookcaseViewModel2 bookcaseViewModel = (BookcaseViewModel2) this.target;
                LiveData booksLiveData = bookcaseViewModel.bookCount;
                RecommendCallback booksObserver = bookcaseViewModel.bookCountObserver;
                // Same swap as kind 0 but with no mapping: the single bookCountObserver instance
                // is moved from the old LiveData to the new one.
                if (booksLiveData != null) {
                    booksLiveData.removeObserver(booksObserver);
                }
                bookcaseViewModel.bookCount = data;
                data.observeForever(booksObserver);
                return;
            }
            default: {
                // The value must be an Integer. It fills the placeholder of search_result_count,
                // so 12 gives that text formatted with 12.
                Object[] args = {(Integer) obj};
                BookSearchViewModel bookSearchViewModel = (BookSearchViewModel) this.target;
                ((BookSearchViewModel.UiState) bookSearchViewModel.getState()).resultCountText.post(bookSearchViewModel.getApplication().getString(R.string.search_result_count, args));
                bookSearchViewModel.publishState();
                return;
            }
        }
    }

    /**
     * Enqueues the notification update for the application of the fragment's view model. The
     * refresh indicator is not stopped here.
     */
    @Override
    public void onRefresh() {
        ((WorkScheduler) WorkerHolder.getInstance(((NewsTabsFragment) this.target).getViewModel().getApplication())).enqueueNotificationUpdate();
    }

    /**
     * Cancels the scheduled future on any completion of the task, whether success, failure or
     * cancellation. Passing false lets a run already in progress finish without interruption.
     */
    @Override
    public void onComplete(Task task) {
        ((ScheduledFuture) this.target).cancel(false);
    }

    @Override
    public Object apply(Object obj) {
        Object target = this.target;
        switch (this.kind) {
            default: {
                // Kind 8 is the only kind made as a Function (LoadBooksObserver). The kinds of
                // another version that saved books and records here are made by no caller.
                Collection collection = (List) obj;
                LoadBooksObserver loadBooksObserver = (LoadBooksObserver) target;
                // Maps each element through a BookRecordMapper bound to the observer and emits the
                // whole converted list as one Observable item. An empty list yields one empty
                // list.
                return Observable.just((List) collection.stream().map(new BookRecordMapper(loadBooksObserver)).collect(Collectors.toList()));
            }
        }
    }
}
