/*
 * Uploads the current account's stored action logs. doWork loads the logs for the account id,
 * hands them to uploadLogs, and blocks on a one-count latch until the chain ends with success or
 * error. REPEAT_UNIT is hours.
 */
package tw.com.dordalor.app.books_ebook_android.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import data.AppLocator;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import repository.LogRepository;

import util.AccountHelper;

public class ActionLogUploadWorker extends BaseWorker {

    public static final TimeUnit REPEAT_UNIT = TimeUnit.HOURS;

    public final LogRepository logRepository;

    public ActionLogUploadWorker(@NonNull Context appContext, @NonNull WorkerParameters params) {
        super(appContext, params);
        this.logRepository = AppLocator.getLogRepository(appContext);
    }

    @Override
    public ListenableWorker.Result doWork() {
        // An upload error only sets failed. The result below waits for the upload to finish.
        CountDownLatch latch = new CountDownLatch(1);
        this.logRepository
                .loadLogs(AccountHelper.getAccountId(getApplicationContext()))
                .i(te.a_2.b)
                .f(te.a_2.b)
                .d(this.logRepository::uploadLogs)
                .h(result -> latch.countDown(), throwable -> {
                    failed = true;
                    latch.countDown();
                });

        try {
            latch.await();
        } catch (InterruptedException e) {
            // The interrupt flag is set again so the caller can still see it, and failed makes the
            // run report failure.
            failed = true;
            Thread.currentThread().interrupt();
        }

        // isStopping is true after an upload error or an interrupt, and also when X is set, and
        // any of these yields failure.
        if (isStopping()) {
            return ListenableWorker.Result.failure();
        } else {
            return ListenableWorker.Result.success();
        }
    }
}
