/*
 * Describes one page location: a CFI string, page numbers and index, optional text, label and
 * image name, and a nested page-of-total count.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view.js_model

import androidx.annotation.Keep

@Keep
data class Epub3PageJS(
    val absolutePage: Int,
    val cfi: String,
    val contentText: String?,
    val displayed: Displayed,
    val href: String = "",
    val index: Int,
    val label: String?,
    val originalPage: Int?,
    val imgFileName: String?
) {
    /**
     * Plain class whose hand-written equals, hashCode and toString give the value behavior a data
     * class would.
     */
    class Displayed(
        val page: Int,
        val total: Int
    ) {
        override fun toString(): String {
            return "Displayed(page=${page}, total=${total})"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Displayed) return false

            if (page != other.page) return false
            if (total != other.total) return false

            return true
        }

        /**
         * Hashes as 31 * page + total, so page 3 of 10 gives 103, and objects equal by page and
         * total hash alike.
         */
        override fun hashCode(): Int {
            var result = page.hashCode()
            result = 31 * result + total.hashCode()
            return result
        }
    }
}
