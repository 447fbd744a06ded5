/*
 * Holds one reader annotation of type bookmark, highlight or feedback in public string fields, and
 * converts it to a JSONObject whose keys depend on the type. toJson first writes a base set of
 * keys with fixed defaults, then a switch on type overwrites some of them with the object's own
 * values, so every output carries the same core keys. clone gives a shallow field copy, and equals
 * compares all twenty fields null-safely.
 */
package tw.com.dordalor.app.books_ebook_android.epub_viewer.model;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Annotation2 implements Serializable, Cloneable {

    static final long serialVersionUID = 4574522389201229206L;

    public String uuid;
    /**
     * createdTime, label and the spine string are compared by equals but never written by toJson;
     * the JSON spine key is always the number 0.
     */
    public String createdTime;
    public String bookUniId;
    public String type; // "bookmark" | "highlight" | "feedback"
    public String chapter;
    public String page;
    public String cfi;
    /**
     * Only a highlight writes this value, under the key "cfieven"; other types leave that key out.
     */
    public String cfiEven;
    public String label;
    public String highlightText;
    public String text;
    public String color;
    public String note;
    public String authorNick;
    public String version;
    public String publicFlag;
    public String bookFormat;
    public String updatedTime;
    public String spine;
    public String action;

    /**
     * type must not be null, because a switch on a null String throws NullPointerException. With
     * org.json, put with a null value removes the key, so null fields such as an unset uuid are
     * left out rather than written as JSON null, and share_flag never appears.
     */
    public static JSONObject toJson(Annotation2 obj) throws JSONException {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.US);
        Date current = new Date();
        // the formatted time is not used
        dateFormat.format(current);

        JSONObject json = new JSONObject();
        json.put("uuid", obj.uuid);
        json.put("book_uni_id", obj.bookUniId);
        json.put("type", obj.type);
        json.put("action", obj.action);
        json.put("book_format", obj.bookFormat);
        json.put("version", obj.version);
        json.put("page", obj.page);
        json.put("author_nick", obj.authorNick);
        // like, graffiti and spine are fixed values here, not read from the object.
        json.put("like", 0);
        json.put("public_flag", obj.publicFlag);
        json.put("share_flag", null);
        json.put("updated_time", obj.updatedTime);
        json.put("graffiti", new JSONArray());
        // These empty defaults keep cfi, chapter, color, text and note present for every type; for
        // example a feedback annotation ends with cfi "", chapter "", color "" and text "", and
        // only note is replaced by its own value.
        json.put("note", "");
        json.put("highlight_text", obj.highlightText);
        json.put("text", "");
        json.put("cfi", "");
        json.put("chapter", "");
        json.put("color", "");
        json.put("spine", 0);

        // A type outside the three cases matches nothing and keeps the defaults. A bookmark
        // rewrites page and highlight_text with the same values as above and spine with 0 again,
        // so its effective additions are cfi, chapter, color and text.
        switch (obj.type) {
            case "bookmark":
                json.put("cfi", obj.cfi);
                json.put("page", obj.page);
                json.put("chapter", obj.chapter);
                json.put("highlight_text", obj.highlightText);
                json.put("color", obj.color);
                json.put("spine", 0);
                json.put("text", obj.text);
                break;
            case "highlight":
                json.put("cfi", obj.cfi);
                json.put("cfieven", obj.cfiEven);
                json.put("chapter", obj.chapter);
                json.put("highlight_text", obj.highlightText);
                json.put("text", obj.text);
                json.put("color", obj.color);
                break;
            case "feedback":
                json.put("note", obj.note);
                break;
        }

        return json;
    }

    /**
     * Object.clone makes a shallow copy; since every field is a String, reassigning a field on the
     * copy leaves the original unchanged. If cloning is refused, the same instance is returned
     * instead of a copy.
     */
    public final Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            System.out.println("Cloning not allowed.");
            o = this;
        }

        return o;
    }

    /**
     * Every field is compared with Objects.equals, so two null values match; the first differing
     * field ends the check with false, and any argument that is not an Annotation2, including
     * null, gives false.
     */
    public final boolean equals(Object obj) {
        if( obj == this ) {
            return true;
        } else if( obj instanceof Annotation2 ) {
            final Annotation2 other = (Annotation2) obj;
            if (!Objects.equals(this.uuid, other.uuid)) {
                return false;
            }
            if (!Objects.equals(this.createdTime, other.createdTime)) {
                return false;
            }
            if (!Objects.equals(this.bookUniId, other.bookUniId)) {
                return false;
            }
            if (!Objects.equals(this.type, other.type)) {
                return false;
            }
            if (!Objects.equals(this.chapter, other.chapter)) {
                return false;
            }
            if (!Objects.equals(this.page, other.page)) {
                return false;
            }
            if (!Objects.equals(this.cfi, other.cfi)) {
                return false;
            }
            if (!Objects.equals(this.cfiEven, other.cfiEven)) {
                return false;
            }
            if (!Objects.equals(this.highlightText, other.highlightText)) {
                return false;
            }
            if (!Objects.equals(this.text, other.text)) {
                return false;
            }
            if (!Objects.equals(this.color, other.color)) {
                return false;
            }
            if (!Objects.equals(this.note, other.note)) {
                return false;
            }
            if (!Objects.equals(this.authorNick, other.authorNick)) {
                return false;
            }
            if (!Objects.equals(this.version, other.version)) {
                return false;
            }
            if (!Objects.equals(this.publicFlag, other.publicFlag)) {
                return false;
            }
            if (!Objects.equals(this.bookFormat, other.bookFormat)) {
                return false;
            }
            if (!Objects.equals(this.updatedTime, other.updatedTime)) {
                return false;
            }
            if (!Objects.equals(this.spine, other.spine)) {
                return false;
            }
            if (!Objects.equals(this.action, other.action)) {
                return false;
            }
            if (!Objects.equals(this.label, other.label)) {
                return false;
            }

            return true;
        }
        return false;

    }

    /**
     * Shows only chapter and updatedTime; with chapter "3" and updatedTime "t" the result is
     * {chapter3, updated_time:t}.
     */
    public final String toString() {
        return "{" + "chapter" + chapter + ", updated_time:" + updatedTime + "}";
    }
}
