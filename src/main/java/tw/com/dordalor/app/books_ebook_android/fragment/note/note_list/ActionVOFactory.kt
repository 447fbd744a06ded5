package tw.com.dordalor.app.books_ebook_android.fragment.note.note_list

import android.os.Bundle
import tw.com.dordalor.app.books_ebook_android.model.ActionVO

/**
 * ActionVO with the parameter names that the note list passes by name: the action id, the icon,
 * the label and the extras, in the order of ActionVO's own constructor.
 */
fun ActionVO(name: String, icon: Int?, text: String, data: Bundle?): ActionVO = ActionVO(name, icon, text, data)
