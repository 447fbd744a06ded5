package app.privadex

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.bookshelf.BookPagedListAdapter
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import tw.com.dordalor.app.books_ebook_android.fragment.reading_record.PrivaDexFragment

/**
 * Started by the reading records' onViewCreated with the book list's adapter (completion: the Java
 * form's continuation, unused): each time the user data sync ends (pull to refresh starts it), the
 * list of books loads again from what the sync stored.
 */
class LoadPrivaDexCoroutine(
    private val fragment: PrivaDexFragment,
    completion: Continuation<*>?,
    private val adapter: BookPagedListAdapter,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.privaDexViewModel.isWorking.distinctUntilChanged().drop(1).collect { working ->
                if (!working) adapter.refresh()
            }
        }
    }
}
