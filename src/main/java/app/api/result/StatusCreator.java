/*
 * Rebuilds a Status from a safe-parcel, reading fields until the end offset given by the object
 * header. Ids 1 to 4 carry the status code, message, a PendingIntent and a ConnectionResult, the
 * last two decoded by their own CREATORs; other ids are skipped. Which Status constructor runs
 * depends on the fields present.
 */
package app.api.result;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String statusMessage = null;
        PendingIntent pendingIntent = null;
        // Absent fields keep these defaults: code 0 and null message, intent and connection
        // result.
        int statusCode = 0;
        ConnectionResult connectionResult = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            switch ((char) header) {
            case 1:
                statusCode = SafeParcelReader.readInt(parcel, header);
                break;
            case 2:
                statusMessage = SafeParcelReader.createString(parcel, header);
                break;
            case 3:
                pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                break;
            case 4:
                connectionResult = SafeParcelReader.createParcelable(parcel, header, ConnectionResult.CREATOR);
                break;
            default:
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // A non-null ConnectionResult picks the constructor taking it with message and code;
        // otherwise code, message and the possibly null PendingIntent are used.
        return connectionResult != null ? new Status(connectionResult, statusMessage, statusCode) : new Status(statusCode, statusMessage, pendingIntent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Status[size];
    }
}
