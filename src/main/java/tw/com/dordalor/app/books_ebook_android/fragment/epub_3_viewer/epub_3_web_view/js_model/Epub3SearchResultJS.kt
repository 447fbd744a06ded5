/*
 * Pairs a matched text snippet with the CFI string that locates it.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view.js_model

import androidx.annotation.Keep

@Keep
data class Epub3SearchResultJS(
    val cfi: String,
    val text: String
)
