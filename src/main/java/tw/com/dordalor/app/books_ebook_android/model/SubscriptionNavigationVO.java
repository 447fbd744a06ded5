/*
 * Bundles a navigation target, a title and a subscription package so they can be passed together
 * through a Parcel. The target goes as a serializable enum, the title as a string and the package
 * as a nested Parcelable. The Parcel constructor reads them back in that order.
 */
package tw.com.dordalor.app.books_ebook_android.model;

import app.util.NavigationTarget;

import android.os.Parcel;
import android.os.Parcelable;

public class SubscriptionNavigationVO implements Parcelable {
    public final NavigationTarget destination;
    public final String title;
    public final SubscriptionPackageVO subscriptionPackage;


    public SubscriptionNavigationVO(NavigationTarget destination, String title, SubscriptionPackageVO subscriptionPackage) {
        this.destination = destination;
        this.title = title;
        this.subscriptionPackage = subscriptionPackage;
    }

    public SubscriptionNavigationVO(Parcel in) {
        destination = (NavigationTarget) in.readSerializable();
        title = in.readString();
        // The package class's loader lets the Parcel rebuild the nested SubscriptionPackageVO; a
        // package written as null comes back null.
        subscriptionPackage = in.readParcelable(SubscriptionPackageVO.class.getClassLoader());
    }

    public static final Creator<SubscriptionNavigationVO> CREATOR = new Creator<SubscriptionNavigationVO>() {
        @Override
        public SubscriptionNavigationVO createFromParcel(Parcel in) {
            return new SubscriptionNavigationVO(in);
        }

        @Override
        public SubscriptionNavigationVO[] newArray(int size) {
            return new SubscriptionNavigationVO[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(destination);
        dest.writeString(title);
        dest.writeParcelable(subscriptionPackage, flags);
    }
}
