/*
 * Projects a Flow of viewer UI state into a Flow of media-preparing flags; each collect subscribes
 * to the source again through a new LoadingFlagCollector.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityViewModel.State as Epub3ViewerUiState

internal class LoadingFlagFlow(
    private val source: Flow<Epub3ViewerUiState>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(LoadingFlagCollector(collector))
    }
}
