package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards the mode of each UI state to [collector].
 */
class Epub3ViewerModeCollector(
    val collector: FlowCollector<Epub3ViewerActivityViewModel.State.EndDrawerContent?>
) : FlowCollector<Epub3ViewerActivityViewModel.State> {

    /**
     * A null mode is forwarded too; the top bar collector reads it as closing the drawer.
     */
    override suspend fun emit(value: Epub3ViewerActivityViewModel.State) {
        return collector.emit(value.endDrawerContent)
    }

}
