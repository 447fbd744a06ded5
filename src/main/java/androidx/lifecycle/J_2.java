/*
 * Turns per-activity callbacks into process-wide events on c0, the z_2 of the single shared
 * instance f0. e0.b counts started activities in X and sends ON_START on the first start while a0
 * is set. e0.c goes through a(), which counts resumed activities in Y. On the first resume, a()
 * sends ON_RESUME once while Z is set, or otherwise removes pending d0 posts from the handler b0.
 */
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;

import runnables.DelayedPauseRunnable;

/**
 * Lifecycle owner for the whole application process.
 */
public final class J_2 implements y_2 {

    public static final J_2 f0 = new J_2();

    // started and resumed activity counters
    public int X;
    public int Y;
    public Handler b0;
    public boolean Z = true;
    public boolean a0 = true;

    public final z_2 c0 = new z_2(this);

    public final DelayedPauseRunnable d0 = new DelayedPauseRunnable(8, this);

    public final M_2.a_2 e0 = new M_2.a_2() {
        @Override
        public final void b() {
            J_2 owner = J_2.this;
            // Only the step of X from 0 to 1 can send ON_START, and clearing a0 stops later steps
            // from 0 to 1 from sending it again here.
            if (++owner.X == 1 && owner.a0) {
                owner.c0.f(Lifecycle.Event.ON_START);
                owner.a0 = false;
            }
        }

        @Override
        public final void c() {
            J_2.this.a();
        }
    };

    public final void a() {

        if (++Y == 1) {
            if (Z) {
                c0.f(Lifecycle.Event.ON_RESUME);
                Z = false;
            } else {
                // Once Z is cleared, a first resume cancels any d0 still queued on b0 instead of
                // sending an event.
                Handler handler = this.b0;
                handler.removeCallbacks(d0);
            }
        }
    }

    public static final class a_2 {

        /**
         * Registers callback on the given activity through
         * Activity.registerActivityLifecycleCallbacks.
         */
        public static final void a(Activity activity,
                                   Application.ActivityLifecycleCallbacks callback) {

            activity.registerActivityLifecycleCallbacks(callback);
        }
    }

    @Override
    public final z_2 E0() {
        return c0;
    }
}
