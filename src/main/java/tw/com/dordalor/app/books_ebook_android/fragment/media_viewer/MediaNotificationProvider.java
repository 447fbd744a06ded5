/*
 * Supplies the player notification with the current chapter's title and subtitle, a sub text
 * showing the remaining sleep timer, a cover bitmap and the tap intent. Every method reads state
 * held by the MediaViewerService passed to the constructor. The cover is fetched once through
 * Glide and kept on that service, so the first call returns whatever bitmap the service already
 * holds and the loaded image arrives later through the notification's callback.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.media_viewer;


import tw.com.dordalor.app.books_ebook_android.R;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.bumptech.glide.RequestBuilder;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerNotificationManager;

import java.util.Objects;

import tw.com.dordalor.app.books_ebook_android.activity.media_viewer.MediaViewerActivity;
import tw.com.dordalor.app.books_ebook_android.model.MediaViewerVO;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class MediaNotificationProvider implements PlayerNotificationManager.MediaDescriptionAdapter {
    public final MediaViewerService service;

    @Override
    public final PendingIntent createCurrentContentIntent(Player player) {
        MediaViewerService mediaViewerService = this.service;
        Context context = mediaViewerService.getApplicationContext();
        boolean showUI = mediaViewerService.viewerData.showUI;
        boolean showSubtitle = mediaViewerService.viewerData.showSubtitle;
        boolean isFullscreen = mediaViewerService.viewerData.isFullscreen;
        String url = mediaViewerService.viewerData.url;
        long playerIndex = mediaViewerService.viewerData.playerIndex;
        String bookTitle = mediaViewerService.viewerData.bookTitle;
        long duration = mediaViewerService.viewerData.duration;
        long position = mediaViewerService.viewerData.position;
        // A new MediaViewerVO is built from the service's viewerData fields, with its first two
        // arguments null, and this copy is what goes into the activity intent.
        MediaViewerVO vo = new MediaViewerVO(null, null, showUI, showSubtitle, isFullscreen, url, playerIndex, bookTitle, duration, position);
        Intent intent = MediaViewerActivity.createIntent(context, vo, mediaViewerService.viewerData.book.bookId);
        // NEW_TASK is needed because the activity is started from the application context, not
        // from an activity. SINGLE_TOP reuses the viewer when it is already on top instead of
        // stacking a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // With request code 0 and FLAG_CANCEL_CURRENT, each call cancels the previous pending
        // intent, so the tap always carries the newest extras.
        return PendingIntent.getActivity(mediaViewerService.getApplicationContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public final Bitmap getCurrentLargeIcon(Player player, final PlayerNotificationManager.BitmapCallback callback) {
        MediaViewerService mediaViewerService = this.service;
        // The load starts only while no request is stored and a chapter exists. After the target
        // is stored, later calls return the cached bitmap, which stays null until the first load
        // finishes.
        if (mediaViewerService.artworkRequest == null && mediaViewerService.currentChapter != null) {
            RequestBuilder request = (RequestBuilder) com.bumptech.glide.Glide.with(mediaViewerService.getApplicationContext())
                    .asBitmap()
                    .load(TextUtils.isEmpty(mediaViewerService.currentChapter.coverUrl) ? Integer.valueOf(R.drawable.img_default_cover) : mediaViewerService.currentChapter.coverUrl)
                    .placeholder(R.drawable.img_default_cover);

            CustomTarget<Bitmap> target = new CustomTarget<Bitmap>() {
                @Override
                public void onLoadCleared(Drawable placeholder) {
                }

                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    Bitmap bitmap = (Bitmap) resource;
                    service.artwork = bitmap;
                    callback.onBitmap(bitmap);
                }
            };

            request.into(target);
            // Cache the request
            mediaViewerService.artworkRequest = target;
        }
        return mediaViewerService.artwork;
    }

    @Override
    public final CharSequence getCurrentContentTitle(Player player) {
        // A null title, or no current chapter, throws NullPointerException.
        String charSequence = this.service.currentChapter.title;
        Objects.requireNonNull(charSequence);
        return charSequence;
    }

    @Override
    public final CharSequence getCurrentSubText(Player player) {
        MediaViewerService mediaViewerService = this.service;
        // The sub text appears only while the sleep timer holds a non-null, non-zero value.
        // Otherwise null is returned, which leaves the notification without a sub text.
        if (mediaViewerService.sleepTimerSubject.getValue() != null) {
            long remaining = mediaViewerService.sleepTimerSubject.getValue().longValue();
            if (remaining != 0L) {
                Context applicationContext = mediaViewerService.getApplicationContext();
                long timerMillis = 0;
                Long timerValue = mediaViewerService.sleepTimerSubject.getValue();
                if (timerValue != null) {
                    timerMillis = timerValue.longValue();
                }
                Object[] formatArgs = new Object[1];
                // The timer holds milliseconds, so it is divided by 1000 first. For example,
                // 125000 ms becomes 125 s, which formats as "02:05" into the service's reused
                // StringBuilder.
                formatArgs[0] = DateUtils.formatElapsedTime(mediaViewerService.logBuilder, timerMillis / 1000L);
                return applicationContext.getString(R.string.media_notification_elapsed, formatArgs);
            }
        }
        return null;
    }

    @Override
    public final CharSequence getCurrentContentText(Player player) {
        // A null subtitle, or no current chapter, throws NullPointerException.
        String charSequence = this.service.currentChapter.subtitle;
        Objects.requireNonNull(charSequence);
        return charSequence;
    }

    public MediaNotificationProvider(MediaViewerService service) {
        this.service = service;
    }
}
