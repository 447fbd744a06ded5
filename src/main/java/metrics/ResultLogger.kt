package metrics

import android.content.Context

/**
 * Screen measures for the EPUB 3 page: the page reports touch positions in density-independent
 * pixels, so the web view's width is converted the same way before the tap zones are compared.
 */
object ResultLogger {
    /** A width in pixels as density-independent pixels on this display. */
    @JvmStatic
    fun convertWidth(context: Context, widthPx: Int): Int =
        (widthPx / context.resources.displayMetrics.density).toInt()
}
