/*
 * Satisfies the player notification manager's custom-action contract with empty results, so the
 * notification carries only the manager's standard controls.
 */
package app.mediaviewer;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerService;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The notification's custom action receiver (its sixth argument); it keeps only a reference to the service
 * and adds no custom actions.
 */
public final class ServiceReference implements PlayerNotificationManager.CustomActionReceiver {

    public final MediaViewerService service;

    public ServiceReference(MediaViewerService service) {
        this.service = service;
    }

    @Override
    public final Map<String, NotificationCompat.Action> createCustomActions(Context context, int instanceId) {
        // An empty immutable map, so the manager has no named custom actions to build or look up.
        return Collections.emptyMap();
    }

    @Override
    public final List<String> getCustomActions(Player player) {
        // The same empty list is returned in every player state, so the action set never changes
        // during playback.
        return Collections.emptyList();
    }

    @Override
    public final void onCustomAction(Player player, String action, Intent intent) {}
}
