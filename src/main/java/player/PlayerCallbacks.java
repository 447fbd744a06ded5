package player;

import org.json.JSONArray;

/**
 * What the player's event tracker reports back to the PlayerManager it was given with setListener:
 * each playback event, and the result of each tracker upload.
 */
public interface PlayerCallbacks {
    void onEvent(String event, String value);

    void onEventTrackerResult(Boolean success, JSONArray data);
}
