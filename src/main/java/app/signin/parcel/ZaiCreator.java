package app.signin.parcel;

import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.signin.internal.zai;

/**
 * Reads {@link zai} instances from a parcel.
 */
public final class ZaiCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final android.os.Parcel parcel) {
        zat zatValue = null;
        final int end = SafeParcelReader.r(parcel);
        int firstInt = 0;

        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            switch ((char)header) {
                case '\u0001': {
                    firstInt = SafeParcelReader.m(parcel, header);
                    break;
                }
                case '\u0002': {
                    zatValue = SafeParcelReader.e(parcel, header, zat.CREATOR);
                    break;
                }
                default: {
                    SafeParcelReader.q(parcel, header);
                    break;
                }
            }
        }

        SafeParcelReader.j(parcel, end);
        return new zai(firstInt, zatValue);
    }

    @Override
    public final Object[] newArray(final int n) {
        return new zai[n];
    }
}
