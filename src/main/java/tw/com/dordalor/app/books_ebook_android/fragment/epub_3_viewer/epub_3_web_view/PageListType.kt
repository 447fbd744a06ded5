package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import com.google.gson.reflect.TypeToken
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view.js_model.Epub3PageJS

/**
 * List<[Epub3PageJS]> 的泛型型別
 */
class PageListType : TypeToken<List<Epub3PageJS>>()
