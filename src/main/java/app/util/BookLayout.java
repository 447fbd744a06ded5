package app.util;

/**
 * Content format of a book, in the order its users match on (ordinal 0 audio, 1 fixed-layout EPUB,
 * 2 reflowable EPUB, 3 video). The stored code is the ordinal plus one, so 0 stands for no format.
 */
public enum BookLayout {
    AUDIO,
    FIXED_LAYOUT,
    REFLOW_ABLE,
    VIDEO;

    /** The stored code of a layout, 0 for null. */
    public static int toCode(BookLayout layout) {
        return layout == null ? 0 : layout.ordinal() + 1;
    }

    /** The layout of a stored code, null for an unknown code. */
    public static BookLayout fromValue(int code) {
        BookLayout[] values = values();
        return code >= 1 && code <= values.length ? values[code - 1] : null;
    }

    public static BookLayout from(int code) {
        return fromValue(code);
    }

    public static int codeOf(BookLayout layout) {
        return toCode(layout);
    }

    public static int typeCode(BookLayout layout) {
        return toCode(layout);
    }

    public static int layoutType(BookLayout layout) {
        return toCode(layout);
    }

    public static int layoutToInt(BookLayout layout) {
        return toCode(layout);
    }

    public static int toLayoutCode(BookLayout layout) {
        return toCode(layout);
    }

    public static int toLayoutType(BookLayout layout) {
        return toCode(layout);
    }

    public static int toActionType(BookLayout layout) {
        return toCode(layout);
    }

    public static int fromContentFormat(BookLayout layout) {
        return toCode(layout);
    }

    /**
     * The kind of note list a book of this layout has, as the note list filters are stored per
     * kind: "fixedLayout", "reflowAble", "audio", "video", or "general" for no book.
     */
    public static String toLayoutKey(BookLayout layout) {
        if (layout == null) return "general";
        switch (layout) {
            case AUDIO: return "audio";
            case FIXED_LAYOUT: return "fixedLayout";
            case REFLOW_ABLE: return "reflowAble";
            default: return "video";
        }
    }
}
