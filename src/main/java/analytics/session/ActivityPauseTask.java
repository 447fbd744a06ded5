/*
 * Runnable for an activity pause. It stamps the pause time into the shared SessionTracker session
 * and schedules a delayed SessionTimeoutTask when no activity is counted as active. It then logs
 * how long the activity was on screen as a time-spent event and flushes the session. All state it
 * touches (session, activeCount, pendingTask, lastStartTime) is static on SessionTracker and is
 * shared with ActivityResumeTask.
 */
package analytics.session;

import app.bridge.AutoLogSettings;
import app.bridge.SdkContext;

import config.ConfigStore;
import config.RemoteConfig;

import events.EventLogger;

import safety.CrashGuard;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

public final class ActivityPauseTask implements Runnable {
    /**
     * Pause timestamp in milliseconds, used both as the session's last active time and as the end
     * of the time-spent span.
     */
    public final long startTime;
    @NonNull
    public final String activityName;

    public ActivityPauseTask(@NonNull String activityName, long startTime) {
        this.startTime = startTime;
        this.activityName = activityName;
    }

    @Override
    public final void run() {
        // 세션이 없으면 새로 만든다.
        if (SessionTracker.session == null) {
            // A pause with no session still starts one at the pause time, so the stamping and
            // flushing below have a session to work on.
            SessionTracker.session = new SessionInfo(startTime, null);
        }

        SessionInfo sessionObj = SessionTracker.session;
        if (sessionObj != null) {
            sessionObj.lastActiveTime = startTime;
        }

        // 현재 Foreground에서 활성화된 액티비티 수가 0이면
        // 백그라운드 세션 유예 기능 활성화
        if (SessionTracker.activeCount.get() <= 0) {
            // The timeout is only scheduled when the active count is zero or below. The delay is
            // the cached sessionTimeoutSeconds, or 60 seconds when no config is cached, and
            // pendingTask is replaced under SessionTracker.lock.
            SessionTimeoutTask callable = new SessionTimeoutTask(activityName, startTime);
            synchronized (SessionTracker.lock) {
                RemoteConfig timeoutConfig = ConfigStore.getCachedConfig(SdkContext.getAppId());
                SessionTracker.pendingTask = SessionTracker.executor.schedule(
                    callable,
                    timeoutConfig == null ? 60 : timeoutConfig.sessionTimeoutSeconds,
                    TimeUnit.SECONDS);
            }
        }

        // Whole seconds since lastStartTime, kept at 0 when lastStartTime is zero or below.
        // Integer division truncates, so 65,500 ms gives 65, and anything under 1,000 ms gives 0,
        // which skips the event.
        long sessionDuration = 0;
        if (SessionTracker.lastStartTime > 0) {
            sessionDuration = (startTime - SessionTracker.lastStartTime) / 1000L; // 초 단위
        }

        // 설정에서 허용된 경우 화면에 머문 시간을 이벤트로 기록한다.
        Context context = SdkContext.getAppContext();
        RemoteConfig config = ConfigStore.queryConfig(SdkContext.getAppId(), false);
        if (config != null && config.trackTimeSpent && sessionDuration > 0L) {
            EventLogger logger = new EventLogger(context, null);
            Bundle params = new Bundle(1);
            params.putCharSequence("fb_aa_time_spent_view_name", activityName);
            double seconds = sessionDuration;
            // The event is sent only when auto-logging is on and CrashGuard has not disabled this
            // logger. Any Throwable goes to CrashGuard.handle instead of escaping run, so the
            // flush below still runs.
            if (AutoLogSettings.isEnabled() && !CrashGuard.isDisabled(logger)) {
                try {
                    logger.logEvent("fb_aa_time_spent_on_view", seconds, params, false, SessionTracker.getSessionId());
                } catch (Throwable e) {
                    CrashGuard.handle(e, logger);
                }
            }
        }

        SessionInfo sessionObj2 = SessionTracker.session;
        if (sessionObj2 != null) {
            // Flush comes last so it sees the lastActiveTime set above.
            sessionObj2.flush();
        }
    }
}
