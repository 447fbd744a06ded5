package tw.com.dordalor.app.books_ebook_android.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.book.model2.BookListItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.util.BookLayout;

/**
 * Chapter data that can travel in a Parcel. CREATOR is the factory Android uses to read it back.
 */
public class ChapterVO implements Parcelable {
  public final boolean enabled;
  public final String id;
  public final String title;
  public final BookLayout layout;
  public final String url;
  public final String fileName;
  public final String checksum;
  public final int index;
  public final boolean downloaded;
  public final boolean hidden;
  public final boolean locked;
  public final String mediaType;
  public final long sizeBytes;
  public final String localPath;
  public final String label;
  /**
   * id and index under the names the media viewer reads them by. mediaType is the format's name
   * ("audio", "video"). enabled holds the item's allowShare (the book's share flag, which a bookmark
   * saved in the media viewer keeps). The item gives no value for url, checksum,
   * downloaded, hidden, locked, sizeBytes, localPath and label; its book id, cover, length and book
   * name have fields of their own.
   */
  public final String chapterId;
  /** The chapter's id again, as the chapter list tells its rows apart by it. */
  public final String uniId;
  public long durationMillis;
  public String bookId;
  /** The book's id again, as the media viewer's service logs and looks up the book by it. */
  public String bookUniId;
  /** The book's cover and name, as the player and its notification read them. */
  public String coverUrl;
  public String subtitle;
  public final int chapterNumber;
  /** Whether the chapter has a script (the chapter list item's isScriptAvailable), as the media script reads it. */
  public boolean hasMediaScript;
  /** Whether the chapter is of a trial (the chapter list item's secondaryContent, content type 2), as the download reads it. */
  public boolean trial;
  /** The address of the chapter's media file (the CMS book info's chapter address), which the download fills in. */
  public String sourceUrl;

  public static final Creator<ChapterVO> CREATOR = new ChapterVOCreator();

  /**
   * Builds one ChapterVO per entity in input order, and an empty list gives an empty list. A type
   * that BookLayout.fromValue maps to null throws NullPointerException and stops the whole
   * conversion.
   */
  public static ArrayList fromResponseList(List list) {
    ArrayList<ChapterVO> chapterList = new ArrayList<>(list.size());
    for (BookListItem response : (List<BookListItem>) list) {
      BookLayout type = Objects.requireNonNull(BookLayout.fromValue(response.bookFormat));
      ChapterVO chapter = new ChapterVO(
          response.allowShare,
          response.key,
          response.name,
          type,
          null,
          response.scriptFileName,
          null,
          response.index,
          false,
          false,
          false,
          type.name().toLowerCase(java.util.Locale.ROOT),
          0L,
          null,
          null,
          response.bookId,
          response.bookCoverUrl,
          response.length,
          response.bookName
      );
      chapter.hasMediaScript = response.isScriptAvailable;
      chapter.trial = response.secondaryContent;
      chapterList.add(chapter);
    }
    return chapterList;
  }

  /** The name the chapter-list callbacks call fromResponseList by. */
  public static ArrayList toVOList(List list) {
    return fromResponseList(list);
  }

  public ChapterVO(
      boolean enabled, String id, String title, BookLayout type, String url, String fileName,
      String checksum, int index, boolean downloaded, boolean hidden,
      boolean locked, String mediaType, long sizeBytes, String localPath, String label
  ) {
    this.enabled = enabled;
    this.id = id;
    this.title = title;
    this.layout = type;
    this.url = url;
    this.fileName = fileName;
    this.checksum = checksum;
    this.index = index;
    this.downloaded = downloaded;
    this.hidden = hidden;
    this.locked = locked;
    this.mediaType = mediaType;
    this.sizeBytes = sizeBytes;
    this.localPath = localPath;
    this.label = label;
    this.chapterId = id;
    this.uniId = id;
    this.chapterNumber = index;
  }

  /** A chapter of a book's chapter list, with the book's id, cover, name and the chapter's length. */
  public ChapterVO(
      boolean enabled, String id, String title, BookLayout type, String url, String fileName,
      String checksum, int index, boolean downloaded, boolean hidden,
      boolean locked, String mediaType, long sizeBytes, String localPath, String label,
      String bookId, String coverUrl, long durationMillis, String bookName
  ) {
    this(enabled, id, title, type, url, fileName, checksum, index, downloaded, hidden, locked, mediaType,
        sizeBytes, localPath, label);
    this.durationMillis = durationMillis;
    this.bookId = bookId;
    this.bookUniId = bookId;
    this.coverUrl = coverUrl;
    this.subtitle = bookName;
  }

  /**
   * Reads must keep exactly the order and types that writeToParcel uses. One mismatch shifts every
   * later field.
   */
  public ChapterVO(Parcel in) {
    // Booleans travel as one byte each, and any nonzero byte reads as true.
    this.enabled = in.readByte() != 0;
    this.id = in.readString();
    this.title = in.readString();
    this.layout = (BookLayout) in.readSerializable();
    this.url = in.readString();
    this.fileName = in.readString();
    this.checksum = in.readString();
    this.index = in.readInt();
    this.downloaded = in.readByte() != 0;
    this.hidden = in.readByte() != 0;
    this.locked = in.readByte() != 0;
    this.mediaType = in.readString();
    this.sizeBytes = in.readLong();
    this.localPath = in.readString();
    this.label = in.readString();
    this.chapterId = this.id;
    this.uniId = this.id;
    this.durationMillis = in.readLong();
    this.bookId = in.readString();
    this.bookUniId = this.bookId;
    this.coverUrl = in.readString();
    this.subtitle = in.readString();
    this.chapterNumber = this.index;
    this.hasMediaScript = in.readByte() != 0;
  }

  @Override
  public final int describeContents() {
    // 0 means the parcel carries no file descriptors.
    return 0;
  }

  @Override
  public final void writeToParcel(android.os.Parcel parcel, int flags) {
    parcel.writeByte((byte) (this.enabled ? 1 : 0));
    parcel.writeString(this.id);
    parcel.writeString(this.title);
    parcel.writeSerializable(this.layout);
    parcel.writeString(this.url);
    parcel.writeString(this.fileName);
    parcel.writeString(this.checksum);
    parcel.writeInt(this.index);
    parcel.writeByte((byte) (this.downloaded ? 1 : 0));
    parcel.writeByte((byte) (this.hidden ? 1 : 0));
    parcel.writeByte((byte) (this.locked ? 1 : 0));
    parcel.writeString(this.mediaType);
    parcel.writeLong(this.sizeBytes);
    parcel.writeString(this.localPath);
    parcel.writeString(this.label);
    parcel.writeLong(this.durationMillis);
    parcel.writeString(this.bookId);
    parcel.writeString(this.coverUrl);
    parcel.writeString(this.subtitle);
    parcel.writeByte((byte) (this.hasMediaScript ? 1 : 0));
  }
}
