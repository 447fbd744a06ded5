/*
 * Runs a chain of blocking refresh steps inside a background work job, and builds the one-time
 * request that schedules it. doWork fetches the server time, then loads and applies reading data
 * and saves a query time for it, then does the same for account data. Each step holds the thread
 * until it finishes. After each step a shouldStop() check can end the run with Failure before the
 * next step starts. The three repositories are fetched from ServiceLocator when the worker is
 * constructed and are cast to concrete types inside doWork.
 */
package tw.com.dordalor.app.books_ebook_android.worker;

import lantelix.EventHandler;

import app.dispatch.CallbackAdapter2;

import bookintro.BookIntroViewModel2;

import app.background.EmptyRunnable;
import app.background.MultiCallback;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable;
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn;
import io.reactivex.rxjava3.core.Scheduler;
import kotlin.collections.CollectionsKt;

import androidx.work.Constraints;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;

import android.content.Context;
import android.os.Build;

import androidx.work.WorkerParameters;



import app.dravevo.LastQueryTimeUpdater;
import app.dravevo.ReadingDataRepository;
import app.dravevo.SaveLastQueryTimeRunnable;
import app.dravevo.AccountRepository;
import app.dravevo.DataLoaderProvider;
import app.dravevo.ServiceLocator;


import java.util.LinkedHashSet;
import java.util.Set;

import domain.repository.CmsServerTimeRepository;
import gateways.ReadingDataGateway;
import app.source.AccountSource;
import io.reactivex.rxjava3.internal.operators.single.SingleCreate;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;


public class NotificationUpdateWorker extends BaseWorker {

    public final CmsServerTimeRepository notificationRepo;
    public final ReadingDataGateway userDataRepo;
    public final AccountSource privaDexRepo;
    /**
     * Read after the reading refresh and again after the account refresh, and handed to each
     * query-time updater as the time to save; doWork itself never assigns it.
     */
    public long lastUpdateTime;


    /**
     * doWork casts notificationRepo to DataLoaderProvider, userDataRepo to ReadingDataRepository
     * and privaDexRepo to AccountRepository. ServiceLocator must return those types, or the
     * cast throws ClassCastException.
     */
    public NotificationUpdateWorker(Context context, WorkerParameters parameters) {
        super(context, parameters);
        notificationRepo = ServiceLocator.getDeviceStore(context);
        userDataRepo = ServiceLocator.getAuthStore(context);
        privaDexRepo = ServiceLocator.getNoticeStore(context);
    }


	@Override
	public final ListenableWorker.Result doWork() {
		// Run attempts count from 0, so attempts 0, 1 and 2 run the steps, and the fourth attempt
		// (count 3) fails at once without touching any repository.
		if (getRunAttemptCount() > 2) return new ListenableWorker.Result.Failure();
		((DataLoaderProvider) notificationRepo).getServerTime()
			.blockingSubscribe(new MultiCallback(0, this), new BookIntroViewModel2(1, this));
		// blockingSubscribe above waits until the server-time call succeeds or fails; an error
		// goes to the second consumer instead of being thrown, so the run reaches this check
		// either way.
		if (shouldStop()) return new ListenableWorker.Result.Failure();
		ReadingDataRepository readingData = (ReadingDataRepository) userDataRepo;
		MultiCallback readingLoadTask = new MultiCallback(5, readingData);
		Single readingSource = new SingleCreate<>(readingLoadTask);
		Scheduler scheduler = Schedulers.io();
		Single scheduledReading = readingSource.subscribeOn(scheduler).observeOn(scheduler);
		BookIntroViewModel2 readingHandler = new BookIntroViewModel2(7, readingData);
		// The handler turns the loaded value into a Completable and blockingSubscribe waits for
		// it; errors again go to the error consumer and are not thrown.
		new SingleFlatMapCompletable<>(scheduledReading, readingHandler).blockingSubscribe(new EmptyRunnable(), new BookIntroViewModel2(1, this));
		if (shouldStop()) return new ListenableWorker.Result.Failure();
		long readingUpdateTime = this.lastUpdateTime;
		LastQueryTimeUpdater readingUpdater = new LastQueryTimeUpdater(readingData, readingUpdateTime);
		// blockingAwait rethrows an error from the updater, so a failure here leaves doWork by
		// exception rather than through a Failure return.
		new CompletableFromAction(readingUpdater).subscribeOn(scheduler).blockingAwait();
		if (shouldStop()) return new ListenableWorker.Result.Failure();
		AccountRepository account = (AccountRepository) privaDexRepo;
		EventHandler accountLoadTask = new EventHandler(10, account);
		Single scheduledAccount = new SingleCreate<>(accountLoadTask).subscribeOn(scheduler).observeOn(scheduler);
		CallbackAdapter2 accountHandler = new CallbackAdapter2(7, account);
		new SingleFlatMapCompletable<>(scheduledAccount, accountHandler).blockingSubscribe(new EmptyRunnable(), new BookIntroViewModel2(1, this));
		if (shouldStop()) return new ListenableWorker.Result.Failure();
		long accountUpdateTime = this.lastUpdateTime;
		SaveLastQueryTimeRunnable accountUpdater = new SaveLastQueryTimeRunnable(account, accountUpdateTime);
		new CompletableFromAction(accountUpdater).subscribeOn(scheduler).blockingAwait();
		if (shouldStop()) return new ListenableWorker.Result.Failure();
		// Reached only when no shouldStop() check fired; errors that went to the error consumers
		// above do not prevent Success.
		return new ListenableWorker.Result.Success();
	}


    public static OneTimeWorkRequest createRequest() {
        WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(NotificationUpdateWorker.class)
                .addTag("tw.com.dordalor.app.books_ebook_android.worker.NotificationUpdateWorker");
        // Only a connected network is required.
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        builder.setConstraints(constraints);
        // Expedited running is requested only on Android 12 and later; when the expedited quota is
        // used up, WorkManager runs the job as ordinary work instead of dropping it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder.setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST);
        }
        return (OneTimeWorkRequest) builder.build();
    }
}
