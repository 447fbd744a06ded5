/*
 * Holds one page's place in a book: an id, a title, a cfi position string, the page's text, a
 * chapter number and a page number. It can be copied, printed, built from a JSON object and passed
 * through an Android Parcel. writeToParcel and CREATOR use the same field order, so a change to
 * one needs the same change in the other.
 */
package tw.com.dordalor.app.books_ebook_android.epub_viewer.widget;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import app.review.MultiHandler;

public class BookPageInfo implements Parcelable {

    public String id;
    public String title;
    public String cfi;
    public String text;
    public int chapter;
    /**
     * Starts at Integer.MAX_VALUE so that taking the minimum against a real page number, as
     * BookPageInfoList.build does, picks the real number.
     */
    public int page = Integer.MAX_VALUE;

    public BookPageInfo() {}

    @NonNull
    @Override
    public final Object clone() {
        // The copy shares the same String references. The constructor takes chapter and page
        // before the four strings.
        return new BookPageInfo(chapter, page, id, title, cfi, text);
    }

    @NonNull
    @Override
    public final String toString() {
        return MultiHandler.appendIntAndString(new StringBuilder("BookPageInfo:{id:").append(id)
                .append(", title:").append(title)
                .append(", cfi:").append(cfi)
                .append(", text:").append(text)
                .append(", chapter:").append(chapter)
                .append(", page:"), page, "}");
    }

    public BookPageInfo(int chapter, int page, String id, String title, String cfi, String text) {
        this.id = id;
        this.title = title;
        this.cfi = cfi;
        this.text = text;
        this.chapter = chapter;
        this.page = page;
    }

    /**
     * A missing id or title becomes an empty string through optString. A missing cfi, text,
     * chapter or page throws JSONException.
     */
    public BookPageInfo(JSONObject json) throws JSONException {
        this.id = json.optString("id");
        this.title = json.optString("title");
        this.cfi = json.getString("cfi");
        this.text = json.getString("text");
        this.chapter = json.getInt("chapter");
        this.page = json.getInt("page");
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(title);
        out.writeString(cfi);
        out.writeString(text);
        out.writeInt(chapter);
        out.writeInt(page);
    }
    
    public static final Parcelable.Creator<BookPageInfo> CREATOR = new Parcelable.Creator() {

        @Override
        public final BookPageInfo createFromParcel(Parcel in) {
            String id = in.readString();
            String title = in.readString();
            String cfi = in.readString();
            String text = in.readString();
            int chapter = in.readInt();
            int page = in.readInt();
            // The arguments are reordered here because the constructor takes chapter and page
            // first, even though the Parcel holds them last.
            return new BookPageInfo(chapter, page, id, title, cfi, text);
        }

        @Override
        public final BookPageInfo[] newArray(int size) {
            return new BookPageInfo[size];
        }

    };
}
