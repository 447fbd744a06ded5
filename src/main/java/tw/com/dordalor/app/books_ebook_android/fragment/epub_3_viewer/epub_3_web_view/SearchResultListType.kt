package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import com.google.gson.reflect.TypeToken
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view.js_model.Epub3SearchResultJS

/**
 * List<[Epub3SearchResultJS]> 的泛型型別
 */
class SearchResultListType : TypeToken<List<Epub3SearchResultJS>>()
