/*
 * Turns a SubscriptionPackageDO into a displayable package. fromDO copies the id, expiry time,
 * subscribed flag, package id and title, and builds remainingText from the app's string resources
 * and the current clock. toVOList does the same for a whole list. Because remainingText is
 * computed once, a value kept or parcelled for a long time still shows the text from when it was
 * built. packageId and expiryTime mirror name and expiresAt; they are restored from those fields
 * rather than parcelled.
 */
package tw.com.dordalor.app.books_ebook_android.model;

import tw.com.dordalor.app.books_ebook_android.R;
import org.threeten.bp.Duration;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import model.SubscriptionPackageDO;

public class SubscriptionPackageVO implements Parcelable {
    public final int id;
    public final Long expiresAt;
    public final boolean active;
    public final String name;
    public final String remainingText;
    public final String description;
    /** name (the subscription package id) and expiresAt, under the names the bookcase reads them by. */
    public final String packageId;
    public final Long expiryTime;


    public SubscriptionPackageVO(int id, Long expiresAt, boolean active, String name, String remainingText, String description) {
        this.id = id;
        this.expiresAt = expiresAt;
        this.active = active;
        this.name = name;
        this.remainingText = remainingText;
        this.description = description;
        this.packageId = name;
        this.expiryTime = expiresAt;
    }

    public static SubscriptionPackageVO fromDO(Application app, SubscriptionPackageDO subscriptionPackageDO) {
        int id = subscriptionPackageDO.id;
        Long expiresAt = subscriptionPackageDO.expireDate;
        boolean active = subscriptionPackageDO.isSubscribed;
        String name = subscriptionPackageDO.subscriptionPackageId;
        // Stays empty for an active package that has no expiry time.
        String remainingText = "";
        if (!active) remainingText = app.getString(R.string.subscription_inactive);
        else if (expiresAt != null) {
            // Milliseconds from now until expiry; a time in the past gives a negative duration.
            Duration duration = Duration.ofMillis(expiresAt - System.currentTimeMillis());

            // whole days left until expiry
            long days = duration.getSeconds() / (60 * 60 * 24);
            // Checked before days, so an expiry at or before now reads as expired. Otherwise days
            // is the seconds left divided by 86400, rounded down. For example, 36 hours gives 1
            // and the days-left text with "1", while 20 hours gives 0 and the last-day text.
            if (duration.isNegative() || duration.isZero()) {
                remainingText = app.getString(R.string.subscription_expired);
            } else if (days != 0) {
                remainingText = app.getString(R.string.subscription_days_left, String.valueOf(days));
            } else {
                remainingText = app.getString(R.string.subscription_last_day);
            }
        }
        return new SubscriptionPackageVO(
                id,
                expiresAt,
                active,
                name,
                remainingText,
                subscriptionPackageDO.title
        );
    }

    public static ArrayList<SubscriptionPackageVO> toVOList(Application app, List<SubscriptionPackageDO> from) {
        // Sized to the input list; each element is converted by fromDO with the same app.
        ArrayList<SubscriptionPackageVO> to = new ArrayList(from.size());
        for (SubscriptionPackageDO subscriptionPackageDO : from) {
            to.add(SubscriptionPackageVO.fromDO(app, subscriptionPackageDO));
        }
        return to;
    }

    /**
     * Reads in writeToParcel's order: id, a presence byte with expiresAt, active, name,
     * remainingText, description. The two alias fields are then set from name and expiresAt
     * instead of being read.
     */
    public SubscriptionPackageVO(Parcel in) {
        id = in.readInt();
        if (in.readByte() == 0) {
            expiresAt = null;
        } else {
            expiresAt = in.readLong();
        }
        active = in.readByte() != 0;
        name = in.readString();
        remainingText = in.readString();
        description = in.readString();
        packageId = name;
        expiryTime = expiresAt;
    }

    public static final Creator<SubscriptionPackageVO> CREATOR = new Creator<SubscriptionPackageVO>() {
        @Override
        public SubscriptionPackageVO createFromParcel(Parcel in) {
            return new SubscriptionPackageVO(in);
        }

        @Override
        public SubscriptionPackageVO[] newArray(int size) {
            return new SubscriptionPackageVO[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        if (expiresAt == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(expiresAt);
        }
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeString(name);
        dest.writeString(remainingText);
        dest.writeString(description);
    }
}
