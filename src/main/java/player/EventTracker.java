package player;

import app.util.AppUtils;

import okhttp3.MediaType;

/**
 * The player's event reporting: the body type of its requests, the sign-in token they carry and
 * the network check made before sending. owner receives the results.
 */
public final class EventTracker {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /** The token of the signed-in member, handed to the player with its download requests. */
    public static String accessToken = "";

    /** The callbacks that receive the tracker's results (PlaybackApi.setListener sets them). */
    public Object owner;

    public EventTracker(Object owner) {
        this.owner = owner;
    }

    public static String getAccessToken() {
        return accessToken;
    }

    public static boolean isNetworkConnected() {
        return AppUtils.isNetworkConnected(PlayerManager.context);
    }
}
