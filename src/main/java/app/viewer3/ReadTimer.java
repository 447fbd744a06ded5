/*
 * Counts down once. When it finishes, it reports event 201 with the session's resume position (0
 * when null) and sets readTimedOut so no further timer starts.
 */
package app.viewer3;

import android.os.CountDownTimer;

public final class ReadTimer extends CountDownTimer {

    public final PlaybackSession session;

    public ReadTimer(PlaybackSession session, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.session = session;
    }

    @Override
    public final void onTick(long millisUntilFinished) { }

    @Override
    public final void onFinish() {
        Long resumePositionMs = session.resumePositionMs;
        session.sendEvent("201", "有效閱讀", String.valueOf(resumePositionMs == null ? 0L : resumePositionMs));
        session.readTimedOut = true;
    }
}
