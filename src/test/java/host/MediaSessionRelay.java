package host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.Handler;
import android.os.Process;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowMediaSession;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Android's media session service, which the host lacks: a controller's transport command (play,
 * pause, stop, next, previous, fast forward, rewind, prepare) reaches the callback of the session that its
 * token names, on that callback's handler. Robolectric's session binder drops every command.
 */
public final class MediaSessionRelay {
    private static final List<MediaSession> SESSIONS = new CopyOnWriteArrayList<>();

    private MediaSessionRelay() {
    }

    /** Keeps each session that takes a callback, so that a command can find it by its token. */
    @Implements(MediaSession.class)
    public static class Sessions extends ShadowMediaSession {
        @RealObject private MediaSession session;

        @Implementation
        protected void setCallback(MediaSession.Callback callback, Handler handler) {
            reflector(SessionReflector.class, session).setCallback(callback, handler);
            SESSIONS.remove(session);
            SESSIONS.add(session);
        }
    }

    /** Hands each command to the session as the service does, through the session's callback stub. */
    @Implements(MediaController.TransportControls.class)
    public static class Controls {
        @RealObject private MediaController.TransportControls controls;

        private void relay(String command) {
            MediaController controller = ReflectionHelpers.getField(controls, "this$0");
            for (MediaSession session : SESSIONS) {
                if (session.getSessionToken().equals(controller.getSessionToken())) {
                    ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(session, "mCbStub"), command,
                            ClassParameter.from(String.class, RuntimeEnvironment.getApplication().getPackageName()),
                            ClassParameter.from(int.class, Process.myPid()), ClassParameter.from(int.class, Process.myUid()));
                }
            }
        }

        @Implementation
        protected void prepare() {
            relay("onPrepare");
        }

        @Implementation
        protected void play() {
            relay("onPlay");
        }

        @Implementation
        protected void pause() {
            relay("onPause");
        }

        @Implementation
        protected void stop() {
            relay("onStop");
        }

        @Implementation
        protected void skipToNext() {
            relay("onNext");
        }

        @Implementation
        protected void skipToPrevious() {
            relay("onPrevious");
        }

        @Implementation
        protected void fastForward() {
            relay("onFastForward");
        }

        @Implementation
        protected void rewind() {
            relay("onRewind");
        }
    }

    @ForType(MediaSession.class)
    interface SessionReflector {
        @Direct
        void setCallback(MediaSession.Callback callback, Handler handler);
    }
}
