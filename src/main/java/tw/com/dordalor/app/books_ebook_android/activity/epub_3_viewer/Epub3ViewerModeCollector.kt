package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards the mode of each UI state to [collector].
 */
class Epub3ViewerModeCollector(
    val collector: FlowCollector<Epub3ViewerActivityViewModel.Epub3ViewerUiState.Epub3ViewerUiMode?>
) : FlowCollector<Epub3ViewerActivityViewModel.Epub3ViewerUiState> {

    /**
     * A null mode is forwarded too; the top bar collector reads it as closing the drawer.
     */
    override suspend fun emit(value: Epub3ViewerActivityViewModel.Epub3ViewerUiState) {
        return collector.emit(value.mode)
    }

}
