/*
 * Builds and posts the TTS playback notification once a cover bitmap arrives, usually through
 * TtsArtworkCallback. The stored action decides the middle button and whether the service goes to
 * the foreground. The notification carries rewind, play/pause and fast-forward buttons that fire
 * the service's own pending intents, and a content tap that broadcasts back to the reader. On
 * Android O and later the TTS channel is created on first use. A null action skips everything,
 * including the post.
 */
package tts;

import tw.com.dordalor.app.books_ebook_android.R;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.ValueCallback;

import androidx.core.content.ContextCompat;

import androidx.media.app.NotificationCompat.DecoratedMediaCustomViewStyle;
import androidx.media.app.NotificationCompat.MediaStyle;

import androidx.core.app.NotificationCompat;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.BackBroadcastReceiver;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.tts.TTSPlayerService;

public final class TtsNotificationUpdater implements ValueCallback {
    public final String action;
    public final TTSPlayerService service;

    public TtsNotificationUpdater(TTSPlayerService service, String action) {
        this.service = service;
        this.action = action;
    }

    @Override
    @SuppressLint("WrongConstant")
    public final void onReceiveValue(Object bitmapObj) {
        Bitmap bitmap = (Bitmap) bitmapObj;
        String action = this.action;
        if (action != null) {
            TTSPlayerService svc = this.service;
            // Recording the action on the service happens before anything is built, so the service
            // knows the latest requested state even if a later step throws.
            svc.pendingAction = action;
            // The channel id must equal the id used by TtsChannelLookup and TtsChannelFactory, or
            // on O and later the notification would target a channel that is never created.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(svc, "TTS_channel");
            builder.setContentTitle(svc.content.title);
            builder.setSmallIcon(R.drawable.ic_notification);
            builder.setLargeIcon(bitmap);
            builder.setColor(ContextCompat.getColor(svc.getApplicationContext(), R.color.notification_accent));
            builder.setCategory("status");
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            // Swiping the notification away sends action_stop_running through the service.
            PendingIntent deletePendingIntent = svc.buildPendingIntent("action_stop_running");
            builder.setDeleteIntent(deletePendingIntent);

            Intent broadcastIntent = new Intent(svc.getApplicationContext(), BackBroadcastReceiver.class);
            broadcastIntent.setAction("com.books.berkeleybooks.BACK_TO_FRONT");
            // the reader's extras, with which BackBroadcastReceiver starts a reader when none is at the front
            broadcastIntent.putExtras(svc.startExtras);
            // request code taken from the current time in seconds
            int requestCode = (int) (System.currentTimeMillis() / 1000L);
            // From API level S the platform requires a mutability flag, so FLAG_IMMUTABLE is used
            // there. Earlier versions use FLAG_UPDATE_CURRENT, which replaces the extras of a
            // matching pending intent.
            PendingIntent broadcast = PendingIntent.getBroadcast(
                    svc.getApplicationContext(), requestCode, broadcastIntent,
                    (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT
            );
            builder.setContentIntent(broadcast);

            // Rewind
            NotificationCompat.Action.Builder rewindAction = new NotificationCompat.Action.Builder(android.R.drawable.ic_media_rew, "Rewind",
                    svc.buildPendingIntent("action_rewind"));
            builder.addAction(rewindAction.build());

            // Play/Pause
            NotificationCompat.Action.Builder playPauseAction;
            // The check is exact and case-sensitive. For action_pause the notification shows Pause
            // and is made ongoing, so it cannot be swiped away; any other action shows Play.
            if (action.equals("action_pause")) {
                builder.setOngoing(true);
                playPauseAction = new NotificationCompat.Action.Builder(android.R.drawable.ic_media_pause, "Pause",
                        svc.buildPendingIntent("action_pause"));
            } else {
                playPauseAction = new NotificationCompat.Action.Builder(android.R.drawable.ic_media_play, "Play",
                        svc.buildPendingIntent("action_play"));
            }
            builder.addAction(playPauseAction.build());

            // Fast forward
            NotificationCompat.Action.Builder fastForwardAction = new NotificationCompat.Action.Builder(android.R.drawable.ic_media_ff, "FastForward",
                    svc.buildPendingIntent("action_fast_forward"));
            builder.addAction(fastForwardAction.build());

            MediaStyle mediaStyle = new DecoratedMediaCustomViewStyle();
            // The session token ties the notification to the service's media session, so system
            // media controls reflect that session.
            mediaStyle.setMediaSession(svc.mediaSession.getSessionToken());
            // Indices 0, 1 and 2 are rewind, play/pause and fast forward in the order they were
            // added, so the compact view shows all three.
            mediaStyle.setShowActionsInCompactView(0, 1, 2);
            builder.setStyle(mediaStyle);

            Notification notification = builder.build();

            NotificationManager notificationManager;
            // Channels exist only from API level O. The channel is created only when the lookup
            // returns null, so settings of an existing channel are left as they are.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager = (NotificationManager) svc.getSystemService(Context.NOTIFICATION_SERVICE);
                if (TtsChannelLookup.findTtsChannel(notificationManager) == null) {
                    NotificationChannel channel = TtsChannelFactory.createTtsChannel();
                    AvailabilityChannelHelper.hideBadge(channel);
                    ChannelLockscreenHelper.showOnLockscreen(channel);
                    notificationManager.createNotificationChannel(channel);
                }
            } else {
                notificationManager = (NotificationManager) svc.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            // Id 1 replaces any earlier notification from this service and is the same id given to
            // startForeground, so both refer to one notification.
            notificationManager.notify(1, notification);
            // Only a pause action promotes the service to the foreground. Any other action just
            // posts or updates the notification.
            if (action.equalsIgnoreCase("action_pause")) {
                svc.startForeground(1, notification);
            } else {
                action.equalsIgnoreCase("action_play");
            }
        }
    }
}
