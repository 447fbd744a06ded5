package app.signin.parcel;

import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.signin.internal.zak;

/**
 * Reads {@link zak} instances from a parcel.
 */
public final class ZakCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final android.os.Parcel parcel) {
        ConnectionResult connectionResult = null;
        final int end = SafeParcelReader.r(parcel);
        int firstInt = 0;
        zav zavValue = null;

        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            switch ((char)header) {
                case '\u0002': {
                    connectionResult = SafeParcelReader.e(parcel, header, ConnectionResult.CREATOR);
                    break;
                }
                case '\u0001': {
                    firstInt = SafeParcelReader.m(parcel, header);
                    break;
                }
                case '\u0003': {
                    zavValue = SafeParcelReader.e(parcel, header, zav.CREATOR);
                    break;
                }
                default: {
                    SafeParcelReader.q(parcel, header);
                    break;
                }
            }
        }

        SafeParcelReader.j(parcel, end);
        return new zak(firstInt, connectionResult, zavValue);
    }

    @Override
    public final Object[] newArray(final int n) {
        return new zak[n];
    }
}
