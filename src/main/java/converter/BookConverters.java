/*
 * Room converters between the entities' ints and enums and the nullable Integer codes in the
 * tables. Nearly every method is an alias of one of a few mappings: thousand codes (toInteger and
 * fromInteger), book formats through the BOOK_FORMAT_CODES table, enums through their code field,
 * and identity for colours and home section types. For thousand codes, formats and colours, a zero
 * is stored as NULL and a NULL reads back as 0 or a null enum.
 */
package converter;

import app.notes.model.AnnotationType;
import app.notes.model.MediaType;
import app.util.AreaRestriction;

/**
 * Room type converters of the book database. The entities hold their enums as ints (0 for none,
 * else the position plus one); the tables hold the codes that the DAOs' SQL names:
 * queryAction 1000 ADD, 2000 DELETE, 3000 EDIT; bookContent 1000 and 2000; sort orders and book
 * types 1000, 2000, ... (position plus one, times 1000); bookFormat 500 for audio (1) and 3000 for
 * media (4). Codes that no SQL names (bookFormat 2 and 3, note colours, home section types) are
 * stored as the int itself. itemType holds MediaType's code, noteType AnnotationType's code and
 * freePurchaseAreaLimit AreaRestriction's position plus one, times 1000.
 */
public final class BookConverters {
    /**
     * The index is the format minus one: 1→500, 2→2, 3→3, 4→3000. toBookFormat searches this
     * array, so the codes must stay distinct.
     */
    private static final int[] BOOK_FORMAT_CODES = {500, 2, 3, 3000};

    private BookConverters() {
    }

    /** Position plus one (0 for none) to its code in thousands; 0 gives null. */
    public static Integer toInteger(int value) {
        // Example: 2 gives 2000 and 0 gives null. There is no range check, so any value above
        // 2147483 overflows int.
        return value == 0 ? null : value * 1000;
    }

    /** A code in thousands back to its position plus one; null gives 0. */
    public static int fromInteger(Integer code) {
        // Integer division truncates: 2000 and 2999 both give 2, and 999 gives 0, the same as
        // none.
        return code == null ? 0 : code / 1000;
    }

    /**
     * These three write-side aliases behave the same; toQueryAction, toProgressType and
     * queryActionFromInt are their reads.
     */
    public static Integer fromQueryAction(int queryAction) {
        return toInteger(queryAction);
    }

    public static Integer queryActionToInt(int queryAction) {
        return toInteger(queryAction);
    }

    public static Integer queryActionToDbValue(int queryAction) {
        return toInteger(queryAction);
    }

    public static int toQueryAction(Integer code) {
        return fromInteger(code);
    }

    public static int toProgressType(Integer code) {
        return fromInteger(code);
    }

    public static int queryActionFromInt(Integer code) {
        return fromInteger(code);
    }

    /**
     * Sort orders and book types share the thousand mapping, so the third value (3) is stored as
     * 3000.
     */
    public static Integer sortOrderToInt(int sortOrder) {
        return toInteger(sortOrder);
    }

    public static Integer fromFilterValue(int sortOrder) {
        return toInteger(sortOrder);
    }

    public static Integer bookTypeToInt(int bookType) {
        return toInteger(bookType);
    }

    public static Integer boxType(int bookType) {
        return toInteger(bookType);
    }

    public static Integer contentKindToInteger(int bookType) {
        return toInteger(bookType);
    }

    public static Integer fromBookType(int bookType) {
        return toInteger(bookType);
    }

    public static Integer fromProgressLevel(int searchRecordType) {
        return toInteger(searchRecordType);
    }

    public static int toBookContent(Integer code) {
        return fromInteger(code);
    }

    public static int toPageCount(Integer code) {
        return fromInteger(code);
    }

    public static int toContent(Integer code) {
        return fromInteger(code);
    }

    public static int toContentType(Integer code) {
        return fromInteger(code);
    }

    public static int toBookContentType(Integer code) {
        return fromInteger(code);
    }

    public static int toBookSource(Integer code) {
        return fromInteger(code);
    }

    public static int bookContentFromInt(Integer code) {
        return fromInteger(code);
    }

    /**
     * Example: 4 gives BOOK_FORMAT_CODES[3], which is 3000. A value below 0 or above 4 throws
     * ArrayIndexOutOfBoundsException instead of returning null.
     */
    public static Integer fromBookFormat(int bookFormat) {
        return bookFormat == 0 ? null : BOOK_FORMAT_CODES[bookFormat - 1];
    }

    public static Integer bookFormatToInt(int bookFormat) {
        return fromBookFormat(bookFormat);
    }

    public static Integer currentPageToInt(int bookFormat) {
        return fromBookFormat(bookFormat);
    }

    public static Integer formatToDbValue(int bookFormat) {
        return fromBookFormat(bookFormat);
    }

