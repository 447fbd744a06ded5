/*
 * Carries one note between screens. fromDO turns a NoteDO into an immutable value, mapping its
 * layout code through BookLayout.fromValue, its status through NoteType.fromValue and its color
 * code to a HighlightColor. toVOList and fromList apply the same conversion to whole lists. The
 * Parcel constructor and writeToParcel move the same fields through a Parcel, so both must keep
 * one fixed field order. contentText and type are never parcelled: each constructor sets them from
 * updatedAtText and status.
 */
package tw.com.dordalor.app.books_ebook_android.model;

import app.util.BookLayout;
import app.util.HighlightColor;
import app.util.NoteType;

import app.book.model2.NoteDO;

import android.os.Parcel;
import android.os.Parcelable;


import java.util.ArrayList;
import java.util.List;

public class NoteVO implements Parcelable {
    public final String bookId;
    /**
     * Holds the BookLayout mapped from the DO's layout code, not a NoteType.
     */
    public final BookLayout noteType;
    public final String startOffset;
    public final String endOffset;
    public final String chapterTitle;
    public final String pageLabel;
    public final String selectedText;
    public final String memo;
    public final Integer colorIndex;
    public final String createdAtText;
    public final HighlightColor color;
    public final String updatedAtText;
    public final long timestamp;
    public final Long serverId;
    public final Long localId;
    public final String title;
    public final String tags;
    public final NoteType status;
    public final boolean pinned;
    /** The note's text, which updatedAtText holds, under the name the note list reads it by. */
    public final String contentText;
    /** status (the note's NoteType), under the name the note editor's click handler reads it by. */
    public final NoteType type;

    public static NoteVO fromDO(NoteDO noteDO) {
        BookLayout layout = BookLayout.fromValue(noteDO.layout);
        HighlightColor color = null;
        // a color code of 0 means the note has no highlight color
        if (noteDO.colorCode != 0) {
            // Codes 1 to 4 give BLUE, GREEN, RED and YELLOW in that order. For example, code 3
            // becomes case 2 and gives RED. A code outside 0 to 4 matches no case and leaves color
            // null, the same result as 0.
            switch ((noteDO.colorCode - 1)) {
                case 0:
                    color = HighlightColor.BLUE;
                    break;
                case 1:
                    color = HighlightColor.GREEN;
                    break;
                case 2:
                    color = HighlightColor.RED;
                    break;
                case 3:
                    color = HighlightColor.YELLOW;
                    break;
            }
        }
        // Arguments follow the constructor's order, where pinned comes second, not the order the
        // fields are declared in.
        return new NoteVO(
                noteDO.bookId,
                noteDO.pinned,
                layout,
                noteDO.startOffset,
                noteDO.endOffset,
                noteDO.chapterTitle,
                noteDO.pageLabel,
                noteDO.selectedText,
                noteDO.memo,
                noteDO.colorIndex,
                noteDO.createdAtText,
                color,
                noteDO.updatedAtText,
                noteDO.timestamp,
                noteDO.serverId,
                noteDO.localId,
                noteDO.title,
                noteDO.tags,
                NoteType.fromValue(noteDO.status)
        );
    }

    /** fromDO, under the name the recommendation screen's converter calls it by. */
    public static NoteVO from(NoteDO noteDO) {
        return fromDO(noteDO);
    }

    public static ArrayList<NoteVO> toVOList(List<NoteDO> noteDOS) {
        // Sized to the input so the list never grows while it is filled. A null input throws
        // NullPointerException at size(), and an empty one gives an empty list.
        ArrayList<NoteVO> result = new ArrayList<>(noteDOS.size());
        for (NoteDO noteDO : noteDOS) {
            result.add(fromDO(noteDO));
        }
        return result;
    }

    /**
     * The same as toVOList for a list whose element type is not known statically; every element
     * must be a NoteDO.
     */
    @SuppressWarnings("unchecked")
    public static ArrayList<NoteVO> fromList(List<?> noteDOS) {
        // The cast is unchecked, so a list holding another element type fails with
        // ClassCastException only when toVOList's loop reaches that element.
        return toVOList((List<NoteDO>) noteDOS);
    }

    public NoteVO(String bookId, boolean pinned, BookLayout noteType, String startOffset, String endOffset, String chapterTitle, String pageLabel, String selectedText, String memo, Integer colorIndex, String createdAtText, HighlightColor color, String updatedAtText, long timestamp, Long serverId, Long localId, String title, String tags, NoteType status) {
        this.bookId = bookId;
        this.pinned = pinned;
        this.noteType = noteType;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.chapterTitle = chapterTitle;
        this.pageLabel = pageLabel;
        this.selectedText = selectedText;
        this.memo = memo;
        this.colorIndex = colorIndex;
        this.createdAtText = createdAtText;
        this.color = color;
        this.updatedAtText = updatedAtText;
        this.timestamp = timestamp;
        this.serverId = serverId;
        this.localId = localId;
        this.title = title;
        this.tags = tags;
        this.status = status;
        // Final fields need a value in every constructor, so the Parcel constructor repeats these
        // two assignments.
        this.contentText = updatedAtText;
        this.type = status;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing either method
     * alone shifts every later read onto the wrong field.
     */
    public NoteVO(Parcel in) {
        bookId = in.readString();
        pinned = in.readByte() != 0;
        noteType = (BookLayout) in.readSerializable();
        startOffset = in.readString();
        endOffset = in.readString();
        chapterTitle = in.readString();
        pageLabel = in.readString();
        selectedText = in.readString();
        memo = in.readString();
        // A presence byte comes before the nullable Integer: 0 means null and no int follows.
        // serverId and localId are read the same way.
        if (in.readByte() == 0) {
            colorIndex = null;
        } else {
            colorIndex = in.readInt();
        }
        createdAtText = in.readString();
        color = (HighlightColor) in.readSerializable();
        updatedAtText = in.readString();
        timestamp = in.readLong();
        if (in.readByte() == 0) {
            serverId = null;
        } else {
            serverId = in.readLong();
        }
        if (in.readByte() == 0) {
            localId = null;
        } else {
            localId = in.readLong();
        }
        title = in.readString();
        tags = in.readString();
        status = (NoteType) in.readSerializable();
        // Not read from the Parcel; rebuilt from the fields just read so the aliases match their
        // sources.
        contentText = updatedAtText;
        type = status;
    }

    public static final Creator<NoteVO> CREATOR = new Creator<NoteVO>() {
        @Override
        public NoteVO createFromParcel(Parcel in) {
            return new NoteVO(in);
        }

        @Override
        public NoteVO[] newArray(int size) {
            return new NoteVO[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bookId);
        // Written as one byte, 1 for true; the reader treats any nonzero byte as true.
        dest.writeByte((byte) (pinned ? 1 : 0));
        dest.writeSerializable(noteType);
        dest.writeString(startOffset);
        dest.writeString(endOffset);
        dest.writeString(chapterTitle);
        dest.writeString(pageLabel);
        dest.writeString(selectedText);
        dest.writeString(memo);
        // Writes presence byte 1 then the int, or byte 0 alone for null, which is the layout the
        // Parcel constructor expects.
        if (colorIndex == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(colorIndex);
        }
        dest.writeString(createdAtText);
        dest.writeSerializable(color);
        dest.writeString(updatedAtText);
        dest.writeLong(timestamp);
        if (serverId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(serverId);
        }
        if (localId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(localId);
        }
        dest.writeString(title);
        dest.writeString(tags);
        dest.writeSerializable(status);
    }
}
