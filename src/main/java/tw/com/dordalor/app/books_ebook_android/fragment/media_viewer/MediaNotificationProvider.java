package tw.com.dordalor.app.books_ebook_android.fragment.media_viewer;

import M3.e_2;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.bumptech.glide.l_2;
import com.bumptech.glide.m_2;
import com.google.android.exoplayer2.w_2;

import java.util.Objects;

import tw.com.dordalor.app.books_ebook_android.activity.media_viewer.MediaViewerActivity;
import tw.com.dordalor.app.books_ebook_android.model.MediaViewerVO;

/**
 * Supplies the playback notification's content. Every method reads the service's fields at the
 * moment it is called.
 */
public final class MediaNotificationProvider implements e_2.c_2 {
    public final MediaViewerService service;

    @Override
    public final PendingIntent a(w_2 player) {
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
        // Tapping the notification reopens MediaViewerActivity with a VO rebuilt from the
        // service's viewerData.
        MediaViewerVO vo = new MediaViewerVO(null, null, showUI, showSubtitle, isFullscreen, url, playerIndex, bookTitle, duration, position);
        Intent intent = MediaViewerActivity.createIntent(context, vo, mediaViewerService.viewerData.book.bookId);
        // NEW_TASK is needed because the activity is started from the application context.
        // SINGLE_TOP reuses an instance that is already on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // CANCEL_CURRENT replaces any earlier intent with request code 0, so the extras are
        // current. FLAG_IMMUTABLE meets the mutability flag Android 12 requires.
        return PendingIntent.getActivity(mediaViewerService.getApplicationContext(), 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public final Bitmap b(w_2 player, final e_2.a_2 callback) {
        MediaViewerService mediaViewerService = this.service;
        // A load starts only once, while artworkRequest is null. Until it finishes, this returns
        // whatever artwork is already cached, which may be null. An empty or null coverUrl loads a
        // bundled drawable instead.
        if (mediaViewerService.artworkRequest == null && mediaViewerService.currentChapter != null) {
            l_2 request = (l_2) com.bumptech.glide.b_2.e(mediaViewerService.getApplicationContext())
                    .l(Bitmap.class)
                    .a(m_2.h0)
                    .E(TextUtils.isEmpty(mediaViewerService.currentChapter.coverUrl) ? Integer.valueOf(2131230937) : mediaViewerService.currentChapter.coverUrl)
                    .j(2131230937);

            D1.c_2<Bitmap> target = new D1.c_2<Bitmap>() {
                @Override
                public void k(Drawable placeholder) {
                }

                @Override
                public void a(Object resource) {
                    Bitmap bitmap = (Bitmap) resource;
                    // The bitmap is cached on the service so later calls return it without loading
                    // again.
                    service.artwork = bitmap;
                    callback.this$0.g.obtainMessage(1, callback.a, -1, bitmap).sendToTarget();
                }
            };

            request.B(target, request);
            // Cache the request
            mediaViewerService.artworkRequest = target;
        }
        return mediaViewerService.artwork;
    }

    @Override
    public final CharSequence c(w_2 player) {
        String charSequence = this.service.currentChapter.title;
        // The title and subtitle must be non-null, and currentChapter must already be set.
        Objects.requireNonNull(charSequence);
        return charSequence;
    }

    @Override
    public final CharSequence d() {
        MediaViewerService mediaViewerService = this.service;
        if (mediaViewerService.sleepTimerSubject.j() != null) {
            long remaining = mediaViewerService.sleepTimerSubject.j().longValue();
            // Returns null when the timer has no value or is zero. Otherwise it shows the
            // remaining time in seconds, for example 125000 ms as "02:05".
            if (remaining != 0L) {
                Context applicationContext = mediaViewerService.getApplicationContext();
                long longValue = 0;
                Long valueOf = mediaViewerService.sleepTimerSubject.j();
                if (valueOf != null) {
                    longValue = valueOf.longValue();
                }
                Object[] objArr = new Object[1];
                objArr[0] = DateUtils.formatElapsedTime(mediaViewerService.logBuilder, longValue / 1000L);
                return applicationContext.getString(2131951988, objArr);
            }
        }
        return null;
    }

    @Override
    public final CharSequence e(w_2 player) {
        String charSequence = this.service.currentChapter.subtitle;
        Objects.requireNonNull(charSequence);
        return charSequence;
    }

    public MediaNotificationProvider(MediaViewerService service) {
        this.service = service;
    }
}
