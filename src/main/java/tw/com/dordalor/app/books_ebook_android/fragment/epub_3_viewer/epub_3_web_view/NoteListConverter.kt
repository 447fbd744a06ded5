/*
 * Converts an untyped list into a NoteVO list by delegating to NoteVO.fromList.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import tw.com.dordalor.app.books_ebook_android.model.NoteVO

object NoteListConverter : Function1<List<*>, List<NoteVO>> {
    override fun invoke(list: List<*>): List<NoteVO> = NoteVO.fromList(list)
}
