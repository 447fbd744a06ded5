/*
 * Carries one event message: an event name plus an untyped JSON payload that defaults to JSON null
 * rather than Kotlin null.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view.js_model

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.JsonNull

@Keep
data class Epub3MessageJS(
    val data: JsonElement = JsonNull.INSTANCE,
    val event: String = ""
)
