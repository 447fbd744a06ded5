package tw.com.dordalor.app.books_ebook_android.fragment.bookcase;

import app.background.EventDispatcher;
import app.dravevo.BookRepository2;
import app.callbacks.CallbackWrapper;
import app.checks.IntPreconditions;
import app.common.HashUtil;
import app.helper.FragmentTransactionHelper;
import app.home.CallbackAdapter;
import app.repository.BookInsertAdapter;

import java.util.List;

/**
 * a() passes list, with mode 1, to a BookInsertAdapter over bookRepository and chains further
 * steps on the result. The subscription is handed to loadDisposable.
 */
public final class LoadBooksObserver implements T7.d_2 {
    public final BookcaseViewModel model;
    public final List list;

    @Override
    public final void a() {
        BookcaseViewModel bookcaseViewModel = this.model;
        U7.b_2 loadDisposable = bookcaseViewModel.loadDisposable;
        BookRepository2 bookRepository = (BookRepository2) bookcaseViewModel.bookRepository;
        BookInsertAdapter insertAdapter = new BookInsertAdapter(bookRepository, 1, this.list);
        g8.g_2 fromCallable = new g8.g_2<>(insertAdapter);
        IntPreconditions preconditions = new IntPreconditions(6);
        T7.r_2 mapped = new g8.i_2<>(fromCallable, preconditions);
        i8.e_2 scheduler = q8.a_2.c;
        // The same scheduler instance is applied here and again at the end of the chain, after the
        // S7.b_2 step.
        g8.m_2 subscribed = mapped.i(scheduler);
        CallbackAdapter callbackAdapter = new CallbackAdapter(8, this);
        g8.e_2 first = new g8.e_2<>(subscribed, callbackAdapter);
        CallbackWrapper callbackWrapper = new CallbackWrapper(5);
        g8.e_2 second = new g8.e_2<>(first, callbackWrapper);
        HashUtil hashUtil = new HashUtil(9);
        T7.r_2 result = new g8.e_2<>(second, hashUtil).g(S7.b_2.a()).i(scheduler);
        EventDispatcher eventDispatcher = new EventDispatcher(11, this);
        FragmentTransactionHelper fragmentTransactionHelper = new FragmentTransactionHelper(5);
        a8.e_2 consumerObserver = new a8.e_2<>(eventDispatcher, fragmentTransactionHelper);
        // The observer is subscribed first and then handed to loadDisposable.
        result.a(consumerObserver);
        loadDisposable.b(consumerObserver);
    }

    /**
     * Posts the same failure message id used by FetchBooksObserver and ArchiveBooksObserver. No
     * job is cancelled on this path.
     */
    @Override
    public final void c(Throwable th) {
        BookcaseViewModel bookcaseViewModel = this.model;
        ((BookcaseViewModel.UiState) bookcaseViewModel.getState()).toastMessage.post(bookcaseViewModel.getApplication().getString(2131951921));
        bookcaseViewModel.publishState();
    }

    @Override
    public final void d(U7.c_2 disposable) {
    }

    public LoadBooksObserver(BookcaseViewModel bookcaseViewModel, List list) {
        this.model = bookcaseViewModel;
        this.list = list;
    }
}
