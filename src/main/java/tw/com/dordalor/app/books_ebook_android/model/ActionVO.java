package tw.com.dordalor.app.books_ebook_android.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One action: label text, optional icon resource id, deep link and extras.
 */
public class ActionVO implements Parcelable {
    public final String  text;
    public final Integer iconResId;
    public final String  deepLink;
    public final Bundle  extras;
    /** The action id that text holds, under the name the click handlers and observers read it by. */
    public final String  action;
    /** deepLink, under the name the viewer's link prompt reads the address it carries by. */
    public final String  url;
    /** The same action id, as the media viewer reads it. */
    public final String  id;
    /** The label that deepLink holds, as the media viewer's dialogs and messages read it. */
    public final String  label;
    /** The action id that text holds, as the viewer's book-info dialog reads it. */
    public final String  key;
    /** The action id that text holds, as the bookcase's onActionSelected reads it. */
    public final String  name;
    /** The action id that text holds, as the EPUB 3 web view's dialog observer reads it. */
    public final String  type;
    /** The action id that text holds, as the recommendation screen's handleAction reads it. */
    public final String  actionId;

    public ActionVO(String text, Integer iconResId, String deepLink, Bundle extras) {
        this.text = text;
        this.iconResId = iconResId;
        this.deepLink = deepLink;
        this.extras = extras;
        this.action = text;
        this.url = deepLink;
        this.id = text;
        this.label = deepLink;
        this.key = text;
        this.name = text;
        this.type = text;
        this.actionId = text;
    }

    public ActionVO(Parcel in) {
        text = in.readString();
        // Flag byte before the icon id: 0 means no icon (null), 1 means an int follows.
        iconResId = in.readByte() == 0 ? null : in.readInt();
        deepLink = in.readString();
        // The bundle uses this class's loader to resolve any Parcelable values inside it.
        extras = in.readBundle(getClass().getClassLoader());
        action = text;
        url = deepLink;
        id = text;
        label = deepLink;
        key = text;
        name = text;
        type = text;
        actionId = text;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        if (iconResId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(iconResId);
        }
        dest.writeString(deepLink);
        dest.writeBundle(extras);
    }

    public static final Creator<ActionVO> CREATOR = new Creator<ActionVO>() {

        @Override
        public ActionVO createFromParcel(Parcel in) {
            return new ActionVO(in);
        }

        @Override
        public ActionVO[] newArray(int size) {
            return new ActionVO[size];
        }
    };
}
