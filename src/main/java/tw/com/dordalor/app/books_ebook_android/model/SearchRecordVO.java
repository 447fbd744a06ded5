/*
 * Holds one search history entry: a non-null keyword text with its RecordType, compared by value
 * on both fields. RecordListFactory.fromDOList turns a list of ProgressRecord objects into these
 * entries, taking the text from note and the type from version. In the Parcel form the type is
 * stored by its enum name, which the creator turns back into the constant with valueOf.
 */
package tw.com.dordalor.app.books_ebook_android.model;

import app.util.RecordType;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.book2.ProgressRecord;

public final class SearchRecordVO implements Parcelable {

    public static final Parcelable.Creator<SearchRecordVO> CREATOR = new RecordCreator();
    public final String text;
    public final RecordType type;
    /** text (the searched keyword), under the name the search record rows' click handlers read it by. */
    public final String keyword;


    /**
     * Both arguments are checked, and a null one throws. So text, keyword and type are never null,
     * which hashCode relies on.
     */
    public SearchRecordVO(String text, RecordType type) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(type, "type");
        this.text = text;
        this.type = type;
        this.keyword = text;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SearchRecordVO)) {
            return false;
        } else {
            SearchRecordVO record = (SearchRecordVO) other;
            if (!Intrinsics.areEqual(this.text, record.text)) {
                return false;
            } else {
                return this.type == record.type;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Computes 31 times the text's hash plus the type's hash. This is consistent with equals,
        // which compares the same two fields.
        int result = this.text.hashCode() * 31;
        return result + this.type.hashCode();
    }

    @Override
    public final String toString() {
        return "SearchRecordVO(text=" + this.text + ", type=" + this.type + ")";
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.text);
        // Writes the constant's name rather than the enum itself, so the reader's valueOf needs a
        // RecordType constant of exactly that name.
        out.writeString(this.type.name());
    }

    public static final class RecordCreator implements Creator {
        @Override
        public final SearchRecordVO createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the text, then the type name, in write order. A null text fails the
            // constructor's check, and an unknown name makes valueOf throw
            // IllegalArgumentException.
            return new SearchRecordVO(parcel.readString(), RecordType.valueOf(parcel.readString()));
        }

        @Override
        public final SearchRecordVO[] newArray(int size) {
            return new SearchRecordVO[size];
        }
    }

    public static final class RecordListFactory {
        public static ArrayList fromDOList(List inputList) {
            Intrinsics.checkNotNullParameter(inputList, "inputList");
            ArrayList buffer = new ArrayList();
            Iterator inputIterator = inputList.iterator();
            while (inputIterator.hasNext()) {
                // Each element must be a ProgressRecord; any other type throws ClassCastException
                // here.
                ProgressRecord recordDO = (ProgressRecord) inputIterator.next();
                Intrinsics.checkNotNullParameter(recordDO, "recordDO");
                String text = recordDO.note;
                Intrinsics.checkNotNullExpressionValue(text, "recordDO.searchRecordText");
                RecordType type;
                // Version 1 maps to BOOK_NAME and version 2 to BOOK_TEXT. Any other version gives
                // a null type, which the next check rejects by throwing, and that stops the whole
                // conversion.
                switch ((recordDO.version - 1)) {
                    case 0:
                        type = RecordType.BOOK_NAME;
                        break;
                    case 1:
                        type = RecordType.BOOK_TEXT;
                        break;
                    default:
                        type = null;
                }
                Intrinsics.checkNotNullExpressionValue(type, "valueOf(recordDO.searchRecordType)");
                buffer.add(new SearchRecordVO(text, type));
            }
            return buffer;
        }
    }
}
