/*
 * Carries a book's id, free and purchased flags, title, summary and subscription package to the
 * book intro screens as one Parcelable. Six fields hold these values, and six more are aliases
 * that both constructors set from them. Only the six source values go into the Parcel. The aliases
 * are rebuilt on read, so they stay equal to their sources after a round trip.
 */
package tw.com.dordalor.app.books_ebook_android.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BookIntroVO implements Parcelable {

    public final String  id;
    public final boolean isFree;
    public final boolean isPurchased;
    public final String  title;
    public final String  summary;
    public final SubscriptionPackageVO subscription;
    /** id, under the name the dispatch hubs read the book's id by. */
    public final String  bookId;
    /**
     * The same values under the names the book intro screens read them by: id (the book's content
     * id), title (the book's name), summary (the page the intro was opened from), isPurchased
     * (owned) and subscription.
     */
    public final String  contentId;
    public final String  bookName;
    public final String  sourcePage;
    public final boolean isOwned;
    public final SubscriptionPackageVO subscriptionPackage;

    public BookIntroVO(String id, boolean isFree, boolean isPurchased, String title, String summary, SubscriptionPackageVO subscription) {
        this.id = id;
        this.isFree = isFree;
        this.isPurchased = isPurchased;
        this.title = title;
        this.summary = summary;
        this.subscription = subscription;
        this.bookId = id;
        this.contentId = id;
        this.bookName = title;
        this.sourcePage = summary;
        this.isOwned = isPurchased;
        this.subscriptionPackage = subscription;
    }

    public BookIntroVO(Parcel in) {
        id = in.readString();
        // Each boolean is one byte, with nonzero meaning true. The two flags must be read as
        // isFree then isPurchased, the order writeToParcel uses, or their values would swap.
        isFree = in.readByte() != 0;
        isPurchased = in.readByte() != 0;
        title = in.readString();
        summary = in.readString();
        // The subscription is a nested Parcelable and may be null; readParcelable returns null
        // when a null was written.
        subscription = in.readParcelable(SubscriptionPackageVO.class.getClassLoader());
        // The aliases are not in the Parcel, so they are set here from the values just read, as
        // the other constructor does.
        bookId = id;
        contentId = id;
        bookName = title;
        sourcePage = summary;
        isOwned = isPurchased;
        subscriptionPackage = subscription;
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
