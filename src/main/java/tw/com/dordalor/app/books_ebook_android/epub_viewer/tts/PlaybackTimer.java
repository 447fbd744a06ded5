/*
 * Counts down the sleep timer in 250 ms ticks, writing the remaining time into the service's
 * shared timerMillis and broadcasting it only when the whole-second value changes. On finish it
 * posts work to the service's handler that zeroes the time, broadcasts that zero and pauses
 * playback.
 */
package tw.com.dordalor.app.books_ebook_android.epub_viewer.tts;

import android.os.Bundle;
import android.os.CountDownTimer;

public final class PlaybackTimer extends CountDownTimer {
    public final TTSPlayerService service;

    public PlaybackTimer(TTSPlayerService service, long millisInFuture) {
        super(millisInFuture, 250);
        this.service = service;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        //每0.25秒執行一次
        service.timerMillis = millisUntilFinished;
        // Integer division drops the fraction, so ticks at 14 750, 14 500, 14 250 and 14 000 ms
        // all give 14, and only the first of them sends a broadcast.
        int second = (int) (millisUntilFinished / 1000);
        if(service.lastTimerSecond != second) {
            service.lastTimerSecond = second;
            Bundle bundle = new Bundle();
            bundle.putLong("millisUntilFinished", millisUntilFinished);
            service.sendAction("broadcast_timer_millis", bundle);
        }
    }

    @Override
    public void onFinish() {
        //交給handler執行
        service.handler.post(new Runnable() {
            @Override
            public void run() {
                service.timerMillis = 0;
                Bundle bundle = new Bundle();
                bundle.putLong("millisUntilFinished", service.timerMillis);
                service.sendAction("broadcast_timer_millis", bundle);
                //結束後停止播放並且取消計時
                service.pausePlayback();
            }
        });
    }
}
