/*
 * Gives the app's workers a shared base. It holds a failed flag that subclasses set on error and a
 * notification builder built on first use, plus helpers for a foreground-only toast and an empty
 * delayed task. Subclasses check isStopping, which combines failed with X, to choose between
 * failure and success. getNotificationBuilder builds its channel from getChannelId and
 * getChannelName, which subclasses override.
 */
package tw.com.dordalor.app.books_ebook_android.work;

import ae.l_2;

import android.app.ActivityManager;
import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import he.d_2;
import he.f_2;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import tw.com.dordalor.android.ebook.R;

import util.NotificationChannelHelper;

import androidx.core.app.NotificationCompat;

public abstract class BaseWorker extends Worker {

    public NotificationCompat.Builder notificationBuilder;
    /**
     * Nothing in this class clears the flag, so once set it stays true for the rest of this worker
     * object's run.
     */
    public boolean failed;

    public BaseWorker(@NonNull Context appContext, @NonNull WorkerParameters params) {
        super(appContext, params);
    }

    public boolean isStopping() {
        return failed || X;
    }

    public void showNotification(@NonNull final String msg) {
        // The toast appears only when this process is foreground or visible; otherwise the message
        // is dropped.
        if (isAppInForeground()) {
            new f_2(() -> Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show())
                    .o(zd.b_2.a())
                    .l();
        }
    }

    public boolean isAppInForeground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        // getMyMemoryState fills info for this process. Only IMPORTANCE_FOREGROUND and
        // IMPORTANCE_VISIBLE count as in the foreground, so a process that is only running a
        // service, or is cached, returns false.
        ActivityManager.getMyMemoryState(info);
        switch (info.importance) {
            case ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND:
            case ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE:
                return true;
            default:
                return false;
        }
    }

    public String getChannelId() {
        return "";
    }

    public String getChannelName() {
        return "";
    }

    public void scheduleDelayedTask() {
        // The action is empty; it is handed to d_2 with a 100 millisecond delay and te.a_2.a, and
        // then g() is called.
        f_2 completable = new f_2(() -> {
        });
        TimeUnit unit = TimeUnit.MILLISECONDS;
        l_2 scheduler = te.a_2.a;
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        new d_2(completable, 100L, unit, scheduler, false).g();
    }

    public NotificationCompat.Builder getNotificationBuilder() {
        // The builder is built once for each worker, so later callers get the same object, and any
        // title, progress or action set earlier stays on it.
        if (this.notificationBuilder == null) {
            final String channelId = getChannelId();
            final String channelName = getChannelName();
            // The channel is created with the same id that the builder is given below.
            NotificationChannelHelper.createChannel(getApplicationContext(), channelId, channelName);

            final NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), channelId);
            builder.setContentTitle(getApplicationContext().getString(R.string.app_name));
            builder.setSmallIcon(R.drawable.app_ic_berkeley_app);
            this.notificationBuilder = builder;
        }
        return this.notificationBuilder;
    }
}
