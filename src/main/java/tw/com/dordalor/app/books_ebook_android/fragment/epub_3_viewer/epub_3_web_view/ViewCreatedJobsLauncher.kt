/*
 * Starts the collectors and observers the fragment needs once its view exists, each as its own
 * child coroutine of the receiver scope, so they run side by side and all stop when that scope is
 * cancelled.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun CoroutineScope.launchViewCreatedJobs(fragment: Epub3WebViewFragment) {
    // Jobs launched on Dispatchers.Main run on the main thread, while the rest inherit the scope's
    // context; launch order does not set the order in which jobs first run.
    launch { ModelFlowCollector(fragment)() }
    launch(Dispatchers.Main) { BookFormatObserver(fragment)() }
    launch(Dispatchers.Main) { observeNotes(fragment) }
    launch(Dispatchers.Main) { observeNoteIcons(fragment) }
    launch(Dispatchers.Main) { observeDisplayInfo(fragment) }
    launch(Dispatchers.Main) { ModelStateCollector(fragment).collect() }
    launch(Dispatchers.Main) { PageLabelVisibilityCollector(fragment).collect() }
    launch(Dispatchers.Main) { TopicVisibilityCollector(fragment).collect() }
    launch { ListenerNotifyCollector(fragment).collect() }
    launch { ItemFlowCollector(fragment)() }
    launch { IntegerFlowCollector(fragment)() }

    launch { PageListCollectingCoroutine(fragment) }
    launch { PageListStateCoroutine(fragment) }
    launch { LoadStateCoroutine(fragment) }
    launch { TopicListCoroutine(fragment) }

    launch(Dispatchers.Main) { TitleObserver(fragment)() }
    launch { DirectionObserver(fragment)() }
}
