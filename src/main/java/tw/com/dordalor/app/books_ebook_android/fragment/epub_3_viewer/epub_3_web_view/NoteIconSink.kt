/*
 * Picks the note icon from the current bookmark's highlight color and whether it has text, shows
 * it, then passes the note to the fragment's callback, if one is set.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import kotlinx.coroutines.flow.FlowCollector
import app.util.HighlightColor
import tw.com.dordalor.app.books_ebook_android.R
import tw.com.dordalor.app.books_ebook_android.model.NoteVO

/** Shows the icon for the current note's color and notifies the fragment's callback. */
internal class NoteIconSink(
    private val fragment: Epub3WebViewFragment,
) : FlowCollector<NoteVO?> {
    override suspend fun emit(value: NoteVO?) {
        val binding = fragment.binding!!
        // The icon variant depends on whether the note has any text
        val resourceId = value?.let {
            // Yellow uses the orange drawables and red uses the pink ones; empty note text gets
            // the plain icon, otherwise the filter variant, so green with text gives
            // ic_book_green_filter.
            when (it.color) {
                HighlightColor.BLUE -> if (it.contentText.isEmpty()) R.drawable.ic_book_blue else R.drawable.ic_book_blue_filter
                HighlightColor.GREEN -> if (it.contentText.isEmpty()) R.drawable.ic_book_green else R.drawable.ic_book_green_filter
                HighlightColor.YELLOW -> if (it.contentText.isEmpty()) R.drawable.ic_book_orange else R.drawable.ic_book_orange_filter
                HighlightColor.RED -> if (it.contentText.isEmpty()) R.drawable.ic_book_pink else R.drawable.ic_book_pink_filter
                else -> throw RuntimeException("Unexpected color of ${it.color.name}")
            }
        }
        if (resourceId == null) {
            binding.imageView.setImageDrawable(null)
        } else {
            binding.imageView.setImageResource(resourceId)
        }
        // Runs after the icon is updated, and also with null when no note is current.
        fragment.callback?.onNoteChanged(value)
    }
}
