package app.booklist;

import app.util.BookListType;

import app.callbacks.SourceCallable;

import app.carousel.CarouselViewModel;
import app.content.ScopedContent;
import app.content.StateViewModel;
import app.book2.ContentMeta;
import app.dravevo.AppComponents;
import app.dravevo.BookListSource;
import app.dravevo.ServiceLocator;
import app.functions.SourceFunction;
import app.repository.ContentRepository;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import java.util.List;

public final class BookListViewModel extends StateViewModel {
    /**
     * The key is built from CarouselViewModel's simple name, not this class's. Whatever stores the
     * list type must use the same string.
     */
    public static final String bookListTypeKey = CarouselViewModel.class.getSimpleName() + ".KEY_BOOK_LIST_TYPE";
    public final ContentRepository repository;

    public final U7.b_2 disposables;
    public List<ContentMeta> books;

    public BookListViewModel(Application application, SavedStateHandle savedStateHandle) {
        super(application);
        ServiceLocator.getSessionStore(application);
        this.repository = ServiceLocator.getLanguageStore(application);

        AppComponents components;
        // The shared AppComponents is created at most once, under the ServiceLocator class lock.
        synchronized (ServiceLocator.class) {
            if (ServiceLocator.appComponents == null) {
                ServiceLocator.appComponents = new AppComponents(application);
            }
            components = ServiceLocator.appComponents;
        }
        BookListType type = (BookListType) savedStateHandle.get(bookListTypeKey);
        disposables = new U7.b_2();
        components.getClass();

        // Load the book list
        SourceCallable callable = new SourceCallable(6, components);
        T7.r_2 callableSource = new g8.a_2<>(callable);
        i8.e_2 io = q8.a_2.c;
        g8.j_2 scheduledSource = callableSource.i(io).g(io);
        SourceFunction function = new SourceFunction(6, components);
        g8.f_2 mappedSource = new g8.f_2<>(scheduledSource, function);
        b8.l_2 single = new b8.l_2(mappedSource, Y7.a_2.h);
        BookListSource listSource = new BookListSource(1, components);
        g8.m_2 createdSource = new g8.g_2<>(listSource).i(io);
        T7.r_2 merged = new g8.b_2<>(createdSource, single).g(S7.b_2.a());
        // Kind 0 sends results to ResultCallback.f, which replaces books, sets them into the state
        // and publishes it.
        ResultCallback callback = new ResultCallback(0, this);
        a8.e_2 observer = new a8.e_2<>(callback, Y7.a_2.f);
        merged.a(observer);
        // Registered so that onCleared, through disposables.f(), reaches this subscription.
        disposables.b(observer);
    }

    @Override
    public final void onCleared() {
        disposables.f();
    }

    @Override
    public final Object createState() {
        return new BookListState();
    }

    /**
     * Holds both the book list and the message that BookGridItemClickListener writes on a "push"
     * item.
     */
    public static final class BookListState {
        public final ScopedContent<List<ContentMeta>> books = new ScopedContent<>();
        public final ScopedContent<String> message = new ScopedContent<>();
    }
}
