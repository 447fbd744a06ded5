/*
 * Connects an activity to a StateViewModel. onCreate subscribes to the view model's state stream
 * for the activity's lifecycle and passes each emitted state to setState through an observer
 * adapter. It also registers a FragmentAttachListener so subclasses can react in
 * onFragmentAttached, and it screens touches through TouchGuard's flag. As an EdgeToEdgeActivity,
 * its content view is also padded by the window insets on each resume.
 */
package app.fragment.base;

import tw.com.dordalor.app.books_ebook_android.R;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import touchguard.TouchGuard;
import app.content.StateViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public abstract class ViewModelActivity<S extends Object, T extends StateViewModel<S>>
        extends EdgeToEdgeActivity implements StateHost<S, T> {
    public final FragmentAttachListener lifecycleCallbacks = new FragmentAttachListener(this);

    /**
     * While the guard is armed, the next touch is consumed with a warning toast
     * if it arrives while the window is obscured.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        Intrinsics.checkNotNullParameter(ev, "ev");
        if (TouchGuard.armed) {
            // Cleared on the first event whatever that event's flags are, so each arming checks
            // exactly one event; the flag is static and shared by every activity.
            TouchGuard.armed = false;
            if ((ev.getFlags() & (MotionEvent.FLAG_WINDOW_IS_OBSCURED
                    | MotionEvent.FLAG_WINDOW_IS_PARTIALLY_OBSCURED)) != 0) {
                Toast.makeText(this, R.string.touch_obscured, Toast.LENGTH_LONG).show();
                // Returning false without calling super drops the event, so no view receives this
                // touch.
                return false;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Wraps a Kotlin function as an Observer; equals and hashCode use the wrapped function, so two
     * adapters around equal functions count as the same observer.
     */
    private static final class LiveDataObserverAdapter implements Observer, FunctionAdapter {
        private final Function1 function;

        LiveDataObserverAdapter(Function1 function) {
            this.function = function;
        }

        public final boolean equals(Object other) {
            if (!(other instanceof Observer) || !(other instanceof FunctionAdapter)) {
                return false;
            } else {
                Object otherFunction = ((FunctionAdapter) other).getFunctionDelegate();
                return Intrinsics.areEqual(function, otherFunction);
            }
        }

        @Override
        public final Function1 getFunctionDelegate() {
            return function;
        }

        public final int hashCode() {
            return function.hashCode();
        }

        public final void onChanged(Object o) {
            function.invoke(o);
        }
    }

    /**
     * The cast to S in invoke is unchecked, so a state of another type is not caught at this
     * point.
     */
    private static final class ViewModelStateObserver<S extends Object, T extends StateViewModel<S>>
            extends Lambda implements Function1 {
        private final ViewModelActivity<S, T> activity;

        public ViewModelStateObserver(ViewModelActivity<S, T> activity) {
            super(1);
            this.activity = activity;
        }

        @Override
        public Object invoke(Object state) {
            // Returns Unit.INSTANCE because a Kotlin Function1 must return a value.
            this.activity.setState((S) state);
            return Unit.INSTANCE;
        }
    }

    /**
     * Does nothing beyond the null check; subclasses override it to react to each attached
     * fragment.
     */
    public void onFragmentAttached(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
    }

    @Override
    public void onCreate(Bundle state) {
        // lifecycleCallbacks is passed to addFragmentOnAttachListener before super.onCreate and to removeFragmentOnAttachListener after
        // super.onDestroy. Keep this pair balanced.
        getSupportFragmentManager().addFragmentOnAttachListener(lifecycleCallbacks);

        // The listener is added before this call, so fragments the manager restores during it also
        // reach onFragmentAttached.
        super.onCreate(state);

        // Using this as the lifecycle owner ties delivery of states to the activity's lifecycle.
        getViewModel().getStateFlow().observe(this,
                new LiveDataObserverAdapter(new ViewModelStateObserver<>(this)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getSupportFragmentManager().removeFragmentOnAttachListener(lifecycleCallbacks);
    }
}
