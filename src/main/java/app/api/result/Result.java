/*
 * Contract for result objects: each exposes a Play services Status.
 */
package app.api.result;

import com.google.android.gms.common.api.Status;

public interface Result {
    Status getStatus();
}
