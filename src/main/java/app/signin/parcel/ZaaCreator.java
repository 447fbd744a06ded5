package app.signin.parcel;

import android.content.Intent;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.signin.internal.zaa;

/**
 * Reads {@link zaa} instances from a parcel.
 */
public final class ZaaCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final android.os.Parcel parcel) {
        int end = SafeParcelReader.r(parcel);
        Intent intent = null;
        int secondInt = 0;
        int firstInt = 0;

        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            switch ((char)header) {
                case '\u0001': {
                    firstInt = SafeParcelReader.m(parcel, header);
                    break;
                }
                case '\u0002': {
                    secondInt = SafeParcelReader.m(parcel, header);
                    break;
                }
                case '\u0003': {
                    intent = SafeParcelReader.e(parcel, header, Intent.CREATOR);
                    break;
                }
                default: {
                    SafeParcelReader.q(parcel, header);
                    break;
                }
            }
        }

        SafeParcelReader.j(parcel, end);
        return new zaa(firstInt, secondInt, intent);
    }

    @Override
    public final Object[] newArray(final int n) {
        return new zaa[n];
    }
}
