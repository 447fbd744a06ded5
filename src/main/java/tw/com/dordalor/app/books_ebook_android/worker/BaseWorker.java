/*
 * A shared base for the app's workers. It provides a stopped flag that subclasses can set
 * themselves, a notification builder built once from a channel id and name that subclasses
 * override, and a helper that shows a text on the main thread only while the app process is
 * foreground or visible. shouldStop combines the flag with WorkManager's own stop state, so
 * subclasses check both with one call.
 */
package tw.com.dordalor.app.books_ebook_android.worker;

import tw.com.dordalor.app.books_ebook_android.R;
import androidx.core.app.NotificationCompat;

import sso.CompatHelper;
import tts.AvailabilityChannelHelper;

import app.background.ActionRunnable;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public abstract class BaseWorker extends Worker {
    /**
     * Set by subclasses such as MediaDownloadWorker.cancelDownload; WorkManager does not set it.
     */
    public boolean stopped;
    public NotificationCompat.Builder notificationBuilder;

    public BaseWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    /**
     * Subclasses that post notifications override this and getChannelName; MediaDownloadWorker
     * reads both from resources.
     */
    public String getChannelId() {
        return "";
    }

    public String getChannelName() {
        return "";
    }

    /**
     * Built on the first call and cached, so later calls return the same builder and actions added
     * to it, such as the download worker's cancel action, stay on it.
     */
    public final NotificationCompat.Builder getNotification() {
        if (notificationBuilder == null) {
            String id = getChannelId();
            String name = getChannelName();

            Context context = getApplicationContext();
            // Notification channels exist only from API 26; on older versions the builder's
            // channel id is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = CompatHelper.createChannel(id, name);
                AvailabilityChannelHelper.hideBadge(channel);
                NotificationManager notificationManager =
                        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Creating a channel that already exists is allowed and does not duplicate it, so
                // each worker instance can repeat this.
                notificationManager.createNotificationChannel(channel);
            }
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, getChannelId());
            builder.setContentTitle(context.getString(R.string.worker_notification_title));
            builder.setSmallIcon(R.drawable.ic_notification);

            notificationBuilder = builder;
        }
        return notificationBuilder;
    }

    public final boolean shouldStop() {
        // True once stopped is set or isStopped() returns true.
        return stopped || isStopped();
    }

    public final void notifyIfBackground(String text) {
        // only while the app process is in the foreground or visible
        ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
        // Fills processInfo with this process's current importance, which decides whether the text
        // is shown.
        ActivityManager.getMyMemoryState(processInfo);
        if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
            ActionRunnable runnable = new ActionRunnable(this, 0, text);
            // Runs the action on the main thread and subscribes without callbacks, so this method
            // returns without waiting for it.
            new CompletableFromAction(runnable)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        }
    }
}
