package tw.com.dordalor.app.books_ebook_android.model;

import android.os.Parcel;
import android.os.Parcelable;

import deeplink.SubscriptionLink;
import model.SubscriptionAction;

/**
 * What a link of the subscription web page asks for: its action, the subscription package
 * ("eplanid"), the book ("item") and whether the page keeps the URL from loading (the link
 * begins with the configured prefix).
 */
public final class UrlActionVO implements Parcelable {
    public final SubscriptionAction type;
    public final String packageId;
    public final String bookId;
    public final boolean interceptLoading;

    public UrlActionVO(SubscriptionAction type, String packageId, String bookId, boolean interceptLoading) {
        this.type = type;
        this.packageId = packageId;
        this.bookId = bookId;
        this.interceptLoading = interceptLoading;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public UrlActionVO(Parcel in) {
        type = (SubscriptionAction) in.readSerializable();
        packageId = in.readString();
        bookId = in.readString();
        interceptLoading = in.readByte() != 0;
    }

    public static UrlActionVO from(SubscriptionLink link) {
        return new UrlActionVO(link.action, link.eplanId, link.item, link.matchesPrefix);
    }

    @SuppressWarnings("unchecked")
    public static final Creator<UrlActionVO> CREATOR = new UrlActionVOCreator();

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(type);
        dest.writeString(packageId);
        dest.writeString(bookId);
        dest.writeByte((byte) (interceptLoading ? 1 : 0));
    }
}
