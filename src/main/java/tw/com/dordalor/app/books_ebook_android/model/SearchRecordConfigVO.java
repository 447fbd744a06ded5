/*
 * Pairs a RecordType with a SearchType and carries both through a Parcel as serializable enums,
 * written and read in the order recordType, then searchType.
 */
package tw.com.dordalor.app.books_ebook_android.model;

import app.util.RecordType;
import app.util.SearchType;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchRecordConfigVO implements Parcelable {
    public final RecordType recordType;
    public final SearchType searchType;

    public SearchRecordConfigVO(RecordType recordType, SearchType searchType) {
        this.recordType = recordType;
        this.searchType = searchType;
    }

    /**
     * Reads in the same order as writeToParcel. If either side were swapped, a value of one enum
     * would be cast to the other and fail with ClassCastException.
     */
    public SearchRecordConfigVO(Parcel in) {
        recordType = (RecordType) in.readSerializable();
        searchType = (SearchType) in.readSerializable();
    }

    public static final Creator<SearchRecordConfigVO> CREATOR = new Creator<SearchRecordConfigVO>() {
        @Override
        public SearchRecordConfigVO createFromParcel(Parcel in) {
            return new SearchRecordConfigVO(in);
        }

        @Override
        public SearchRecordConfigVO[] newArray(int size) {
            return new SearchRecordConfigVO[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(recordType);
        dest.writeSerializable(searchType);
    }
}
