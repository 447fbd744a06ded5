/*
 * Holds one news item: an id, a title, a summary, optional publish and end times, a pinned flag, a
 * link, an image link and a category. It also has two extra fields that both constructors copy
 * from isPinned and title. writeToParcel writes each nullable Long as a presence byte, followed by
 * the value only when it is present, and the Parcel constructor reads the same sequence back. The
 * two extra fields are never parcelled.
 */
package tw.com.dordalor.app.books_ebook_android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 最新消息
 * */

public class NewsVO implements Parcelable {
    public final String id;
    public final String title;
    public final String summary;
    public final Long publishTime;
    public final boolean isPinned;
    public final String url;
    public final String imageUrl;
    public final Long endTime;
    public final String category;
    /** isPinned, under the name the home screen's news observer reads it by (the read flag that the list passes fifth). */
    public final boolean read;
    /** title, under the name the home screen's news card reads it by. */
    public final String headline;


    public NewsVO(String id,
                  String title,
                  String summary,
                  Long publishTime,
                  boolean isPinned,
                  String url,
                  String imageUrl,
                  Long endTime,
                  String category) {
        this.id = id;
        this.title = title;
        this.summary = summary;
        this.publishTime = publishTime;
        this.isPinned = isPinned;
        this.url = url;
        this.imageUrl = imageUrl;
        this.endTime = endTime;
        this.category = category;
        // Every field is final, so these copies keep matching their sources for the object's whole
        // life.
        this.read = isPinned;
        this.headline = title;
    }

    public NewsVO(Parcel in) {
        id = in.readString();
        title = in.readString();
        summary = in.readString();
        // A presence byte of 0 means the time was null and no long follows it. A byte of 1 means a
        // long follows, which is then boxed.
        if (in.readByte() == 0) {
            publishTime = null;
        } else {
            publishTime = in.readLong();
        }
        isPinned = in.readByte() != 0;
        url = in.readString();
        imageUrl = in.readString();
        if (in.readByte() == 0) {
            endTime = null;
        } else {
            endTime = in.readLong();
        }
        category = in.readString();
        // These fields are rebuilt after reading, because writeToParcel does not write them.
        read = isPinned;
        headline = title;
    }

    public static final Creator<NewsVO> CREATOR = new Creator<NewsVO>() {

        public NewsVO createFromParcel(Parcel in) {
            return new NewsVO(in);
        }

        public NewsVO[] newArray(int size) {
            return new NewsVO[size];
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(summary);
        // The null check comes before unboxing, so a missing time is written as a single zero byte
        // and never passed to writeLong.
        if (publishTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(publishTime);
        }
        dest.writeByte((byte) (isPinned ? 1 : 0));
        dest.writeString(url);
        dest.writeString(imageUrl);
        // The end time uses the same presence-byte layout as the publish time, and the Parcel
        // constructor reads it in this same slot.
        if (endTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(endTime);
        }
        dest.writeString(category);
    }
}
