/*
 * Describes one tab of the search screen, built in one of two ways. A SearchSource tab gets a
 * localized label from string resources. A subscription package tab uses the package's description
 * as its label, with source fixed to SEARCH_SUBSCRIPTION_PACKAGE. The label is stored as text and
 * parcelled with the source and the package, so a restored tab keeps the label it was built with.
 */
package tw.com.dordalor.app.books_ebook_android.model;

import tw.com.dordalor.app.books_ebook_android.R;
import app.util.SearchSource;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

public class SearchBookTabVO implements Parcelable {
    public final SubscriptionPackageVO subscriptionPackage;
    public final SearchSource source;
    public final String label;

    public SearchBookTabVO(Application app, SearchSource source) {
        this.subscriptionPackage = null;
        this.source = source;
        // the tab label is a string resource chosen by the source's position
        switch (source.ordinal()) {
            case 0:
                label = app.getString(R.string.search_tab_books);
                break;
            case 1:
                label = app.getString(R.string.search_tab_media);
                break;
            case 3:
                label = app.getString(R.string.search_tab_subscription);
                break;
            // Only ordinals 0, 1 and 3 have labels. Any other ordinal, 2 included, reaches this
            // branch and throws, so this constructor never yields a tab without a label.
            default:
                throw new RuntimeException("Unknown BookSource of : " + source.name());
        }
    }

    /** The tab of a search source, for a screen that has a context rather than the application. */
    public static SearchBookTabVO create(android.content.Context context, SearchSource source) {
        // Casts the application context to Application, so getApplicationContext must return an
        // Application instance.
        return new SearchBookTabVO((Application) context.getApplicationContext(), source);
    }

    public SearchBookTabVO(SubscriptionPackageVO subscriptionPackage) {
        this.subscriptionPackage = subscriptionPackage;
        this.source = SearchSource.SEARCH_SUBSCRIPTION_PACKAGE;
        this.label = subscriptionPackage.description;
    }

    public SearchBookTabVO(Parcel in) {
        source = (SearchSource) in.readSerializable();
        label = in.readString();
        // The package class's loader is passed so the nested Parcelable can be rebuilt. The
        // package comes back null for tabs built from a source.
        subscriptionPackage = in.readParcelable(SubscriptionPackageVO.class.getClassLoader());
    }

    public static final Creator<SearchBookTabVO> CREATOR = new Creator<SearchBookTabVO>() {
        @Override
        public SearchBookTabVO createFromParcel(Parcel in) {
            return new SearchBookTabVO(in);
        }

        @Override
        public SearchBookTabVO[] newArray(int size) {
            return new SearchBookTabVO[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(source);
        dest.writeString(label);
        dest.writeParcelable(subscriptionPackage, flags);
    }
}
