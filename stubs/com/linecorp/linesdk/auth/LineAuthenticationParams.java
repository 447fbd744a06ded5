// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk, not served here): a plain stand-in, LINE sign-in is not rebuilt; not the library.
package com.linecorp.linesdk.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.linecorp.linesdk.Scope;

import java.util.ArrayList;
import java.util.List;

/** What a LINE sign-in asks for: the scopes. */
public class LineAuthenticationParams implements Parcelable {
    /**
     * Only the scope codes are kept, as strings; the library's params keep Scope objects and also
     * a nonce, bot prompt and UI locale, none of which this stub has.
     */
    private final List<String> scopeCodes;

    private LineAuthenticationParams(List<String> scopeCodes) {
        this.scopeCodes = scopeCodes;
    }

    public List<String> getScopeCodes() {
        return scopeCodes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(scopeCodes);
    }

    public static final Creator<LineAuthenticationParams> CREATOR = new Creator<LineAuthenticationParams>() {
        @Override
        public LineAuthenticationParams createFromParcel(Parcel in) {
            return new LineAuthenticationParams(in.createStringArrayList());
        }

        @Override
        public LineAuthenticationParams[] newArray(int size) {
            return new LineAuthenticationParams[size];
        }
    };

    public static final class Builder {
        private final List<String> scopeCodes = new ArrayList<>();

        public Builder() {
        }

        public Builder scopes(List<Scope> scopes) {
            scopeCodes.clear();
            if (scopes != null) {
                for (Scope scope : scopes) {
                    scopeCodes.add(scope.getCode());
                }
            }
            return this;
        }

        public LineAuthenticationParams build() {
            return new LineAuthenticationParams(new ArrayList<>(scopeCodes));
        }
    }
}
