package app.quasavo

import app.util.NoteListColor
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list_toolbar.QuasaVoViewModel

/**
 * The toolbar's colour radio started in its view model's scope (completion: the Java form's
 * continuation, unused): stores the colour filter chosen for this kind of list.
 */
class RealConnection(
    private val viewModel: QuasaVoViewModel,
    private val color: NoteListColor,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.setNoteListColorCoroutine(color)
    }
}
