/*
 * A background worker that uploads action logs, using the app's client id as the token and
 * blocking its thread until the upload finishes. It fails without uploading once the run attempt
 * count passes 2, and it also fails when a stop has been requested by the time the upload returns.
 */
package tw.com.dordalor.app.books_ebook_android.worker;

import actionlog.ActionLogRepository;

import app.background.CallbackDispatcher;
import app.background.ConstantReadTask;

import sso.ClientIdProvider;

import android.content.Context;

import androidx.work.WorkerParameters;

import java.util.concurrent.TimeUnit;

public class ActionLogUploadWorker extends BaseWorker {
    public final ActionLogRepository logUploader;
    public static final TimeUnit repeatUnit = TimeUnit.HOURS;

    /**
     * The repository comes in through the constructor, unlike the other workers, which look theirs
     * up through ServiceLocator.
     */
    public ActionLogUploadWorker(ActionLogRepository logUploader, Context context, WorkerParameters params) {
        super(context, params);
        this.logUploader = logUploader;
    }

    @Override
    public final Result doWork() {
        // Returns Failure at once when the run attempt count exceeds 2, without trying the upload.
        if (getRunAttemptCount() > 2) {
            // WorkManager counts attempts from 0, so the upload runs on at most three attempts,
            // counts 0, 1 and 2.
            return new Result.Failure();
        } else {
            String token = ClientIdProvider.getClientId(getApplicationContext());
            // blockingSubscribe keeps doWork on this thread until the upload stream ends, so the
            // stop check below sees its outcome.
            logUploader.uploadLogs(token).blockingSubscribe(new ConstantReadTask(0),
                    new CallbackDispatcher(0, this));
            // The upload has ended here; its error set stopped (CallbackDispatcher kind 0).
            if (shouldStop())
                return new Result.Failure();
            else
                return new Result.Success();
        }
    }
}
