// Stand-in for AndroidX Paging 3 (androidx.paging:paging-runtime, not served here): written from its callers, not the library.
package androidx.paging;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.Flow;

/** The LiveData side of {@code cachedIn}. */
public final class PagingLiveData {
    private PagingLiveData() {
    }

    /**
     * Keeps the paged lists of {@code source} in {@code viewModel}'s scope, so that a new observer
     * gets the latest one again and its loaded pages survive while the view model lives.
     */
    public static <T> LiveData<PagingData<T>> cachedIn(LiveData<PagingData<T>> source, ViewModel viewModel) {
        Flow<PagingData<T>> cached = CachedPagingDataKt.cachedIn(FlowLiveDataConversions.asFlow(source),
                ViewModelKt.getViewModelScope(viewModel));
        return FlowLiveDataConversions.asLiveData(cached, EmptyCoroutineContext.INSTANCE, 5000L);
    }
}
