package app.dispatch;

import java.util.HashMap;
import java.util.List;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.model.Annotation2;

public final class ViewerMapObserver implements androidx.lifecycle.Observer {

    public final EpubViewerFragment self;
    public final HashMap aIndexItems;

    public ViewerMapObserver(EpubViewerFragment self, HashMap hashMap) {
        this.self = self;
        this.aIndexItems = hashMap;
    }

    @Override
    public final void onChanged(Object obj) {
        HashMap hashMap = aIndexItems;
        List list = (List) obj;
        String str = EpubViewerFragment.actionCancelDeleteBookmark;
        EpubViewerFragment epubViewerFragment = self;
        try {
            hashMap.clear();
            for (Annotation2 annotation : (List<Annotation2>) list) {
                hashMap.put(annotation.uuid, Annotation2.toJson(annotation));
            }
            hashMap.toString();
            epubViewerFragment.jsBridge.updateHighlights(hashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
