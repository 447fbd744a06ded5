package callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import player.EventTracker;
import player.PlayerManager;

/**
 * Reports the outcome of one tracker request to the tracker's owner: the sent event alone, as a
 * one-element array (or, kind 2, the offline events sent together), successful when the server
 * accepted it, else each with error code 0004 and the reason.
 */
public final class EventTrackerCallback implements Callback {
    public final EventTracker tracker;
    public final int kind;
    public final JSONObject params;

    public EventTrackerCallback(EventTracker tracker, int kind, JSONObject params) {
        this.tracker = tracker;
        this.kind = kind;
        this.params = params;
    }

    /** The events sent together (kind 2, the offline events' upload). */
    public JSONArray events;

    /** Kind 2: one request carrying the stored events; its outcome is reported for all of them. */
    public EventTrackerCallback(EventTracker tracker, JSONArray events) {
        this(tracker, 2, null);
        this.events = events;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        report(false, e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) {
        boolean success = response.isSuccessful();
        String message = response.message();
        response.close();
        report(success, message);
    }

    public void report(boolean success, String message) {
        JSONArray events = kind == 2 ? this.events : new JSONArray().put(params);
        if (!success) {
            try {
                for (int i = 0; i < events.length(); i++) {
                    events.getJSONObject(i).put("error_code", "0004");
                    events.getJSONObject(i).put("error_message", message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ((PlayerManager) tracker.owner).getEventTrackerResult(success, events);
    }
}
