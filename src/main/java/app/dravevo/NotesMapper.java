/*
 * Rx mapping step that turns one page of MemberBookNotesResponse records into NoteEntity rows,
 * merges them into the repository's bookService, and returns a Size holding the page number and
 * the server's total record count. Each record is converted inside its own try block, so a bad
 * record drops only itself. With no records list nothing is merged, but the Size is still
 * returned.
 */
package app.dravevo;

import app.book2.NoteEntity;
import app.notes.model.AnnotationType;
import app.stream.Size;
import java.util.ArrayList;
import java.util.Objects;
import io.reactivex.rxjava3.functions.Function;
import tw.com.dordalor.lib_cms_api.response.MemberBookNotesResponse;

public final class NotesMapper implements Function {
    public final BookRepository owner;
    public final int page;

    public NotesMapper(BookRepository bookRepository, int page) {
        this.owner = bookRepository;
        this.page = page;
    }

    @Override // Function
    public final Object apply(Object value) {
        MemberBookNotesResponse response = (MemberBookNotesResponse) value;

        if (response.getRecords() != null) {
            // The list is sized to the record count, though skipped records leave it shorter.
            ArrayList noteEntities = new ArrayList(response.getRecords().size());

            for (MemberBookNotesResponse.Record record : response.getRecords()) {
                // A record that fails to convert is skipped.
                try {
                    String text;
                    // Feedback records keep their body in the note field; every other type takes
                    // the text field.
                    if (Objects.equals(record.getType(), "feedback")) {
                        text = record.getNote();
                    } else {
                        text = record.getText();
                    }

                    final String action = record.getAction();
                    // Only "del" keeps its own code; every other action is stored as 3.
                    final int actionCode = Objects.equals(action, "del") ? 2 : 3;

                    Long updatedTime = BookDataParser.parseTimestamp(record.getUpdatedTime());
                    // When parseTimestamp gives null, 0 is stored instead, so every entity carries
                    // a time.
                    if (updatedTime == null) {
                        updatedTime = 0L;
                    }

                    String color = record.getColor();
                    int colorCode;
                    // Colors map to fixed codes, for example "red" to 3 and "green" to 2; null or
                    // any other name becomes 0, and the match is case-sensitive, so "Red" also
                    // gives 0.
                    if (color != null) {
                        switch (color) {
                            case "yellow":
                                colorCode = 4;
                                break;
                            case "red":
                                colorCode = 3;
                                break;
                            case "blue":
                                colorCode = 1;
                                break;
                            case "green":
                                colorCode = 2;
                                break;
                            default:
                                colorCode = 0;
                                break;
                        }
                    } else {
                        colorCode = 0;
                    }

                    AnnotationType annotationType =
                            Objects.equals(record.getType(), "bookmark") ? AnnotationType.BOOKMARK :
                                    (Objects.equals(record.getType(), "feedback") ? AnnotationType.FEEDBACK :
                                            (Objects.equals(record.getType(), "highlight") ? AnnotationType.HIGHLIGHT : null));
                    // Records of an unknown type are skipped.
                    Objects.requireNonNull(annotationType);

                    // The leading 0 and the false flag are the same for every entity; the page
                    // string feeds both the number before the slash and the ratio and is also
                    // stored raw, while version is passed twice.
                    noteEntities.add(
                            new NoteEntity(
                                    0,
                                    record.getBookUniId(),
                                    record.getUuid(),
                                    BookDataParser.parseYesNo(record.getShareFlag()),
                                    record.getAuthorNick(),
                                    record.getName(),
                                    BookDataParser.parseFormatCode(record.getBookFormat()),
                                    record.getVersion(),
                                    record.getCfi(),
                                    record.getCfieven(),
                                    BookDataParser.parseIntBeforeSlash(record.getPage()),
                                    record.getChapter(),
                                    BookDataParser.parseRatio(record.getPage()),
                                    colorCode,
                                    text,
                                    false,
                                    record.getItem(),
                                    updatedTime,
                                    record.getVersion(),
                                    record.getPage(),
                                    actionCode,
                                    record.getHighlightText(),
                                    annotationType
                            )
                    );
                } catch (Exception e) {
                    // Skipped records are not reported, so the total in the returned Size still
                    // counts them.
                    continue;
                }
            }

            // The merge runs once per page, after every record has been tried, on the thread this
            // mapper runs on.
            owner.bookService.mergeNotes(noteEntities);
        }
        // page comes from the constructor, not from the response.
        return new Size(page, response.getTotalRecords());
    }
}
