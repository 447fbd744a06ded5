package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Starts every view-scoped collector in this scope. They all end together when the scope is
 * cancelled.
 */
internal fun CoroutineScope.launchViewCreatedJobs(fragment: Epub3WebViewFragment) {
    launch(block = ModelFlowCollector(fragment))
    // Collectors given Dispatchers.Main touch views. Those without a dispatcher run on the scope's
    // own dispatcher.
    launch(Dispatchers.Main, block = BookFormatObserver(fragment))
    launch(Dispatchers.Main, block = ObserveNoteCollector(fragment))
    launch(Dispatchers.Main, block = NoteIconCollector(fragment))
    launch(Dispatchers.Main, block = DisplayInfoCollector(fragment))
    launch(Dispatchers.Main, block = ModelStateCollector(fragment))
    launch(Dispatchers.Main, block = PageLabelVisibilityCollector(fragment))
    launch(Dispatchers.Main, block = TopicVisibilityCollector(fragment))
    launch(block = ListenerNotifyCollector(fragment))
    launch(block = ItemFlowCollector(fragment))
    launch(block = IntegerFlowCollector(fragment))

    // Each job runs on its own, so launch order does not set which collector receives first.
    launch(block = PageListCollectingCoroutine(fragment))
    launch(block = PageListStateCoroutine(fragment))
    launch(block = LoadStateCoroutine(fragment))
    launch(block = TopicListCoroutine(fragment))

    launch(Dispatchers.Main, block = TitleObserver(fragment))
    launch(block = DirectionObserver(fragment))
}
