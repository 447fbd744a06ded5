package tw.com.dordalor.app.books_ebook_android.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Intro data for a book, with free and purchased flags and a subscription package that may be
 * null.
 */
public class BookIntroVO implements Parcelable {

    public final String  id;
    public final boolean isFree;
    public final boolean isPurchased;
    public final String  title;
    public final String  summary;
    public final SubscriptionPackageVO subscription;

    public BookIntroVO(String id, boolean isFree, boolean isPurchased, String title, String summary, SubscriptionPackageVO subscription) {
        this.id = id;
        this.isFree = isFree;
        this.isPurchased = isPurchased;
        this.title = title;
        this.summary = summary;
        this.subscription = subscription;
    }

    public BookIntroVO(Parcel in) {
        id = in.readString();
        // Each boolean takes one byte, read in write order: isFree then isPurchased; swapping them
        // would silently exchange the flags.
        isFree = in.readByte() != 0;
        isPurchased = in.readByte() != 0;
        title = in.readString();
        summary = in.readString();
        subscription = in.readParcelable(SubscriptionPackageVO.class.getClassLoader());
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeByte((byte) (isFree ? 1 : 0));
        dest.writeByte((byte) (isPurchased ? 1 : 0));
        dest.writeString(title);
        dest.writeString(summary);
        // A null subscription is written as null and read back as null.
        dest.writeParcelable(subscription, flags);
    }

    public static final Parcelable.Creator<BookIntroVO> CREATOR = new Parcelable.Creator<BookIntroVO>() {

        @Override
        public BookIntroVO createFromParcel(Parcel in) {
            return new BookIntroVO(in);
        }

        @Override
        public BookIntroVO[] newArray(int size) {
            return new BookIntroVO[size];
        }
    };
}
