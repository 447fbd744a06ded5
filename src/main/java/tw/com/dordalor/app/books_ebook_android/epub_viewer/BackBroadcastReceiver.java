/*
 * Handles the BACK_TO_FRONT broadcast by bringing the EPUB viewer to the foreground. It reuses an
 * existing task whose top activity is EpubViewerActivity. If there is none, it starts a new viewer
 * that carries the broadcast's extras.
 */
package tw.com.dordalor.app.books_ebook_android.epub_viewer;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import tw.com.dordalor.app.books_ebook_android.activity.epub_viewer.EpubViewerActivity;

public class BackBroadcastReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Any other action is ignored, so the receiver does nothing for it.
        if (!"com.books.berkeleybooks.BACK_TO_FRONT".equals(intent.getAction())) {
            return;
        }

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // At most 100 tasks are checked; the first match is moved to the front and the method
        // returns before any new activity is started.
        for (ActivityManager.RunningTaskInfo task : manager.getRunningTasks(100)) {
            if (task.topActivity.getClassName().equals(EpubViewerActivity.class.getName())) {
                manager.moveTaskToFront(task.id, 0);
                return;
            }
        }

        Intent mainIntent = new Intent(context, EpubViewerActivity.class);
        // started from a receiver, outside any activity, it needs a task of its own
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (intent.getExtras() != null) {
            mainIntent.putExtras(intent.getExtras());
        }

        context.startActivity(mainIntent);
    }
}
