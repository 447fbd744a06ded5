/*
 * Wraps a flow collector so that each emitted paging value is mapped by NotePagingMapper before it
 * reaches the downstream collector.
 */
package app.notelist

import androidx.paging.PagingData
import app.util.transformFlow
import kotlinx.coroutines.flow.FlowCollector
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListViewModel.NotePagingMapper

class NoteListMapCollector<T>(
    val upstream: FlowCollector<T>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value that is not PagingData throws ClassCastException here.
        val pagingData = value as PagingData<Any>
        upstream.emit(pagingData.transformFlow(NotePagingMapper(2, null)) as T)
    }
}
