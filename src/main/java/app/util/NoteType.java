package app.util;

import app.notes.model.AnnotationType;

/**
 * The three kinds of note a book can hold, in the order of AnnotationType (the note list picks
 * its icons by ordinal). Each one stands for one AnnotationType and its code is that type's code.
 */
public enum NoteType {
    BOOKMARK(AnnotationType.BOOKMARK),
    FEEDBACK(AnnotationType.FEEDBACK),
    HIGHLIGHT(AnnotationType.HIGHLIGHT);

    public final AnnotationType annotationType;

    NoteType(AnnotationType annotationType) {
        this.annotationType = annotationType;
    }

    public static AnnotationType toAnnotationType(NoteType type) {
        return type == null ? null : type.annotationType;
    }

    /** Null for a null or unknown annotation type. */
    public static NoteType fromAnnotationType(AnnotationType annotationType) {
        for (NoteType type : values()) {
            if (type.annotationType == annotationType) return type;
        }
        return null;
    }

    /** The stored note type filter of a type (as toAnnotationType). */
    public static AnnotationType toPreference(NoteType type) {
        return toAnnotationType(type);
    }

    /** The type of a stored note type filter (as fromAnnotationType). */
    public static NoteType fromPreference(AnnotationType annotationType) {
        return fromAnnotationType(annotationType);
    }

    /** The stored status code of the type, null for a null type. */
    public static Integer toCode(NoteType type) {
        return type == null ? null : type.annotationType.code;
    }

    /** The type of a stored status code, null for an unknown code. */
    public static NoteType fromValue(int code) {
        for (NoteType type : values()) {
            if (type.annotationType.code == code) return type;
        }
        return null;
    }
}
