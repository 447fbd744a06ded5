package tw.com.dordalor.app.books_ebook_android.fragment.note.note_list

import androidx.paging.PagingData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.dordalor.app.books_ebook_android.model.NoteVO

// Hands each new page of notes to the list adapter on the main thread.
suspend fun NoteListFragment.collectNotes(
    pagingData: PagingData<NoteVO>
) {
    // submitData suspends while this PagingData stays current and returns only once a newer one
    // replaces it or the caller is cancelled.
    return withContext(Dispatchers.Main) {
        adapter!!.submitData(pagingData)
    }
}
