package app.dispatch;

import java.util.HashMap;
import java.util.List;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.model.Annotation2;

public final class ReaderMapObserver implements androidx.lifecycle.Observer {

    public final EpubViewerFragment self;
    public final HashMap aIndexItems;

    public ReaderMapObserver(EpubViewerFragment self, HashMap hashMap) {
        this.self = self;
        this.aIndexItems = hashMap;
    }

    @Override
    public final void onChanged(Object params) {
        HashMap hashMapv = aIndexItems;
        List annotationList = (List) params;
        String str = EpubViewerFragment.actionCancelDeleteBookmark;
        EpubViewerFragment epubViewerFragment = self;
        try {
            hashMapv.clear();
            for (Annotation2 annotation : (List<Annotation2>) annotationList) {
                hashMapv.put(annotation.uuid, Annotation2.toJson(annotation));
            }
            hashMapv.toString();
            epubViewerFragment.jsBridge.updateBookmarks(hashMapv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
