/*
 * Carries one category's id, MediaType code and display name as a parcelable value that can travel
 * in an Intent or Bundle. writeToParcel writes the three fields, the MediaType going as a
 * Serializable, and the Parcel constructor reads them back in the same order.
 */
package tw.com.dordalor.app.books_ebook_android.model;

import app.notes.model.MediaType;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoryVO implements Parcelable {
    //註解: VO = Value Object, 值物件.

    public final String categoryId;                 //分類id
    public final MediaType category;             //分類代碼
    public final String categoryName;               //分類名稱

    public CategoryVO(String categoryId, MediaType category, String categoryName) {
        this.categoryId = categoryId;
        this.category = category;
        this.categoryName = categoryName;
    }

    /**
     * Reads must keep the write order: the id string, then the MediaType, then the name.
     */
    public CategoryVO(Parcel in) {
        this.categoryId = in.readString();
        this.category = (MediaType) in.readSerializable();
        this.categoryName = in.readString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.categoryId);
        dest.writeSerializable(this.category);
        dest.writeString(this.categoryName);
    }

    /**
     * Android looks this field up by name when unparceling a CategoryVO.
     */
    public static final Parcelable.Creator<CategoryVO> CREATOR = new Parcelable.Creator<CategoryVO>() {
        public CategoryVO createFromParcel(Parcel source) {
            return new CategoryVO(source);
        }

        public CategoryVO[] newArray(int size) {
            return new CategoryVO[size];
        }
    };
}
