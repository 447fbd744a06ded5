// Stand-in for ExoPlayer 2 UI (com.google.android.exoplayer2.ui, not served here): written from its callers, not the library.
package com.google.android.exoplayer2.ui;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.android.exoplayer2.Player;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Posts a media notification for a player (title, text, picture and content intent from the
 * {@link MediaDescriptionAdapter}) while it has media, updates it as the player changes, and
 * cancels it when the player is taken away.
 */
public class PlayerNotificationManager {

    /** Gives the texts, picture and intent of the notification. */
    public interface MediaDescriptionAdapter {
        CharSequence getCurrentContentTitle(Player player);

        PendingIntent createCurrentContentIntent(Player player);

        CharSequence getCurrentContentText(Player player);

        default CharSequence getCurrentSubText(Player player) {
            return null;
        }

        Bitmap getCurrentLargeIcon(Player player, BitmapCallback callback);
    }

    /** Told when the notification is posted or cancelled. */
    public interface NotificationListener {
        default void onNotificationCancelled(int notificationId, boolean dismissedByUser) {
        }

        default void onNotificationPosted(int notificationId, Notification notification, boolean ongoing) {
        }
    }

    /** Gives the notification's own actions; this stand-in shows none unless they are given. */
    public interface CustomActionReceiver {
        default Map<String, NotificationCompat.Action> createCustomActions(Context context, int instanceId) {
            return Collections.emptyMap();
        }

        default List<String> getCustomActions(Player player) {
            return Collections.emptyList();
        }

        default void onCustomAction(Player player, String action, Intent intent) {
        }
    }

    /** Takes a picture that the adapter loads later. */
    public final class BitmapCallback {
        public void onBitmap(Bitmap bitmap) {
            if (bitmap != null) {
                largeIcon = bitmap;
                // As the library does, the notification is updated from the main handler, not
                // within the adapter's call.
                mainHandler.post(PlayerNotificationManager.this::update);
            }
        }
    }

    private final Context context;
    private final int notificationId;
    private final String channelId;
    private final MediaDescriptionAdapter adapter;
    private final NotificationListener notificationListener;
    private final int smallIconResourceId;
    public MediaSessionCompat.Token mediaSessionToken;
    private boolean useNextAction = true;
    public boolean usePreviousAction = true;
    private Player player;
    private Bitmap largeIcon;
    /** Whether the notification is shown. */
    public boolean isNotificationStarted;
    /** Message 0 posts or updates the notification; callers queue it at most once. */
    public final Handler mainHandler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == 0) {
            update();
        }
        return true;
    });

    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            update();
        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            update();
        }
    };

    /** The constructor as the media viewer's service calls it (ExoPlayer's, without the icon and group arguments). */
    public PlayerNotificationManager(Context context, String channelId, int notificationId,
            MediaDescriptionAdapter mediaDescriptionAdapter, NotificationListener notificationListener,
            CustomActionReceiver customActionReceiver, int smallIconResourceId) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.notificationId = notificationId;
        this.channelId = channelId;
        this.adapter = mediaDescriptionAdapter;
        this.notificationListener = notificationListener;
        this.smallIconResourceId = smallIconResourceId;
    }

    PlayerNotificationManager(Builder builder) {
        context = builder.context.getApplicationContext() != null ? builder.context.getApplicationContext() : builder.context;
        notificationId = builder.notificationId;
        channelId = builder.channelId;
        adapter = builder.mediaDescriptionAdapter;
        notificationListener = builder.notificationListener;
        smallIconResourceId = builder.smallIconResourceId;
        if (builder.channelNameResourceId != 0) {
            NotificationManagerCompat.from(context).createNotificationChannel(
                    new NotificationChannelCompat.Builder(channelId, NotificationManagerCompat.IMPORTANCE_LOW)
                            .setName(context.getString(builder.channelNameResourceId)).build());
        }
    }

    /** Shows the notification for {@code player}; null takes it away. */
    public final void setPlayer(Player player) {
        if (this.player == player) {
            return;
        }
        if (this.player != null) {
            this.player.removeListener(playerListener);
        }
        this.player = player;
        if (player != null) {
            player.addListener(playerListener);
        }
        update();
    }

    public final void setMediaSessionToken(MediaSessionCompat.Token token) {
        mediaSessionToken = token;
        update();
    }

    /** Whether a "next" action is shown; this stand-in shows no skip actions either way. */
    public final void setUseNextAction(boolean useNextAction) {
        this.useNextAction = useNextAction;
    }

    /** Whether a "previous" action is shown; this stand-in shows no skip actions either way. */
    public final void setUsePreviousAction(boolean usePreviousAction) {
        this.usePreviousAction = usePreviousAction;
    }

    private void update() {
        if (player == null || player.getPlaybackState() == Player.STATE_IDLE) {
            if (isNotificationStarted) {
                isNotificationStarted = false;
                NotificationManagerCompat.from(context).cancel(notificationId);
                if (notificationListener != null) {
                    notificationListener.onNotificationCancelled(notificationId, false);
                }
            }
            return;
        }
        Bitmap icon = adapter == null ? null : adapter.getCurrentLargeIcon(player, new BitmapCallback());
        if (icon != null) {
            largeIcon = icon;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(smallIconResourceId)
                .setOnlyAlertOnce(true)
                .setOngoing(player.isPlaying())
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setLargeIcon(largeIcon);
        if (mediaSessionToken != null) {
            builder.setStyle(new androidx.media.app.NotificationCompat.MediaStyle().setMediaSession(mediaSessionToken));
        }
        if (adapter != null) {
            builder.setContentTitle(adapter.getCurrentContentTitle(player))
                    .setContentText(adapter.getCurrentContentText(player))
                    .setSubText(adapter.getCurrentSubText(player))
                    .setContentIntent(adapter.createCurrentContentIntent(player));
        }
        Notification notification = builder.build();
        try {
            NotificationManagerCompat.from(context).notify(notificationId, notification);
        } catch (SecurityException e) {
            // No permission to post notifications: the listener still hears of it.
        }
        isNotificationStarted = true;
        if (notificationListener != null) {
            notificationListener.onNotificationPosted(notificationId, notification, player.isPlaying());
        }
    }

    /** Sets up and builds a {@link PlayerNotificationManager}. */
    public static class Builder {
        final Context context;
        final int notificationId;
        final String channelId;
        int channelNameResourceId;
        int smallIconResourceId = android.R.drawable.ic_media_play;
        MediaDescriptionAdapter mediaDescriptionAdapter;
        NotificationListener notificationListener;

        public Builder(Context context, int notificationId, String channelId) {
            this.context = context;
            this.notificationId = notificationId;
            this.channelId = channelId;
        }

        public Builder setChannelNameResourceId(int channelNameResourceId) {
            this.channelNameResourceId = channelNameResourceId;
            return this;
        }

        public Builder setMediaDescriptionAdapter(MediaDescriptionAdapter mediaDescriptionAdapter) {
            this.mediaDescriptionAdapter = mediaDescriptionAdapter;
            return this;
        }

        public Builder setNotificationListener(NotificationListener notificationListener) {
            this.notificationListener = notificationListener;
            return this;
        }

        public Builder setSmallIconResourceId(int smallIconResourceId) {
            this.smallIconResourceId = smallIconResourceId;
            return this;
        }

        public PlayerNotificationManager build() {
            return new PlayerNotificationManager(this);
        }
    }
}
