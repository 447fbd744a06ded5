/*
 * Bundles the arguments for a media player screen: the book, its chapters, three toggles, the
 * media URL, a start position, a title, a duration and the current position. Six more fields
 * repeat existing values under other names. Both constructors fill these extra fields from their
 * source fields instead of parcelling them, so they always equal those sources. The Parcel
 * constructor reads the ten parcelled fields in the order writeToParcel writes them.
 */
package tw.com.dordalor.app.books_ebook_android.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 影音播放器參數VO
 * */

public class MediaViewerVO implements Parcelable {

    public final BookVO book;
    public final ArrayList<ChapterVO> chapters;
    public final boolean isAudioEnabled;
    public final boolean isSubtitleEnabled;
    public final boolean isFullscreen;
    public final String mediaUrl;
    public final long startPosition;
    public final String title;
    public final long duration;
    public final long currentPosition;
    /** The same values under the names the service's notification reads them by. */
    public final boolean showUI;
    public final boolean showSubtitle;
    public final String url;
    public final long playerIndex;
    public final String bookTitle;
    public final long position;

    public MediaViewerVO(BookVO book,
                         ArrayList<ChapterVO> chapters,
                         boolean isAudioEnabled,
                         boolean isSubtitleEnabled,
                         boolean isFullscreen,
                         String mediaUrl,
                         long startPosition,
                         String title,
                         long duration,
                         long currentPosition) {
        this.book = book;
        this.chapters = chapters;
        this.isAudioEnabled = isAudioEnabled;
        this.isSubtitleEnabled = isSubtitleEnabled;
        this.isFullscreen = isFullscreen;
        this.mediaUrl = mediaUrl;
        this.startPosition = startPosition;
        this.title = title;
        this.duration = duration;
        this.currentPosition = currentPosition;
        // showUI copies the audio flag and playerIndex copies startPosition; these pairings must
        // match the assignments in the Parcel constructor.
        this.showUI = isAudioEnabled;
        this.showSubtitle = isSubtitleEnabled;
        this.url = mediaUrl;
        this.playerIndex = startPosition;
        this.bookTitle = title;
        this.position = currentPosition;
    }

    public MediaViewerVO(Parcel in) {
        book = in.readParcelable(BookVO.class.getClassLoader());
        // This reads the typed list that writeTypedList produced, a count followed by the elements
        // built with ChapterVO's CREATOR.
        chapters = in.createTypedArrayList(ChapterVO.CREATOR);
        // Each boolean travels as one byte, and any nonzero byte means true, matching writeByte in
        // writeToParcel.
        isAudioEnabled = in.readByte() != 0;
        isSubtitleEnabled = in.readByte() != 0;
        isFullscreen = in.readByte() != 0;
        mediaUrl = in.readString();
        startPosition = in.readLong();
        title = in.readString();
        duration = in.readLong();
        currentPosition = in.readLong();
        // The six extra fields are rebuilt from the values just read, because writeToParcel never
        // writes them.
        showUI = isAudioEnabled;
        showSubtitle = isSubtitleEnabled;
        url = mediaUrl;
        playerIndex = startPosition;
        bookTitle = title;
        position = currentPosition;
    }

    public static final Creator<MediaViewerVO> CREATOR = new Creator<MediaViewerVO>() {

        public MediaViewerVO createFromParcel(Parcel in) {
            return new MediaViewerVO(in);
        }

        public MediaViewerVO[] newArray(int size) {
            return new MediaViewerVO[size];
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the class name along with the book, and the Parcel constructor
        // resolves it with BookVO's class loader.
        dest.writeParcelable(book, flags);
        dest.writeTypedList(chapters);
        dest.writeByte((byte) (isAudioEnabled ? 1 : 0));
        dest.writeByte((byte) (isSubtitleEnabled ? 1 : 0));
        dest.writeByte((byte) (isFullscreen ? 1 : 0));
        dest.writeString(mediaUrl);
        dest.writeLong(startPosition);
        dest.writeString(title);
        dest.writeLong(duration);
        // Only the ten source fields are written; the Parcel constructor rebuilds the six extra
        // fields from them.
        dest.writeLong(currentPosition);
    }
}
