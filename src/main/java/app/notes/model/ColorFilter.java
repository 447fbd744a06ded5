package app.notes.model;

/**
 * Each constant carries a distinct int code, exposed as code.
 */
public enum ColorFilter {
    ALL(1000),
    BLUE(2000),
    GREEN(3000),
    RED(4000),
    YELLOW(5000);
    
    public final int code;

    ColorFilter(int code) {
        this.code = code;
    }
}
