/*
 * Forwards a view state downstream only when both its color filter and its sort order are set.
 * States missing either one are dropped.
 */
package app.quasavo

import kotlinx.coroutines.flow.FlowCollector
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list_toolbar.QuasaVoViewModel.ViewState

class NoteListFilterCollector<T>(
    val upstream: FlowCollector<T>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val viewState = value as ViewState
        if (viewState.colorFilter != null && viewState.sortOrder != null) {
            upstream.emit(value)
        }
    }
}
