package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import epub.EpubTurningMode as ReflowTips
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards the reflow tips of each UI state to [collector].
 */
class Epub3ViewerStateFlowCollector(
    val collector: FlowCollector<ReflowTips>
) : FlowCollector<Epub3ViewerActivityViewModel.State> {

    /**
     * Every state is forwarded, even when its tips did not change; the loader's
     * distinctUntilChanged drops the repeats.
     */
    override suspend fun emit(value: Epub3ViewerActivityViewModel.State) {
        return collector.emit(value.turningMode)
    }

}
