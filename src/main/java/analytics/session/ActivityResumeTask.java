/*
 * Runnable for an activity resume. It uses the gap since the shared session's last active time to
 * keep the session, count another event in it, or end it and start a fresh one, then stamps and
 * flushes the session. It works on the same static SessionTracker state that ActivityPauseTask
 * updates, and reports session start and end through SessionLogger.
 */
package analytics.session;

import app.bridge.SdkContext;

import config.ConfigStore;
import config.RemoteConfig;

import android.content.Context;

import androidx.annotation.NonNull;

public final class ActivityResumeTask implements Runnable {
    public final long startTime;
    @NonNull
    public final String activityName;
    @NonNull
    public final Context appContext;

    public ActivityResumeTask(long startTime, @NonNull String activityName, @NonNull Context appContext) {
        this.startTime = startTime;
        this.activityName = activityName;
        this.appContext = appContext;
    }

    @Override
    public final void run() {
        SessionInfo sessionObj = SessionTracker.session;
        // Captured before any new session is created. When a session exists but slt is null,
        // neither branch runs and only the stamp and flush follow.
        final Long slt = sessionObj == null ? null : sessionObj.lastActiveTime;
        if (SessionTracker.session == null) {
            // 앱 실행 후 최초로 Activity 생성될 때 새 세션을 만든다.
            SessionTracker.session = new SessionInfo(startTime, null);
            SessionLogger.instance.logSessionStart(appContext, activityName,SessionTracker.currentActivity);
        } else if (slt != null) {
            long elapsed = startTime - slt;
            // 세션 타임아웃(초)은 설정이 없으면 60초로 본다.
            RemoteConfig config = ConfigStore.getCachedConfig(SdkContext.getAppId());
            // Both sides are in milliseconds. With the 60 second default, a 60,001 ms gap ends the
            // session and a 60,000 ms gap keeps it.
            if (elapsed > (config == null ? 60 : config.sessionTimeoutSeconds) * 1000) {
                // 세션 종료 처리하고 새 세션을 시작한다.
                SessionLogger.instance.logSessionEnd(activityName, SessionTracker.session,SessionTracker.currentActivity);
                // The end is logged before the replacement object is made, so logSessionEnd still
                // receives the expiring session.
                SessionLogger.instance.logSessionStart(appContext, activityName,SessionTracker.currentActivity);

                // 새 세션 객체를 생성한다.
                SessionTracker.session = new SessionInfo(startTime, null);
            } else if (elapsed > 1000L) {
                // 짧은 시간동안의 연속된 onResume 호출은 이벤트 개수 카운트하지 않는다.
                SessionInfo session = SessionTracker.session;
                if (session != null) {
                    // A gap over one second but within the timeout counts as one more event. For
                    // example, 1,500 ms adds one, while 800 ms adds none.
                    session.eventCount++;
                }
            }
        }

        SessionInfo session = SessionTracker.session;
        if (session != null) {
            session.lastActiveTime = startTime;
        }

        SessionInfo session1 = SessionTracker.session;
        if (session1 != null) {
            session1.flush();
        }
    }
}
