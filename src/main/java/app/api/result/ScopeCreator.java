/*
 * Rebuilds a Scope from a safe-parcel: the object header gives the end offset, then each field
 * header is read and dispatched on its id until that offset. Field 2 supplies the URI passed to
 * the Scope constructor, and unknown ids are skipped instead of failing.
 */
package app.api.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ScopeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String uri = null;
        int version = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, which hold the field id.
            switch ((char) header) {
            case 1:
                version = SafeParcelReader.readInt(parcel, header);
                break;
            case 2:
                uri = SafeParcelReader.createString(parcel, header);
                break;
            default:
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Scope(uri);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Scope[size];
    }
}
