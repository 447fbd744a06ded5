/*
 * Runs the sleep timer in one-second ticks, publishing the remaining milliseconds to the service's
 * sleep timer subject. On finish it publishes zero and pauses playback. Both callbacks ask the
 * notification manager to redraw, so the shown countdown stays current.
 */
package app.mediaviewer;

import android.os.CountDownTimer;
import android.os.Handler;

import com.google.android.exoplayer2.ui.PlayerNotificationManager;
import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerService;

public final class ProgressCountDownTimer extends CountDownTimer {
    public final MediaViewerService service;

    public ProgressCountDownTimer(MediaViewerService service, long millisInFuture) {
        // A 1000 ms interval means a 30-minute timer (1,800,000 ms) produces about 1800 ticks.
        super(millisInFuture, 1000);
        this.service = service;
    }

    @Override
    public final void onFinish() {
        MediaViewerService service = this.service;
        service.sleepTimerSubject.onNext(0L);
        service.playerController.controls.pause();
        PlayerNotificationManager notificationHelper = service.notificationHelper;
        // redraw the notification while it is shown
        if (notificationHelper.isNotificationStarted) {
            Handler handler = notificationHelper.mainHandler;
            // Sending only when no such message is queued merges rapid requests into one redraw.
            if (!handler.hasMessages(0)) {
                handler.sendEmptyMessage(0);
            }
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        MediaViewerService service = this.service;
        service.sleepTimerSubject.onNext(millisUntilFinished);
        PlayerNotificationManager notificationHelper = service.notificationHelper;
        // redraw the notification while it is shown
        if (notificationHelper.isNotificationStarted) {
            Handler handler = notificationHelper.mainHandler;
            // Same coalescing as in onFinish, so one-second ticks never stack up redraw messages.
            if (!handler.hasMessages(0)) {
                handler.sendEmptyMessage(0);
            }
        }
    }
}
