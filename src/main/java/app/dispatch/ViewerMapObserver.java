/*
 * Observer that, on each new annotation list, rebuilds a shared map from annotation uuid to its
 * JSON and sends the whole map to the bridge as highlights rather than bookmarks. Clearing comes
 * first, so annotations missing from the new list drop out, and a repeated uuid keeps the last
 * annotation's JSON. Any exception is printed and swallowed, leaving the map with whatever entries
 * were added before it.
 */
package app.dispatch;

import java.util.HashMap;
import java.util.List;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.model.Annotation2;

public final class ViewerMapObserver implements androidx.lifecycle.Observer {

    public final EpubViewerFragment self;
    public final HashMap bookmarksByUuid;

    public ViewerMapObserver(EpubViewerFragment self, HashMap bookmarks) {
        this.self = self;
        this.bookmarksByUuid = bookmarks;
    }

    @Override
    public final void onChanged(Object annotations) {
        HashMap bookmarks = bookmarksByUuid;
        List annotationList = (List) annotations;
        EpubViewerFragment epubViewerFragment = self;
        try {
            bookmarks.clear();
            for (Annotation2 annotation : (List<Annotation2>) annotationList) {
                bookmarks.put(annotation.uuid, Annotation2.toJson(annotation));
            }
            bookmarks.toString();
            epubViewerFragment.jsBridge.updateHighlights(bookmarks);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
