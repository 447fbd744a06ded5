/*
 * Captures HashMap<String, String> as a generic type so Gson can deserialize the viewer cache.
 */
package tw.com.dordalor.app.books_ebook_android.epub_viewer.repository;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

class FileRepositoryImp$1 extends TypeToken<HashMap<String, String>> {
    public FileRepositoryImp$1() {}
}
