package app.popup;

/**
 * The reader's popup. Its owner hands it a {@link Callback} (app.dispatch.EpubViewerCallback, which
 * holds the viewer fragment); the callback declares no method of its own.
 */
public final class ReaderPopup {

    public interface Callback {
    }
}
