package app.notes.model;

/**
 * Each constant carries a distinct int code, exposed as code.
 */
public enum MediaType {
    AUDIO(500),
    BOOK(1000),
    MAGAZINE(2000),
    PAPER_SAMPLE(2500),
    VIDEO(3000);
    
    public final int code;

    MediaType(int code) {
        this.code = code;
    }
}
