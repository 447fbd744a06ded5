/*
 * A Service whose callbacks each hand a Lifecycle.Event to the final field X. ON_CREATE goes out
 * on creation, ON_START on bind and on the deprecated start call, and ON_STOP then ON_DESTROY on
 * destruction, each before any superclass call. E0 returns X's field a as this service's z_2.
 */
package androidx.lifecycle;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service that reports its lifecycle events to a {@link V_2} dispatcher.
 */
public class B_2 extends Service implements y_2 {


    public final V_2 X = new V_2(this);

    @Override
    public void onCreate() {
        X.a(Lifecycle.Event.ON_CREATE);
        super.onCreate();
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Binding yields no IBinder, so the only effect of a bind is the ON_START event.
        X.a(Lifecycle.Event.ON_START);
        return null;
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onStart(Intent intent, int startId) {
        X.a(Lifecycle.Event.ON_START);
        super.onStart(intent, startId);
    }

    @Override
    public void onDestroy() {
        X.a(Lifecycle.Event.ON_STOP);
        X.a(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }

    @Override
    public final z_2 E0() {
        return X.a;
    }
}
