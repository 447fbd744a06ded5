/*
 * Builds one annotation of each kind with every field filled, turns each into JSON through
 * Annotation2.toJson, and checks which keys each kind keeps. A bookmark keeps its position,
 * chapter, colour and text, gets an empty note, zero likes and an empty graffiti array, and has no
 * cfieven. A highlight adds cfieven and highlight_text. A feedback keeps its note and its identity
 * fields, while its position and text keys come out as empty strings.
 */
package tw.com.dordalor.app.books_ebook_android.epub_viewer.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A bookmark, a highlight and a feedback note are written as JSON with the fields of their kind, and nothing of another kind. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Annotation2Test {

    /**
     * Every field gets a distinct non-empty value, so a field that leaks into the wrong kind shows
     * up as text where "" is expected. Only uuid depends on the kind, for example "u-feedback".
     */
    private static Annotation2 annotation(String type) {
        Annotation2 a = new Annotation2();
        a.uuid = "u-" + type;
        a.bookUniId = "B1";
        a.type = type;
        a.action = "add";
        a.page = "12";
        a.chapter = "Storm";
        a.cfi = "/6/4!/4/2";
        // cfi ends in /2 and cfiEven in /8, so the assertions can tell which value landed under
        // which key.
        a.cfiEven = "/6/4!/4/8";
        a.highlightText = "quoted";
        a.text = "the text";
        a.color = "2";
        a.note = "my note";
        a.updatedTime = "2024-03-01T08:00:00+08:00";
        return a;
    }

    @Test
    public void eachKindCarriesItsOwnFields() throws Exception {
        JSONObject bookmark = Annotation2.toJson(annotation("bookmark"));
        assertEquals("/6/4!/4/2", bookmark.getString("cfi"));
        assertEquals("Storm", bookmark.getString("chapter"));
        assertEquals("2", bookmark.getString("color"));
        assertEquals("the text", bookmark.getString("text"));
        // The note is set on every annotation, yet a bookmark's comes out as "", so toJson picks
        // fields by type.
        assertEquals("", bookmark.getString("note"));
        assertFalse(bookmark.has("cfieven"));
        assertEquals(0, bookmark.getInt("like"));
        assertEquals(0, bookmark.getJSONArray("graffiti").length());
        assertFalse(bookmark.has("author_nick"));
        assertFalse(bookmark.has("share_flag"));

        JSONObject highlight = Annotation2.toJson(annotation("highlight"));
        assertEquals("/6/4!/4/8", highlight.getString("cfieven"));
        assertEquals("quoted", highlight.getString("highlight_text"));
        assertEquals("2", highlight.getString("color"));
        assertEquals("", highlight.getString("note"));

        // Blanked feedback fields are written as "" rather than left out: getString would throw on
        // a missing key.
        JSONObject feedback = Annotation2.toJson(annotation("feedback"));
        assertEquals("my note", feedback.getString("note"));
        assertEquals("", feedback.getString("cfi"));
        assertEquals("", feedback.getString("chapter"));
        assertEquals("", feedback.getString("color"));
        assertEquals("", feedback.getString("text"));
        assertEquals("u-feedback", feedback.getString("uuid"));
        assertEquals("B1", feedback.getString("book_uni_id"));
        assertEquals("2024-03-01T08:00:00+08:00", feedback.getString("updated_time"));
    }
}
