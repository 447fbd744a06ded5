/*
 * Listens for timer broadcasts and copies the remaining milliseconds into the observable value
 * held by the controller's host, doing the update through the controller's handler so it runs on
 * that handler's thread.
 */
package tw.com.dordalor.app.books_ebook_android.epub_viewer.model;

import viewer.CallbackAdapter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.databinding.ObservableLong;

public final class TimerReceiver extends BroadcastReceiver {
    public final TtsController controller;

    public TimerReceiver(final TtsController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // An intent without an action makes action null, and the equalsIgnoreCase call then throws
        // NullPointerException.
        final String action = intent.getAction();
        intent.toString();
        if (action.equalsIgnoreCase("broadcast_timer_millis")) {
            // A missing extra reads as 0.
            final long millisUntilFinished = intent.getLongExtra("millisUntilFinished", 0);
            if (controller.host != null) {
                controller.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The host must be a CallbackAdapter whose target is an
                        // ObservableLong, or these casts throw ClassCastException.
                        final ObservableLong target = (ObservableLong) ((CallbackAdapter) controller.host).target;
                        // Comparing first skips the set and notify when a repeated broadcast
                        // carries the same remaining time.
                        if (target.get() != millisUntilFinished) {
                            target.set(millisUntilFinished);
                            target.notifyChange();
                        }
                    }
                });
            }
        }
    }
}
