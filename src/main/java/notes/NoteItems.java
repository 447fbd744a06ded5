package notes;

import java.util.Locale;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.model.Annotation2;
import tw.com.dordalor.app.books_ebook_android.model.NoteVO;

/**
 * Turns a stored note into the annotation that the EPUB viewer's pages draw (the reverse of what
 * ReadingInfoRepositoryImpl reads from an annotation to save it). NoteVO holds NoteDO's values in
 * NoteDO's order: the note's id in bookId, the book's id in startOffset, the CFIs in selectedText
 * and memo, the chapter's name in createdAtText, the page in title, the marked text in tags and
 * the note's text in updatedAtText.
 */
public final class NoteItems {
    private NoteItems() {
    }

    public static Annotation2 of(NoteVO note) {
        Annotation2 annotation = new Annotation2();
        annotation.uuid = note.bookId;
        annotation.bookUniId = note.startOffset;
        // "bookmark", "feedback" or "highlight", as Annotation2.toJson switches on them.
        annotation.type = note.status == null ? null : note.status.name().toLowerCase(Locale.US);
        annotation.cfi = note.selectedText;
        annotation.cfiEven = note.memo;
        annotation.chapter = note.createdAtText;
        annotation.page = note.title;
        // "red", "green", "blue" or "yellow", as ReadingInfoRepositoryImpl.parseColor reads them.
        annotation.color = note.color == null ? null : note.color.name().toLowerCase(Locale.US);
        annotation.highlightText = note.tags;
        annotation.text = note.updatedAtText;
        annotation.note = note.updatedAtText;
        return annotation;
    }
}
