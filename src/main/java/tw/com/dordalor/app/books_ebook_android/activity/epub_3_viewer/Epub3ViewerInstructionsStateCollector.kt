package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import app.util.BookFormat
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards the book format of each UI state to [collector].
 */
class Epub3ViewerInstructionsStateCollector(
    val collector: FlowCollector<BookFormat?>
) : FlowCollector<Epub3ViewerActivityViewModel.State> {

    /**
     * A null format is forwarded too, so the instructions collector can remove the tutorial.
     */
    override suspend fun emit(value: Epub3ViewerActivityViewModel.State) {
        return collector.emit(value.instructionsType?.let { BookFormat.valueOf(it.name) })
    }

}
