package app.book.model;

/**
 * The page setting that the reader's script sends as JSON (EpubWebController.JsBridge.getPageSetting);
 * it is handed on whole to the viewer (ActivityBridge.setListener). No caller reads a field of it.
 */
public final class PageSetting {
}
