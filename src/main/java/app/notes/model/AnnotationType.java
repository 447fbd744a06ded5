/*
 * Annotation kinds, each carrying a fixed integer code in steps of 1000.
 */
package app.notes.model;

public enum AnnotationType {
    BOOKMARK(1000),
    FEEDBACK(2000),
    HIGHLIGHT(3000);
    
    public final int code;

    AnnotationType(int code) {
        this.code = code;
    }
}
