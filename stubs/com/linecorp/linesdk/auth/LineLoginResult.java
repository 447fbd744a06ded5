// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk, not served here): a plain stand-in, LINE sign-in is not rebuilt; not the library.
package com.linecorp.linesdk.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineIdToken;
import com.linecorp.linesdk.LineProfile;

/** The outcome of a LINE sign-in: its code, and the profile and token when it succeeded. */
public class LineLoginResult implements Parcelable {
    /**
     * Only the code, profile, ID token and error are kept; the library's result also carries the
     * LINE credential with its access token, which this stub lacks.
     */
    private final LineApiResponseCode responseCode;
    private final LineProfile lineProfile;
    private final LineIdToken lineIdToken;
    private final LineApiError errorData;

    private LineLoginResult(LineApiResponseCode responseCode, LineProfile lineProfile, LineIdToken lineIdToken,
            LineApiError errorData) {
        this.responseCode = responseCode;
        this.lineProfile = lineProfile;
        this.lineIdToken = lineIdToken;
        this.errorData = errorData;
    }

    /** A failed result with this message. */
    public static LineLoginResult internalError(String errorMessage) {
        return new LineLoginResult(LineApiResponseCode.INTERNAL_ERROR, null, null, new LineApiError(errorMessage));
    }

    public boolean isSuccess() {
        return responseCode == LineApiResponseCode.SUCCESS;
    }

    public LineApiResponseCode getResponseCode() {
        return responseCode;
    }

    public LineProfile getLineProfile() {
        return lineProfile;
    }

    public LineIdToken getLineIdToken() {
        return lineIdToken;
    }

    public LineApiError getErrorData() {
        return errorData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(responseCode.name());
        dest.writeParcelable(lineProfile, flags);
        dest.writeParcelable(lineIdToken, flags);
        // The error crosses the parcel as its message alone, so only its text comes back, and a
        // null message reads back as no error.
        dest.writeString(errorData == null ? null : errorData.getMessage());
    }

    public static final Creator<LineLoginResult> CREATOR = new Creator<LineLoginResult>() {
        @Override
        public LineLoginResult createFromParcel(Parcel in) {
            LineApiResponseCode code = LineApiResponseCode.valueOf(in.readString());
            LineProfile profile = in.readParcelable(LineProfile.class.getClassLoader());
            LineIdToken token = in.readParcelable(LineIdToken.class.getClassLoader());
            String message = in.readString();
            return new LineLoginResult(code, profile, token, message == null ? null : new LineApiError(message));
        }

        @Override
        public LineLoginResult[] newArray(int size) {
            return new LineLoginResult[size];
        }
    };
}
