package tw.com.dordalor.app.books_ebook_android.worker;

import lantelix.EventHandler;

import app.dispatch.CallbackAdapter2;

import bookintro.BookIntroViewModel2;

import app.background.EmptyRunnable;
import app.background.MultiCallback;

import T7.r_2;

import androidx.work.Constraints;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;

import android.content.Context;
import android.os.Build;

import androidx.work.WorkerParameters;

import androidx.work.impl.utils.NetworkRequestCompat;

import g8.f_2;
import g8.j_2;

import app.dravevo.LastQueryTimeUpdater;
import app.dravevo.ReadingDataRepository;
import app.dravevo.SaveLastQueryTimeRunnable;
import app.dravevo.AccountRepository;
import app.dravevo.DataLoaderProvider;
import app.dravevo.ServiceLocator;

import i8.e_2;

import java.util.LinkedHashSet;
import java.util.Set;

import data.CmsServerTimeRepository;
import data.ReadingDataSource;
import data.AccountSource;

import v8.p_2;

public class NotificationUpdateWorker extends BaseWorker {

    public final CmsServerTimeRepository notificationRepo;
    public final ReadingDataSource userDataRepo;
    public final AccountSource privaDexRepo;
    public long lastUpdateTime;


    /**
     * doWork casts notificationRepo to DataLoaderProvider, userDataRepo to ReadingDataRepository
     * and privaDexRepo to AccountRepository. ServiceLocator must return those types, or the
     * cast throws ClassCastException.
     */
    public NotificationUpdateWorker(Context context, WorkerParameters parameters) {
        super(context, parameters);
        notificationRepo = ServiceLocator.getUserStore(context);
        userDataRepo = ServiceLocator.getAuthStore(context);
        privaDexRepo = ServiceLocator.getNoticeStore(context);
    }


	/**
	 * Five stages run in order: the notification load, the reading data load, its last-query time,
	 * the account load, and its last-query time. A shouldStop() check comes before each later
	 * stage, so a stopped run returns Failure without starting the next one.
	 */
	@Override
	public final ListenableWorker.Result doWork() {
		if (b.c > 2) return new ListenableWorker.Result.Failure();
		((DataLoaderProvider) notificationRepo).load()
			.d(new MultiCallback(0, this), new BookIntroViewModel2(1, this));
		if (shouldStop()) return new ListenableWorker.Result.Failure();
		ReadingDataRepository readingData = (ReadingDataRepository) userDataRepo;
		MultiCallback readingLoadTask = new MultiCallback(5, readingData);
		r_2 readingSource = new g8.a_2<>(readingLoadTask);
		e_2 scheduler = q8.a_2.c;
		j_2 scheduledReading = readingSource.i(scheduler).g(scheduler);
		BookIntroViewModel2 readingHandler = new BookIntroViewModel2(7, readingData);
		new f_2<>(scheduledReading, readingHandler).f(new EmptyRunnable(), new BookIntroViewModel2(1, this));
		if (shouldStop()) return new ListenableWorker.Result.Failure();
		// The field is read here, after the load stages, so the saved time is whatever it holds at
		// this point. The account save reads it again just before that save.
		long readingUpdateTime = this.lastUpdateTime;
		LastQueryTimeUpdater readingUpdater = new LastQueryTimeUpdater(readingData, readingUpdateTime);
		new b8.h_2(readingUpdater).m(scheduler).e();
		if (shouldStop()) return new ListenableWorker.Result.Failure();
		AccountRepository account = (AccountRepository) privaDexRepo;
		EventHandler accountLoadTask = new EventHandler(10, account);
		j_2 scheduledAccount = new g8.a_2<>(accountLoadTask).i(scheduler).g(scheduler);
		CallbackAdapter2 accountHandler = new CallbackAdapter2(7, account);
		new f_2<>(scheduledAccount, accountHandler).f(new EmptyRunnable(), new BookIntroViewModel2(1, this));
		if (shouldStop()) return new ListenableWorker.Result.Failure();
		long accountUpdateTime = this.lastUpdateTime;
		SaveLastQueryTimeRunnable accountUpdater = new SaveLastQueryTimeRunnable(account, accountUpdateTime);
		new b8.h_2(accountUpdater).m(scheduler).e();
		if (shouldStop()) return new ListenableWorker.Result.Failure();
		return new ListenableWorker.Result.Success();
	}


    /**
     * The tag is the class's full name. WorkScheduler uses the same string as the unique name when
     * it enqueues and observes this work.
     */
    public static OneTimeWorkRequest createRequest() {
        WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(NotificationUpdateWorker.class)
                .a("tw.com.dordalor.app.books_ebook_android.worker.NotificationUpdateWorker");
        Object networkRequestDefaults = NetworkRequestCompat.b;
        LinkedHashSet contentUris = new LinkedHashSet<>();
        NetworkType networkType = NetworkType.CONNECTED;
        NetworkRequestCompat networkRequest = new NetworkRequestCompat(null);
        Set contentUriTriggers = p_2.S(contentUris);
        // Only a connected network is required. The four boolean flags are off, and the empty URI
        // set with -1 delays adds no content trigger.
        Constraints constraints = new Constraints(networkRequest, networkType, false, false, false, false, -1L, -1L, contentUriTriggers);
        builder.b.j = constraints;
        // This is the same API 31 gate the one-time requests in WorkScheduler use; the periodic
        // requests there skip it.
        if (Build.VERSION.SDK_INT >= 31) {
            builder.e();
        }
        return (OneTimeWorkRequest) builder.b();
    }
}
