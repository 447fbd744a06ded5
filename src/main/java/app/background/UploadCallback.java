/*
 * Reports a player tracker's upload outcome to a CompletableObserver; the event and media-loaded
 * callbacks do nothing.
 */
package app.background;

import java.util.Objects;

import org.json.JSONArray;

import player.MediaInfo;
import player.PlayerManager;
import io.reactivex.rxjava3.core.CompletableObserver;

public final class UploadCallback implements PlayerManager.EventListener {
    public final CompletableObserver listener;

    public UploadCallback(CompletableObserver listener) {
        this.listener = listener;
    }

    @Override
    public final void onEvent(String code, String message) {
    }

    @Override
    public final void onMediaLoaded(MediaInfo media) {
    }

    @Override
    public final void onTrackerResult(Boolean success, JSONArray result) {
        CompletableObserver listener = this.listener;
        // Only a failure with a result array can produce an error, and only when its first entry
        // has error code 0004 or 0001. Any other code, or an array that cannot be read, still
        // counts as done. For example, a failure with code 0002 completes normally.
        if (!success && result != null) {
            RuntimeException error;
            check: {
                try {
                    String errorCode = result.getJSONObject(0).getString("error_code");
                    if (!Objects.equals(errorCode, "0004") && !Objects.equals(errorCode, "0001")) {
                        break check;
                    }
                } catch (Exception e) {
                    break check;
                }

                error = new RuntimeException("Upload failed!");
                listener.onError(error);
                return;
            }
        }

        listener.onComplete();
    }
}
