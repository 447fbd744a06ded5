package tw.com.dordalor.app.books_ebook_android.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.util.BookcaseType;

import tw.com.dordalor.app.books_ebook_android.R;

/**
 * The bookcase a screen shows: its type and name, the read list's id for a custom read list, and
 * the package for a subscription bookcase (both null otherwise).
 */
public class BookcaseVO implements Parcelable {
    public final BookcaseType type;
    public final String readListName;
    public final String readListId;
    public final SubscriptionPackageVO subscriptionPackage;

    public static final Creator<BookcaseVO> CREATOR = new BookcaseVOCreator();

    public BookcaseVO(BookcaseType type, String name, String readListId, SubscriptionPackageVO subscriptionPackage) {
        this.type = type;
        this.readListName = name;
        this.readListId = readListId;
        this.subscriptionPackage = subscriptionPackage;
    }

    /**
     * Must read in the order writeToParcel writes: type, name, read list id, package.
     */
    public BookcaseVO(Parcel in) {
        this.type = (BookcaseType) in.readSerializable();
        this.readListName = in.readString();
        this.readListId = in.readString();
        this.subscriptionPackage = in.readParcelable(SubscriptionPackageVO.class.getClassLoader());
    }

    /**
     * A bookcase of the given type with the type's own name, no read list and no package.
     */
    public static BookcaseVO create(Context context, BookcaseType type) {
        int nameRes;
        switch (type) {
            case MY_BOOK:
                nameRes = R.string.bookcase_name_my_book;
                break;
            case MY_MAGAZINE:
                nameRes = R.string.bookcase_name_my_magazine;
                break;
            case MY_AUDIO:
                nameRes = R.string.bookcase_name_my_audio;
                break;
            case MY_VIDEO:
                nameRes = R.string.bookcase_name_my_video;
                break;
            case PRIVATE:
                nameRes = R.string.bookcase_name_private;
                break;
            case SUBSCRIPTION_PACKAGE:
                nameRes = R.string.bookcase_name_subscription_package;
                break;
            case CUSTOM_READ_LIST:
                nameRes = R.string.bookcase_name_custom_read_list;
                break;
            default:
                nameRes = R.string.bookcase_name_all;
                break;
        }
        return new BookcaseVO(type, context.getString(nameRes), null, null);
    }

    public static BookcaseVO of(Context context, BookcaseType type) {
        return create(context, type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.type);
        dest.writeString(this.readListName);
        dest.writeString(this.readListId);
        dest.writeParcelable(this.subscriptionPackage, flags);
    }
}
