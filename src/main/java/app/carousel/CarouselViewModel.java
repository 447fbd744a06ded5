/*
 * Backs a banner section. It reads the section type from the saved state, maps it to a slider id,
 * and starts a single fetch through the session repository for that id when the model is built. UI
 * changes reach the fragment as a UiState whose ScopedContent slots hold the banner list, a hidden
 * flag and a link to open; onBookSelected fills the link slot and publishes the state. The pending
 * fetch is tracked in a CompositeDisposable that onCleared disposes.
 */
package app.carousel;

import app.dravevo.ContentRepository;
import app.dravevo.DispatchCall;
import app.dravevo.ServiceLocator;
import app.book2.BannerEntity;
import app.content.ScopedContent;
import app.content.StateViewModel;
import app.util.HomeSectionType;

import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;

import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.internal.functions.Functions;

import java.util.List;

import app.bridge.ComponentFactory;

import io.reactivex.rxjava3.schedulers.Schedulers;

import lantelix.ResponseHandler;






public final class CarouselViewModel extends StateViewModel
{
    /**
     * Argument key shared with CarouselFragment.newInstance, built from this class's simple name.
     */
    public static final String bookListTypeKey = ComponentFactory.concat(CarouselViewModel.class.getSimpleName(), ".KEY_BOOK_LIST_TYPE");
    public final HomeSectionType listType;

    public final CompositeDisposable disposables;
    public List<BannerEntity> books;

    public CarouselViewModel(Application application, SavedStateHandle stateData)
    {
        super(application);

        ContentRepository session = ServiceLocator.getSessionStore(application);
        ServiceLocator.getLanguageStore(application);

        Integer sliderId = null;
        // Written by CarouselFragment.newInstance into the fragment arguments.
        listType = (HomeSectionType) stateData.get(bookListTypeKey);
        disposables = new CompositeDisposable();

        // cases are ordinals of the carousel list types
        switch (listType.ordinal()) {
            // Ordinals 13 to 18 map in order to slider ids 1 to 6; any other ordinal leaves
            // sliderId null, so no fetch starts.
            case 13: sliderId = 1; break;
            case 14: sliderId = 2; break;
            case 15: sliderId = 3; break;
            case 16: sliderId = 4; break;
            case 17: sliderId = 5; break;
            case 18: sliderId = 6; break;
        }

        if (sliderId != null) {
            ContentRepository repo = (ContentRepository) session;
            repo.getClass();

            DispatchCall call = new DispatchCall(repo, 0, sliderId);
            // The call runs on the io scheduler and its result is delivered on the main thread,
            // where the UI reads state.
            Single obs = new SingleFromCallable(call)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

            ResponseHandler handler = new ResponseHandler(1, this);
            // Functions.ON_ERROR_MISSING passes a failed fetch to RxJavaPlugins.onError rather
            // than to a handler here.
            ConsumerSingleObserver resultObserver = new ConsumerSingleObserver(handler, Functions.ON_ERROR_MISSING);
            obs.subscribe(resultObserver);

            // Tracked so that onCleared() disposes the pending fetch along with the model.
            disposables.add(resultObserver);
        }
    }

    @Override
    public final void onCleared()
    {
        disposables.dispose();
    }

    @Override
    public final Object createState()
    {
        // A fresh state whose slots start without content.
        return new UiState();
    }

    /**
     * The position comes from the fragment's carousel listener and indexes books directly, so
     * books must be assigned and hold an entry at that index. An empty list, or a banner whose
     * link is null or empty, publishes nothing.
     */
    public final void onBookSelected(int book)
    {
        if (!books.isEmpty()) {
            BannerEntity banner = books.get(book);
            String url = banner.linkUrl;
            // Storing the link and publishing makes the fragment's setState open it with
            // ACTION_VIEW.
            if (url != null && !url.isEmpty()) {
                ((UiState) lazyState.getValue()).link.setContent(url);
                publishState();
            }
        }
    }

    /**
     * The fragment reads each slot and gets null when there is nothing to apply.
     */
    public static final class UiState
    {
        public final ScopedContent<List<CarouselItem>> books = new ScopedContent<>();
        public final ScopedContent<Boolean> hidden = new ScopedContent<>();
        public final ScopedContent<String> link = new ScopedContent<>();
    }
}