    /**
     * A linear search: 3000 matches index 3 and gives 4. An unknown code such as 1000 gives 0, the
     * same as null.
     */
    public static int toBookFormat(Integer code) {
        if (code != null) {
            for (int i = 0; i < BOOK_FORMAT_CODES.length; i++) {
                // The comparison unboxes code, so it compares values, not Integer references.
                if (BOOK_FORMAT_CODES[i] == code) {
                    return i + 1;
                }
            }
        }
        return 0;
    }

    public static int toCurrentPage(Integer code) {
        return toBookFormat(code);
    }

    public static int toFormat(Integer code) {
        return toBookFormat(code);
    }

    public static int bookFormatFromInt(Integer code) {
        return toBookFormat(code);
    }

    /**
     * MediaType's code field is stored, not its position, so reordering the constants leaves
     * stored rows readable.
     */
    public static Integer fromMediaType(MediaType mediaType) {
        return mediaType == null ? null : mediaType.code;
    }

    public static Integer mediaTypeToInteger(MediaType mediaType) {
        return fromMediaType(mediaType);
    }

    public static Integer fromItemType(MediaType mediaType) {
        return fromMediaType(mediaType);
    }

    public static Integer itemTypeToInt(MediaType mediaType) {
        return fromMediaType(mediaType);
    }

    public static Integer itemTypeToDbValue(MediaType mediaType) {
        return fromMediaType(mediaType);
    }

    /**
     * Scans every constant for a matching code and returns the first match; an unknown code or
     * null gives null.
     */
    public static MediaType toMediaType(Integer code) {
        if (code != null) {
            for (MediaType mediaType : MediaType.values()) {
                if (mediaType.code == code) {
                    return mediaType;
                }
            }
        }
        return null;
    }

    public static MediaType toItemType(Integer code) {
        return toMediaType(code);
    }

    public static MediaType itemTypeFromInt(Integer code) {
        return toMediaType(code);
    }

    /**
     * AnnotationType is stored by its code field too, and null stays null.
     */
    public static Integer toDbNoteType(AnnotationType annotationType) {
        return annotationType == null ? null : annotationType.code;
    }

    public static AnnotationType toAnnotationType(Integer code) {
        if (code != null) {
            for (AnnotationType annotationType : AnnotationType.values()) {
                if (annotationType.code == code) {
                    return annotationType;
                }
            }
        }
        return null;
    }

    /** A note colour (HighlightColor's position, 0 for none) as stored. */
    public static Integer toDbFilter(int color) {
        // The colour's position is stored unchanged (3 gives 3); only 0 becomes null.
        return color == 0 ? null : color;
    }

    public static Integer fromNoteColor(int color) {
        return toDbFilter(color);
    }

    public static Integer fromAnnotationType(AnnotationType annotationType) {
        return toDbNoteType(annotationType);
    }

    /**
     * A NULL reads back as 0, the no-colour position.
     */
    public static int toNoteColor(Integer code) {
        return code == null ? 0 : code;
    }

    /** A home section type as stored: the int itself. */
    public static Integer homeSectionTypeToInt(int homeSectionType) {
        // Stored unchanged, so a zero stays 0 here instead of becoming NULL. toHomeSectionType
        // reads a NULL as 0.
        return homeSectionType;
    }

    public static Integer fromLevel(int homeSectionType) {
        return homeSectionType;
    }

    public static Integer toColumnValue(int homeSectionType) {
        return homeSectionType;
    }

    public static Integer fromHomeSectionType(int homeSectionType) {
        return homeSectionType;
    }

    public static int toHomeSectionType(Integer code) {
        return code == null ? 0 : code;
    }

    public static AreaRestriction toPurchaseAreaLimit(Integer code) {
        AreaRestriction[] values = AreaRestriction.values();
        // code / 1000 gives the position plus one. Example: 2000 or 2999 gives values[1]. A null
        // code, a code below 1000 (negatives included) or a code past the last constant gives
        // null.
        return code == null || code / 1000 < 1 || code / 1000 > values.length ? null : values[code / 1000 - 1];
    }

    /**
     * The five methods from here to the end all read the area limit through toPurchaseAreaLimit.
     */
    public static AreaRestriction toFreePurchaseAreaLimit(Integer code) {
        return toPurchaseAreaLimit(code);
    }

    public static AreaRestriction toFreeLimit(Integer code) {
        return toPurchaseAreaLimit(code);
    }

    public static AreaRestriction toFreeAreaLimit(Integer code) {
        return toPurchaseAreaLimit(code);
    }

    public static AreaRestriction toAreaLimit(Integer code) {
        return toPurchaseAreaLimit(code);
    }

    public static AreaRestriction freeLimitFromInt(Integer code) {
        return toPurchaseAreaLimit(code);
    }
}
