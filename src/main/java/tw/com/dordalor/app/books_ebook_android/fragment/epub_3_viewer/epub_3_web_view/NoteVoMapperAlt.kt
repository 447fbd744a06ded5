/*
 * Performs the same conversion as NoteVoMapper through NoteVO.from, as a separate singleton with
 * identical behavior.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import io.reactivex.rxjava3.functions.Function
import app.book.model2.NoteDO as Note
import tw.com.dordalor.app.books_ebook_android.model.NoteVO

object NoteVoMapperAlt : Function<Note, NoteVO> {
  override fun apply(n: Note): NoteVO = NoteVO.from(n)
}
