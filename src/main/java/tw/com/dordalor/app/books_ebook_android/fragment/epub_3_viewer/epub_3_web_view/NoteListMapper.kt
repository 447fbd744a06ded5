/*
 * Does the same conversion as NoteListConverter, returning NoteVO.fromList's result for the list.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import tw.com.dordalor.app.books_ebook_android.model.NoteVO

object NoteListMapper : Function1<List<*>, List<NoteVO>> {
    override fun invoke(list: List<*>): List<NoteVO> = NoteVO.fromList(list)
}
