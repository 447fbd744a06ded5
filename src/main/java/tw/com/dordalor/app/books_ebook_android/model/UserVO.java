/*
 * Immutable record of a signed-in user, built either from a UserResponse profile or from a Parcel.
 * Membership depends on whether the profile has an e-mail, and isMember and loggedIn always equal
 * hasEmail. Only hasEmail goes into the Parcel; the other two are rebuilt from it when reading.
 */
package tw.com.dordalor.app.books_ebook_android.model;

import app.book.model2.UserResponse;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class UserVO implements Parcelable {

	public final String userId;
	public final boolean hasEmail;
	public final String nickname;
	public final String email;
	/** hasEmail (a signed-in member has an e-mail), under the names the bookcase and the home screens read it by. */
	public final boolean isMember;
	public final boolean loggedIn;

	public static UserVO fromProfile(final UserResponse response) {
		// hasEmail is true only for a non-empty e-mail. For example, null or "" gives false, which
		// also makes isMember and loggedIn false, while "a@b" makes all three true.
		return new UserVO(response.userId, response.nickname, response.email, !TextUtils.isEmpty(response.email));
	}

	/** fromProfile, under the name the bookcase and the home screens call it by. */
	public static UserVO from(final UserResponse response) {
		return fromProfile(response);
	}

	public UserVO(final String userId, final String nickname, final String email, final boolean hasEmail) {
		this.userId = userId;
		this.hasEmail = hasEmail;
		this.isMember = hasEmail;
		this.loggedIn = hasEmail;
		this.nickname = nickname;
		this.email = email;
	}

	public UserVO(Parcel in) {
		this.userId = in.readString();
		this.hasEmail = in.readByte() != 0;
		// isMember and loggedIn are not in the Parcel; copying hasEmail into them keeps them equal
		// to it, as the value constructor does.
		this.isMember = this.hasEmail;
		this.loggedIn = this.hasEmail;
		this.nickname = in.readString();
		this.email = in.readString();
	}

	@Override
	public final int describeContents() { return 0; }

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		// Writes four values in this order: userId, hasEmail as a 1/0 byte, nickname, email.
		dest.writeString(this.userId);
		dest.writeByte((byte) (this.hasEmail ? 1 : 0));
		dest.writeString(this.nickname);
		dest.writeString(this.email);
	}

	public static final Creator<UserVO> CREATOR = new Creator<UserVO>() {
		@Override
		public UserVO createFromParcel(Parcel source) {return new UserVO(source);}

		@Override
		public UserVO[] newArray(int size) {return new UserVO[size];}
	};
}
