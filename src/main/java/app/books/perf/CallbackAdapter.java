/*
 * Adapts one object to many single-method callback interfaces: a caller supplies a kind code and a
 * target, and each callback casts the target to the type it expects and forwards to it. Only apply
 * and accept look at kind; the other callbacks assume the target already has the one type they
 * cast to and fail with ClassCastException otherwise. The only shared state is the two final
 * fields set once in the constructor.
 */
package app.books.perf;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.load.model.Headers;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.book.model2.Book;
import io.reactivex.rxjava3.functions.Consumer;
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;
import app.epub.contract.LoadCallback;
import events.Mapper;
import handler.ResultHandler;
import app.util.BookLayout;
import app.home.recommend.RecommendViewModel;
import search.SearchFragment;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.widget.ThumbnailContainer;
import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.reading_record.PrivaDexFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.reading_record.IntegerAxisFormatter;
import tw.com.dordalor.app.books_ebook_android.fragment.archive_manage.ArchiveManageViewModel;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.SearchBookTabVO;

/**
 * Serves many single-method listeners; {@code kind} selects the behaviour where one
 * method is shared by several of them.
 */
public final class CallbackAdapter implements Consumer,
        ThumbnailContainer.ThumbnailClickListener,
        ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener, Mapper,
        TabLayoutMediator.TabConfigurationStrategy, Headers {

    /**
     * Receiver that every callback casts to its own expected type, so its runtime type must match
     * whichever interface this instance is registered as.
     */
    public final Object target;
    /**
     * Chooses the branch in apply (5 versus any other value) and in accept (4, 6, or ignored); the
     * other callbacks never read it.
     */
    public final int kind;

    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(Object result) {
        // The result is passed on to the handler unchanged; its result code and data are not
        // checked here.
        ActivityResult activityResult = (ActivityResult) result;
        ResultHandler resultHandler = (ResultHandler) target;
        resultHandler.handle(activityResult);
    }

    @Override
    public void onRefresh() {
        IntegerAxisFormatter formatter = PrivaDexFragment.INTEGER_FORMATTER;
        PrivaDexFragment fragment = (PrivaDexFragment) target;
        // Pull to refresh starts the sync work; the page's flows follow what it stores.
        fragment.getPrivaDexViewModel().getWorkService().begin();
    }

    /**
     * Turns a Book into the Completable that logs its archive action, stamped with the current time.
     */
    @Override
    public Object apply(Object result) {
        // Kind 5 sends the book to the archive view model and every other kind sends it to the
        // bookcase view model; the two branches also swap the two boolean flags given to logAction
        // (false, true here; true, false below).
        if (kind == 5) {
            // The archive screen's unhide of one book: logged as taken out of the archive.
            Book book = (Book) result;
            ArchiveManageViewModel model = (ArchiveManageViewModel) target;
            BookVO vo = BookVO.fromRecord(model.getApplication(), book);
            int code = BookLayout.toLayoutType(vo.contentFormat);
            if (code == 0) {
                // throw null raises a NullPointerException, so a format that maps to code 0 aborts
                // the mapping instead of returning a Completable.
                throw null;
            }
            return model.archiveService.logAction(code, vo.bookId, vo.providerName, false, true, System.currentTimeMillis());
        }
        Book book = (Book) result;
        BookcaseViewModel model = (BookcaseViewModel) target;
        BookVO vo = BookVO.fromRecord(model.getApplication(), book);
        int code = BookLayout.toLayoutType(vo.contentFormat);
        // a type without a code cannot be logged
        if (code == 0) {
            // As in the archive branch, the NullPointerException ends the mapping for this book
            // before anything is logged.
            throw null;
        }
        long currentTimeMillis = System.currentTimeMillis();
        String version = vo.providerName;
        return model.actionLogRepository.logAction(code, vo.bookId, version, true, false, currentTimeMillis);
    }

    @Override
    public void accept(Object object) {
        // Kind 4 hands the emitted LiveData to the recommend view model, kind 6 reports the
        // emitted value to the load callback as an Exception, and any other kind drops the value.
        switch (kind) {
            case 4:
                RecommendViewModel.observeBookList((RecommendViewModel) target, (LiveData) object);
                break;
            case 6:
                ((LoadCallback)target).onError((Exception)object);
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        // position indexes the view model's tab list, so the tab count given to the mediator must
        // not exceed that list's size or get throws IndexOutOfBoundsException.
        List<SearchBookTabVO> searchBookTabVOList = ((SearchFragment)target).getViewModel().getTabs();
        // A null list stops here with a NullPointerException rather than failing later at get.
        Objects.requireNonNull(searchBookTabVOList);
        tab.setText(searchBookTabVOList.get(position).label);
    }

    @Override
    public Map getHeaders() {
        // Delegates to the carousel item, so image requests carry whatever headers that item
        // holds.
        return ((CarouselItem)target).getHeaders();
    }
}
