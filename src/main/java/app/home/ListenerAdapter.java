/*
 * Groups several small callbacks in one class: a LiveData mapping that keeps the first unread news
 * item, an RxJava consumer whose kind picks the target and action, a Play Services Continuation,
 * and a swipe-refresh listener for the bookcase. Only accept and then read kind; apply and
 * onRefresh ignore it. target must have the type that the chosen branch casts to.
 */
package app.home;

import tw.com.dordalor.app.books_ebook_android.R;
import android.net.Uri;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.background.WorkerHolder;
import app.book.dialog.OpenBookViewModel;
import app.book.model2.Book;
import app.content.StateViewModel;
import app.login.LoginViewModel;
import app.search.BookSearchViewModel;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.book2.NewsEntity;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseFragment;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.NewsVO;
import tw.com.dordalor.app.books_ebook_android.worker.MediaDownloadWorker;

public final class ListenerAdapter implements androidx.arch.core.util.Function, Consumer, Continuation, SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final Object target;

    public ListenerAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // Keeps only the first unread news item.
    @Override
    public Object apply(Object obj) {
        // The result holds zero or one NewsVO. For the items read, unread A and unread B it
        // returns a list with only A; an empty or all-read input gives an empty list.
        List list = (List) obj;
        ArrayList newsList = new ArrayList<>(1);
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            // Every element must be a stored NewsEntity.
            NewsEntity entity = (NewsEntity) iterator.next();
            boolean read = entity.isRead;
            if (!read) {
                // The isRead value copied here is always false, because only unread entities reach
                // this line.
                newsList.add(new NewsVO(entity.newsId, entity.newsTitle, entity.newsContentText, entity.newsExpireDate, read,
                        entity.newsContentUrl, entity.newsPicUrl, entity.newsStartDate, entity.newsMemo));
                break;
            }
        }
        return newsList;
    }

    @Override
    public void accept(Object obj) {
        Object target = this.target;
        switch (this.kind) {
            case 1: {
                // Converts the emitted book record with the worker's application context and
                // stores it in the worker's book field.
                Book book = (Book) obj;
                MediaDownloadWorker worker = (MediaDownloadWorker) target;
                worker.book = BookVO.fromRecord(worker.getApplicationContext(), book);
                return;
            }
            case 3: {
                // The Uri is posted in string form as the bio-token event, then the state is
                // published.
                Uri uri = (Uri) obj;
                StateViewModel loginViewModel = (LoginViewModel) target;
                ((LoginViewModel.LoginUiState) loginViewModel.getState()).bioTokenEvent.post(uri.toString());
                loginViewModel.publishState();
                return;
            }
            case 4: {
                // No caller makes kind 4 (the media service's FINISH command of another version was
                // here; its command type is in no file).
                return;
            }
            case 7: {
                // Must be a non-null Boolean, because it is unboxed in the test below.
                Boolean planCovers = (Boolean) obj;
                OpenBookViewModel openBookViewModel = (OpenBookViewModel) target;
                // On true (a plan covers the book) it goes on as a bought book does: opened when
                // on the device, else its download offered (the readers read only the device's
                // files). On false, error visibility, message and book name are posted first and
                // then published once.
                if (planCovers) {
                    openBookViewModel.continueOpening();
                } else {
                    ((OpenBookViewModel.UiState) openBookViewModel.getState()).errorVisible.post(Boolean.TRUE);
                    ((OpenBookViewModel.UiState) openBookViewModel.getState()).errorMessage.post(openBookViewModel.getApplication().getString(R.string.open_book_failed));
                    ((OpenBookViewModel.UiState) openBookViewModel.getState()).errorDetail.post(openBookViewModel.book.publisherName);
                    openBookViewModel.publishState();
                }
                return;
            }
            default: {
                // Same search-count formatting as CallbackAdapter's default branch: the Integer
                // fills the placeholder of search_result_count.
                Object[] args = {(Integer) obj};
                BookSearchViewModel bookSearchViewModel = (BookSearchViewModel) target;
                ((BookSearchViewModel.UiState) bookSearchViewModel.getState()).resultCountText.post(bookSearchViewModel.getApplication().getString(R.string.search_result_count, args));
                bookSearchViewModel.publishState();
                return;
            }
        }
    }

    @Override
    public void onRefresh() {
        BookcaseFragment bookcaseFragment = (BookcaseFragment) this.target;
        // Resets the scrollbar position of the refresh layout, then starts the background work for
        // the view model's application.
        bookcaseFragment.refreshLayout.setVerticalScrollbarPosition(0);
        WorkerHolder.start(bookcaseFragment.getViewModel().getApplication());
    }

    @Override
    public Object then(Task task) {
        // The task's result or failure is not examined; only the target is acted on.
        switch (this.kind) {
            // Releases one count of the latch so a thread waiting on it can continue. The returned
            // null becomes the continuation's result.
            case 5:
                ((CountDownLatch) this.target).countDown();
                return null;
            // Runs the Runnable on whichever thread executes the continuation, then returns a Task
            // already completed with null.
            default:
                ((Runnable) this.target).run();
                return Tasks.forResult(null);
        }
    }
}
