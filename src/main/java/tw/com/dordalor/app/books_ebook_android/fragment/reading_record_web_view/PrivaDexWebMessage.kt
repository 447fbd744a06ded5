/*
 * Models one message from the web page: an event name plus JSON data.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.reading_record_web_view

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.JsonNull

@Keep
data class PrivaDexWebMessage(
    val data: JsonElement = JsonNull.INSTANCE,
    val event: String = ""
) {

    /**
     * Throws if data is not a JSON object or lacks a book_uni_id value.
     */
    fun getBookUniId(): String = data.asJsonObject.getAsJsonPrimitive("book_uni_id").asString
}
