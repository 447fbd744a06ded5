/*
 * Holds process-wide Cloud Bridge state in static fields: the current credentials, the list of
 * transformed events, an event counter and two fixed code sets. initialize must run before
 * getTransformedEvents, which throws while the list is still unset. Each call to initialize
 * replaces the credentials and starts a new empty event list.
 */
package app.events;

import app.common.HashUtil;

import I1.r_2;
import I1.x_2;

import kotlin.jvm.internal.Intrinsics;

import Z1.u_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class CloudBridgeState {

    /**
     * Code sets built once when the class loads: the success set holds 200 and 202, and the retry
     * set holds 503, 504 and 429.
     */
    public static final HashSet<Integer> successCodes = G5.b_2.k(new Integer[]{200, 202});
    public static final HashSet<Integer> retryCodes = G5.b_2.k(new Integer[]{503, 504, 429});

    public static int eventCount = 0;

    public static Credentials CloudBridgeCredentials;

    public static List<Map<String,Object>> transformedEvents;

    public static void initialize(
        String datasetID,
        String url,
        String accessKey
    ) {
        u_2.a_2 loggerCompanion = u_2.c;
        r_2.h(x_2.APP_EVENTS);
        CloudBridgeState.CloudBridgeCredentials = new Credentials(datasetID, url, accessKey);
        // Replacing the list discards any events gathered under earlier credentials.
        CloudBridgeState.transformedEvents = new ArrayList<>();
    }

    public static List getTransformedEvents() {
        List<Map<String,Object>> list = CloudBridgeState.transformedEvents;
        if (list == null) {
            // This call throws UninitializedPropertyAccessException, so the throw after it is
            // never reached.
            Intrinsics.throwUninitializedPropertyAccessException("transformedEvents");
            throw null;
        } else {
            return list;
        }
    }

    public static final class Credentials {
        public final String datasetID;
        public final String cloudBridgeURL;
        public final String accessKey;

        public Credentials(String datasetID, String cloudBridgeURL, String accessKey) {
            // Only cloudBridgeURL is checked for null here. hashCode also calls hashCode on
            // datasetID and accessKey, so those two must be non-null before the object is hashed.
            Intrinsics.checkNotNullParameter(cloudBridgeURL, "cloudBridgeURL");
            this.datasetID = datasetID;
            this.cloudBridgeURL = cloudBridgeURL;
            this.accessKey = accessKey;
        }

        @Override
        public final boolean equals(Object other) {
            // Intrinsics.areEqual treats two nulls as equal, so equals handles null fields without
            // throwing.
            if (this == other) {
                return true;
            } else if (!(other instanceof Credentials)) {
                return false;
            } else {
                Credentials that = (Credentials) other;
                if (!Intrinsics.areEqual(this.datasetID, that.datasetID)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.cloudBridgeURL, that.cloudBridgeURL)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.accessKey, that.accessKey);
                }
            }
        }

        @Override
        public final int hashCode() {
            // The hash starts from datasetID, mixes in the URL through combineHash, then adds the
            // access key's hash.
            int hash = this.datasetID.hashCode();
            hash = HashUtil.combineHash(hash * 31, this.cloudBridgeURL, 31);
            return hash + this.accessKey.hashCode();
        }

        @Override
        public final String toString() {
            return "CloudBridgeCredentials(datasetID=" + this.datasetID + ", cloudBridgeURL=" + this.cloudBridgeURL + ", accessKey=" + this.accessKey + ')';
        }
    }

}
