package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import com.google.gson.reflect.TypeToken
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view.js_model.Epub3TopicJS

/**
 * List<[Epub3TopicJS]> 的泛型型別
 */
class TopicListType : TypeToken<List<Epub3TopicJS>>()
