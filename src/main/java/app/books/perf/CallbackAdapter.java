package app.books.perf;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.exoplayer2.l_2;
import com.google.android.exoplayer2.source.m_2;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.perf.FirebasePerfRegistrar;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.book.model2.Book;
import io.reactivex.rxjava3.functions.Consumer;
import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;
import components.ComponentContainer;
import components.ComponentFactory;
import components.ComponentKey;
import connector.Connector;
import app.epub.contract.LoadCallback;
import events.Mapper;
import events.ViewEventListener;
import handler.ResultHandler;
import holder.SettableHolder;
import kinds.TypeCodes;
import kotlin.Lazy;
import lazy.Providers;
import reader.ReaderView;
import app.home.recommend.RecommendViewModel;
import search.SearchFragment;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.widget.ThumbnailContainer;
import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.reading_record.PrivaDexFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.reading_record.PrivaDexFragment.IntegerAxisFormatter;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.SearchBookTabVO;

/**
 * Serves many single-method listeners; {@code kind} selects the behaviour where one
 * method is shared by several of them.
 */
public final class CallbackAdapter implements ComponentFactory, Consumer, ReaderView.Listener,
        ThumbnailContainer.ThumbnailClickListener, ViewEventListener, l_2.e_2,
        ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener, Providers.Listener, Mapper,
        TabLayoutMediator.TabConfigurationStrategy, m_2.a_2 {

    /**
     * Each method casts this to the type it expects, so an adapter built for one listener throws
     * ClassCastException if used as another.
     */
    public final Object target;
    /**
     * Only f reads this: 4 and 6 select a branch there, and any other value makes f do nothing.
     */
    public final int kind;

    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        ResultHandler resultHandler = (ResultHandler) target;
        resultHandler.handle(activityResult);
    }

    @Override
    public void onRefresh() {
        IntegerAxisFormatter formatter = PrivaDexFragment.axisFormatter;
        PrivaDexFragment fragment = (PrivaDexFragment) target;
        fragment.getViewModel().recordPager.refresh();
    }

    /**
     * Turns a Book into the result of saving its record, stamped with the current time.
     */
    @Override
    public Object apply(Object result) {
        Book book = (Book) result;
        String tag = BookcaseViewModel.TAG;
        BookcaseViewModel model = (BookcaseViewModel) target;
        BookVO vo = BookVO.from(model.getApplication(), book);
        int code = TypeCodes.codeOf(vo.type);
        // a type without a code cannot be saved
        if (code == 0) {
            throw null;
        }
        long currentTimeMillis = System.currentTimeMillis();
        String version = vo.version;
        return model.bookRepository.saveBookRecord(code, vo.bookId, version, true, false, currentTimeMillis);
    }

    @Override
    public void accept(Object object) {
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
    public void setProvider(Lazy lazy) {
        SettableHolder holder = (SettableHolder) target;
        // The lazy value is resolved now, when the provider is set, not when the holder is read.
        Connector connector = (Connector) lazy.get();
        holder.value.set(connector);
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        List<SearchBookTabVO> searchBookTabVOList = ((SearchFragment)target).getViewModel().getTabs();
        // A missing tab list fails here with NullPointerException instead of at the lookup below.
        Objects.requireNonNull(searchBookTabVOList);
        // position must lie within the tab list, or get throws IndexOutOfBoundsException.
        tab.setText(searchBookTabVOList.get(position).label);
    }

    @Override
    public Object create(ComponentContainer container) {
        return FirebasePerfRegistrar.b((ComponentKey) target, container);
    }

    @Override
    public Map getHeaders() {
        // Returns the item's own map, so changes made by the caller are visible to the item.
        return ((CarouselItem)target).getHeaders();
    }
}
