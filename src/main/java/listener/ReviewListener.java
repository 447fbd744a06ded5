package listener;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs when the in-app review that the media viewer asked for on its way back is done: the screen
 * then goes back (finishes).
 */
public final class ReviewListener implements Function0<Unit> {
    public final Activity activity;

    public ReviewListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        activity.finish();
        return Unit.INSTANCE;
    }
}
