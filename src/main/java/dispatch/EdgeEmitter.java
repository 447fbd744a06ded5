package dispatch;

import app.dispatch.EpubWebController;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;

/**
 * The EPUB viewer's page turn for a tap on a page edge (reader.EdgeDetector): the reading time so far
 * is reported and the page script turns back or forward, as the activity does for the arrow keys.
 */
public final class EdgeEmitter {
    public final EpubViewerFragment owner;

    public EdgeEmitter(EpubViewerFragment owner) {
        this.owner = owner;
    }

    public final void onEdge(boolean forward) {
        EpubWebController controller = owner.jsBridge;
        controller.reportReadingTime();
        controller.runScript(forward ? "Viewer.clickNext()" : "Viewer.clickPrevious()", null);
    }
}
