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
 * one-element array, successful when the server accepted it, else with error code 0004 and the
 * reason.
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
        if (!success) {
            try {
                params.put("error_code", "0004");
                params.put("error_message", message);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        JSONArray events = new JSONArray();
        events.put(params);
        ((PlayerManager) tracker.owner).getEventTrackerResult(success, events);
    }
}
