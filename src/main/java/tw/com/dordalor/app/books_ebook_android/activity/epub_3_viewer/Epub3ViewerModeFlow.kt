/*
 * Each collect call collects upstream afresh and wraps the downstream collector in a mode
 * collector, so every UI state becomes its endDrawerContent value, null included.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the UI state flow to its mode.
 */
class Epub3ViewerModeFlow(
    val upstream: Flow<Epub3ViewerActivityViewModel.State>
) : Flow<Epub3ViewerActivityViewModel.State.EndDrawerContent?> {

    override suspend fun collect(collector: FlowCollector<Epub3ViewerActivityViewModel.State.EndDrawerContent?>) {
        return upstream.collect( Epub3ViewerModeCollector(collector = collector) )
    }

}
