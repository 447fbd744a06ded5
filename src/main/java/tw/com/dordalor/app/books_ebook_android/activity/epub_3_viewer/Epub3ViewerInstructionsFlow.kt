/*
 * Each collect call collects upstream afresh and wraps the downstream collector, so every state
 * becomes its instructionsType mapped to BookFormat by enum name, or null.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import app.util.BookFormat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the UI state flow to its book format.
 */
class Epub3ViewerInstructionsFlow(
    val upstream: Flow<Epub3ViewerActivityViewModel.State>
) : Flow<BookFormat?> {

    override suspend fun collect(collector: FlowCollector<BookFormat?>) {
        return upstream.collect( Epub3ViewerInstructionsStateCollector(collector = collector) )
    }

}
