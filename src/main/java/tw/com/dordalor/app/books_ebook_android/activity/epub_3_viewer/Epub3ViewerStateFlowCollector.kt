package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import util.ReflowTips
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards the reflow tips of each UI state to [collector].
 */
class Epub3ViewerStateFlowCollector(
    val collector: FlowCollector<ReflowTips>
) : FlowCollector<Epub3ViewerActivityViewModel.Epub3ViewerUiState> {

    /**
     * Every state is forwarded, even when its tips did not change; the loader's
     * distinctUntilChanged drops the repeats.
     */
    override suspend fun emit(value: Epub3ViewerActivityViewModel.Epub3ViewerUiState) {
        return collector.emit(value.reflowTips)
    }

}
