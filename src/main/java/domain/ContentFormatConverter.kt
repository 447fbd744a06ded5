package domain

import app.util.BookLayout

/**
 * Turns a book's content format into the kind of note list whose filters apply to it.
 */
object ContentFormatConverter {
    /** "fixedLayout", "reflowAble", "audio", "video", or "general" for no book. */
    @JvmStatic
    fun convert(contentFormat: BookLayout?): String = BookLayout.toLayoutKey(contentFormat)
}
