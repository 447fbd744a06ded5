/*
 * Carries a book's reading progress between components of one process through
 * LocalBroadcastManager. send packs a book id and a percentage under fixed extra keys, register
 * subscribes a receiver to the single action, and onReceive unpacks the extras and passes them to
 * the subclass's onProgress.
 */
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Objects;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public abstract class ProgressReceiver extends BroadcastReceiver {
    public static final String KEY_BOOK_ID;
    public static final String KEY_PERCENTS;
    public static final String ACTION;

    static {
        // Keys are built from class names: for example KEY_BOOK_ID is
        // "ProgressReceiver.KEY_BOOK_ID" and ACTION is "broadcast.ProgressReceiver.ACTION".
        String simpleName = ProgressReceiver.class.getSimpleName();
        KEY_BOOK_ID = simpleName + ".KEY_BOOK_ID";
        KEY_PERCENTS = simpleName + ".KEY_PERCENTS";
        ACTION = ProgressReceiver.class.getName().concat(".ACTION");
    }

    /** KEY_BOOK_ID, under the name the bookcase reads it by. */
    public static final String BOOK_ID_KEY = KEY_BOOK_ID;

    public static void register(Context context, ProgressReceiver receiver) {
        LocalBroadcastManager.getInstance(context)
            .registerReceiver(receiver, new IntentFilter(ACTION));
    }

    public static void send(Context context, String bookId, float percents) {
        Intent intent = new Intent(ACTION);
        intent.putExtra(KEY_BOOK_ID, bookId);
        intent.putExtra(KEY_PERCENTS, percents);

        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(intent);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Intents carrying any other action are dropped silently.
        if (Objects.equals(intent.getAction(), ACTION)) {
            String bookId = intent.getStringExtra(KEY_BOOK_ID);
            // A missing percentage reads as 0, while a missing book id makes requireNonNull throw
            // before onProgress is called.
            float percents = intent.getFloatExtra(KEY_PERCENTS, 0f);
            Objects.requireNonNull(bookId);
            onProgress(bookId, percents);
        }
    }

    public abstract void onProgress(String bookId, float percents);
}
