package app.signin.parcel;

import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.signin.internal.zag;

import java.util.ArrayList;

/**
 * Reads {@link zag} instances from a parcel.
 */
public final class ZagCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final android.os.Parcel parcel) {
        String value = null;
        final int end = SafeParcelReader.r(parcel);
        ArrayList<String> list = null;

        while (parcel.dataPosition() < end) {
            final int header = parcel.readInt();
            switch ((char)header) {
                case '\u0002': {
                    value = SafeParcelReader.f(parcel, header);
                    break;
                }
                case '\u0001': {
                    list = SafeParcelReader.g(parcel, header);
                    break;
                }
                default: {
                    SafeParcelReader.q(parcel, header);
                    break;
                }
            }
        }

        SafeParcelReader.j(parcel, end);
        return new zag(value, list);
    }

    @Override
    public final Object[] newArray(final int n) {
        return new zag[n];
    }
}
