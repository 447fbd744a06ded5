/*
 * Observer that, on each new annotation list, rebuilds a shared map from annotation uuid to that
 * annotation's JSON, then passes the whole map to the bridge's bookmark update. The map is cleared
 * first, so it holds only the latest list, and a repeated uuid keeps the later annotation. Any
 * exception while converting or sending is printed and swallowed, which can leave the map partly
 * filled.
 */
package app.dispatch;

import java.util.HashMap;
import java.util.List;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.model.Annotation2;

public final class ReaderMapObserver implements androidx.lifecycle.Observer {

    public final EpubViewerFragment self;
    public final HashMap bookmarksByUuid;

    public ReaderMapObserver(EpubViewerFragment self, HashMap bookmarks) {
        this.self = self;
        this.bookmarksByUuid = bookmarks;
    }

    @Override
    public final void onChanged(Object params) {
        HashMap bookmarks = bookmarksByUuid;
        List annotationList = (List) params;
        EpubViewerFragment epubViewerFragment = self;
        try {
            bookmarks.clear();
            for (Annotation2 annotation : (List<Annotation2>) annotationList) {
                bookmarks.put(annotation.uuid, Annotation2.toJson(annotation));
            }
            bookmarks.toString();
            epubViewerFragment.jsBridge.updateBookmarks(bookmarks);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
