/*
 * Holds a book's text and page list for page-by-page reading, with the current page kept in
 * pageIndex. getPageText moves pageIndex and returns that page's text, getNextPageText steps
 * forward by one, and getPositionKey builds a "chapter-page" key for the current page. Only title,
 * coverPath, text and pageIndex cross a Parcel, so a parcelled copy has a null pageInfoList and no
 * cover Bitmap.
 */
package tw.com.dordalor.app.books_ebook_android.epub_viewer.tts;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.widget.BookPageInfo;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.widget.BookPageInfoList;

public class TTSContent implements Parcelable {

    public String title;
    public String coverPath;
    public String text;
    public BookPageInfoList pageInfoList;
    public Bitmap cover;
    public int pageIndex;

    public final String getPageText(int pageNumber) {
        if (pageInfoList == null) {
            // Empty string when there is no page list at all, but null below when the list lacks
            // the page, so callers must tell the two apart.
            return "";
        }
        // pageIndex moves before the lookup, so it changes even when null is returned.
        pageIndex = pageNumber;
        BookPageInfo bookPageInfo = pageInfoList.getPage(pageIndex);
        if (bookPageInfo == null) {
            return null;
        }
        if (bookPageInfo.text == null) {
            // Storing "" back into the page makes later reads of it non-null.
            bookPageInfo.text = "";
        }
        return bookPageInfo.text;
    }

    public final String getNextPageText() {
        // Unlike getPageText, this reads pageInfoList without a null check. Starting from the
        // constructor's -1, the first call asks for page 0.
        if (pageIndex < pageInfoList.pagesByNumber.size()) {
            return getPageText(pageIndex + 1);
        }
        return null;
    }

    public final String getPositionKey() {
        if (pageInfoList == null)
            return "";
        StringBuilder sb = new StringBuilder();
        BookPageInfo pageInfo = pageInfoList.getPage(pageIndex);
        // A missing page gives chapter -1; e.g. page 5 in chapter 2 yields "2-5", while a missing
        // page 5 yields "-1-5".
        int chapterIdx = pageInfo == null ? -1 : pageInfoList.pagesByNumber.get(pageIndex).chapter;
        return sb.append(String.valueOf(chapterIdx)).
                append("-").append(pageIndex).toString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(coverPath);
        dest.writeString(text);
        // The write order must match the read order in createFromParcel.
        dest.writeInt(pageIndex);
    }

    public TTSContent() {
        // -1 means no page is selected yet, so getNextPageText starts at page 0.
        pageIndex = -1;
    }

    /**
     * Leaves pageIndex at 0; CREATOR uses it and sets every parcelled field itself.
     */
    public TTSContent(int i) {

    }

    public static final Creator<TTSContent> CREATOR = new Creator<TTSContent>() {
        public TTSContent createFromParcel(Parcel in) {
            TTSContent ttsContent = new TTSContent(0);
            ttsContent.pageIndex = -1;
            ttsContent.title = in.readString();
            ttsContent.coverPath = in.readString();
            ttsContent.text = in.readString();
            ttsContent.pageIndex = in.readInt();
            return ttsContent;
        }

        public TTSContent[] newArray(int size) {
            return new TTSContent[size];
        }
    };

    @Override
    public final String toString() {
        // text, pageIndex and the cover are left out; a JSON failure only drops the page list from
        // the output.
        StringBuffer buffer = new StringBuffer();
        buffer.append("{ ");
        buffer.append("Title:").append(this.title);
        buffer.append(" CoverPath:").append(this.coverPath);
        buffer.append(" HashMap:{");
        if (this.pageInfoList != null) {
            try {
                buffer.append("BookPageInfoList:").append(this.pageInfoList.toJson().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        buffer.append("}");
        return buffer.toString();
    }
}
