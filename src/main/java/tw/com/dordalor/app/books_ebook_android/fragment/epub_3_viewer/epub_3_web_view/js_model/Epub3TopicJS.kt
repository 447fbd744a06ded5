/*
 * A recursive entry tree: subitems holds children of the same type, to any depth.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view.js_model

import androidx.annotation.Keep

/**
 * Every field has a default, so a bare construction gives empty strings, an empty list and a null
 * linear.
 */
@Keep
data class Epub3TopicJS(
    val displayHref: String = "",
    val fileName: String = "",
    val href: String = "",
    val id: String = "",
    val label: String = "",
    val linear: Boolean? = null,
    val parent: String = "",
    val subitems: List<Epub3TopicJS> = emptyList()
)
