/*
 * Converts two stored note entities, a highlight and a feedback note, through toNoteRecord and
 * NoteVO.fromList, and checks the mapped fields of each. It then sends each result through an
 * Android Parcel and compares nineteen fields before and after.
 */
package tw.com.dordalor.app.books_ebook_android.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Parcel;
import app.book2.NoteEntity;
import app.notes.model.AnnotationType;
import app.util.BookLayout;
import app.util.HighlightColor;
import app.util.NoteType;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A stored note becomes the note the screens show (format, colour, page times, defaults), and passes between screens in a parcel unchanged. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NoteVOTest {

    @Test
    public void storedNotesMapByTheirCodesAndSurviveAParcel() {
        NoteEntity highlight = new NoteEntity(5, "B1", "N1", true, "me", null, 0, null, "/4/2", null, 2, "Ch", 0.5f, 3,
                "text", false, null, 1700L, null, "p/20/35", 1, "quoted", AnnotationType.HIGHLIGHT);
        NoteEntity note = new NoteEntity(6, "B1", "N2", false, null, "Book", 2, "v3", "/6/2", "/6/4", null, null, null, 0,
                null, true, "i1", 1800L, null, "12", 0, null, null);

        // The results keep the input order, so index 0 is the highlight and index 1 is the other
        // note.
        List<NoteVO> shown = NoteVO.fromList(Arrays.asList(highlight.toNoteRecord(), note.toNoteRecord()));

        NoteVO first = shown.get(0);
        assertEquals(BookLayout.REFLOW_ABLE, first.noteType);
        assertEquals(HighlightColor.RED, first.color);
        assertEquals(NoteType.HIGHLIGHT, first.status);
        // The first entity yields both ids as Longs, while the second yields null for both. The
        // parcel check below therefore covers null ids as well as set ones.
        assertEquals(Long.valueOf(35000L), first.serverId);
        assertEquals(Long.valueOf(20000L), first.localId);
        assertEquals("/4/2", first.memo);
        // These come out as empty strings rather than null, so the parcel comparison also covers
        // empty text.
        assertEquals("", first.endOffset);
        assertEquals("", first.chapterTitle);
        NoteVO second = shown.get(1);
        assertEquals(BookLayout.FIXED_LAYOUT, second.noteType);
        // This kind of note maps to no colour and to FEEDBACK status.
        assertNull(second.color);
        assertEquals(NoteType.FEEDBACK, second.status);
        assertNull(second.serverId);
        assertNull(second.localId);
        assertEquals("/6/4", second.memo);

        // Each note gets its own Parcel, rewound to 0 before reading and recycled afterwards.
        // Comparing two lists of fields in one assertEquals reports every differing field at once.
        for (NoteVO vo : shown) {
            Parcel parcel = Parcel.obtain();
            vo.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            NoteVO back = NoteVO.CREATOR.createFromParcel(parcel);
            parcel.recycle();
            assertEquals(Arrays.asList(vo.bookId, vo.pinned, vo.noteType, vo.startOffset, vo.endOffset, vo.chapterTitle,
                    vo.pageLabel, vo.selectedText, vo.memo, vo.colorIndex, vo.createdAtText, vo.color, vo.updatedAtText,
                    vo.timestamp, vo.serverId, vo.localId, vo.title, vo.tags, vo.status),
                    Arrays.asList(back.bookId, back.pinned, back.noteType, back.startOffset, back.endOffset, back.chapterTitle,
                    back.pageLabel, back.selectedText, back.memo, back.colorIndex, back.createdAtText, back.color, back.updatedAtText,
                    back.timestamp, back.serverId, back.localId, back.title, back.tags, back.status));
        }
    }
}
