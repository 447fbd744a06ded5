// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk, not served here): a plain stand-in, LINE sign-in is not rebuilt; not the library.
package com.linecorp.linesdk;

import android.os.Parcel;
import android.os.Parcelable;

/** The ID token of a LINE sign-in; this stand-in keeps only the e-mail. */
public class LineIdToken implements Parcelable {
    private final String email;

    public LineIdToken(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
    }

    public static final Creator<LineIdToken> CREATOR = new Creator<LineIdToken>() {
        @Override
        public LineIdToken createFromParcel(Parcel in) {
            return new LineIdToken(in.readString());
        }

        @Override
        public LineIdToken[] newArray(int size) {
            return new LineIdToken[size];
        }
    };
}
