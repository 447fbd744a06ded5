/*
 * Persists Cloud Bridge credentials to private shared preferences, then runs the app-events check.
 */
package app.events;

import I1.r_2;
import I1.x_2;

import Z1.u_2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public final class CloudBridgeCredentialStore {

    public static final String TAG = CloudBridgeCredentialStore.class.getCanonicalName();

    public static boolean credentialsReady = false;

    public static final CloudBridgeCredentialStore instance = new CloudBridgeCredentialStore();

    public static void saveCredentials(HashMap credentials) {
        SharedPreferences sharedPreferences = r_2.a().getSharedPreferences(
            "com.facebook.sdk.CloudBridgeSavedCredentials",
            Context.MODE_PRIVATE
        );
        // Without a preferences object nothing is saved and the check is skipped.
        if (sharedPreferences == null) return;

        Object datasetID = credentials.get("dataset_id");
        Object url = credentials.get("endpoint");
        Object accessKey = credentials.get("access_key");

        // dataset_id, endpoint and access_key must all be present. If any one is missing, nothing
        // is written, so a partial set never replaces stored values.
        if (datasetID != null && url != null && accessKey != null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Each value is stored in its toString form; apply writes the changes asynchronously.
            editor.putString("dataset_id", datasetID.toString());
            editor.putString("endpoint", url.toString());
            editor.putString("access_key", accessKey.toString());
            editor.apply();

            u_2.a_2 loggerCompanion = u_2.c;
            // The result of the app-events logging check is not used.
            r_2.h(x_2.APP_EVENTS);
        }
    }
}
