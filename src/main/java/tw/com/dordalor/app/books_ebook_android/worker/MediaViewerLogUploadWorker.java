/*
 * Uploads the stored media-viewer logs in a periodic worker. It loads every stored row, wraps each
 * one as a MediaViewerLogVO, and posts them in chunks of 100 as a JSON array to the offline events
 * endpoint. After each post it waits for the result through an UploadCallback registered on a
 * PlainViewer's PlayerManager. Each chunk that succeeds is deleted before the next one is sent.
 * The first failed chunk, or a stop, ends the run with Failure, and the last callback and the
 * player's connection are released at the end.
 */
package tw.com.dordalor.app.books_ebook_android.worker;

import app.background.UploadCallback;

import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkRequest;

import android.content.Context;
import android.util.Log;

import androidx.work.WorkerParameters;

import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;
import io.reactivex.rxjava3.core.Single;
import kotlin.collections.CollectionsKt;


import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;


import app.dravevo.DataCallable2;
import app.dravevo.ListUpdateTask;
import app.dravevo.ServiceHolder;
import app.dravevo.ServiceLocator;

import app.book.BookListStore;

import app.medialog.MediaViewerLog;


import kotlin.collections.CollectionsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import player.EventTracker;
import player.PlaybackApi;

import contracts.BookListContract;

import tw.com.dordalor.app.books_ebook_android.model.MediaViewerLogVO;
import player.PlayerManager;

import callback.EventTrackerCallback;


import app.viewer3.PlainViewer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.CompletableSubject;
import io.reactivex.rxjava3.internal.observers.BlockingMultiObserver;

public class MediaViewerLogUploadWorker extends BaseWorker {
    public final BookListContract logRepository;
    public static final TimeUnit repeatUnit = TimeUnit.HOURS;

    public MediaViewerLogUploadWorker(Context context, WorkerParameters params) {
        super(context, params);
        this.logRepository = ServiceLocator.getLogStore(context);
    }

    /**
     * Repeats every 4 hours, runs only with a connected network, and is tagged with the class name
     * so the request can be found by tag.
     */
    public static PeriodicWorkRequest createRequest() {
        Class workerClass = MediaViewerLogUploadWorker.class;
        TimeUnit unit = MediaViewerLogUploadWorker.repeatUnit;
        WorkRequest.Builder builder = new PeriodicWorkRequest.Builder(workerClass, 4L, unit)
                .addTag("tw.com.dordalor.app.books_ebook_android.worker.MediaViewerLogUploadWorker");
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        builder.setConstraints(constraints);
        return (PeriodicWorkRequest) builder.build();
    }

    @Override
    public final Result doWork() {
        PlainViewer launcher = new PlainViewer(getApplicationContext());
        ServiceHolder repository = (ServiceHolder) this.logRepository;
        BookListStore dao = repository.service;
        DataCallable2 query = new DataCallable2(dao, 1);
        // Blocks until all log rows are loaded on Schedulers.io().
        List entities = (List) new SingleFromCallable<>(query).subscribeOn(Schedulers.io()).blockingGet();
        ArrayList logList = new ArrayList<>(entities.size());
        for (MediaViewerLog entity : (List<MediaViewerLog>) entities) {
            logList.add(new MediaViewerLogVO(entity.id, entity.mediaViewerLogString));
        }

        // With no stored rows there are no chunks, so the loop exits at once and the result stays
        // Success.
        Result result = new Result.Success();
        // 250 rows become chunks of 100, 100 and 50.
        Iterator iterator = CollectionsKt.chunked(logList, 100).iterator();
        UploadCallback uploadCallback = null;
        PlayerManager api;

        while (true) {
            boolean hasNext = iterator.hasNext();
            // Read before the break so that api is set for the cleanup after the loop.
            api = launcher.playerManager;
            if (!hasNext)
                break;
            List chunk = (List) iterator.next();
            // remove the listener of the previous chunk
            if (uploadCallback != null)
                api.listeners.remove(uploadCallback);
            // Each chunk gets its own subject and callback, so the wait below depends only on this
            // chunk's upload.
            CompletableSubject uploadResult = CompletableSubject.create();
            uploadCallback = new UploadCallback(uploadResult);
            api.listeners.add(uploadCallback);

            // upload
            JSONArray array = new JSONArray();
            for (MediaViewerLogVO vo : (List<MediaViewerLogVO>) chunk) {
                try {
                    // A row whose text is not a JSON object is left out of the upload, but its id
                    // is still part of the deletion after a successful upload.
                    array.put(new JSONObject(vo.eventMessage));
                } catch (JSONException e) {
                }
            }
            EventTracker tracker = api.playbackApi.eventTracker;
            Log.i("PlayerSDK", "eventTrackerArray");
            // When offline, nothing is sent. Each event gets error fields and is handed to
            // getEventTrackerResult with false.
            if (!EventTracker.isNetworkConnected()) {
                Log.i("PlayerSDK", "no network");
                for (int i = 0; i < array.length(); i++) {
                    try {
                        array.getJSONObject(i).put("error_code", "0001");
                        array.getJSONObject(i).put("error_message", "no network");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                ((PlayerManager) tracker.owner).getEventTrackerResult(Boolean.FALSE, array);
            } else {
                String token = EventTracker.getAccessToken();
                String body = array.toString();
                RequestBody requestBody = RequestBody.create(EventTracker.JSON, body);
                OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
                OkHttpClient client = new OkHttpClient(clientBuilder);
                Request.Builder requestBuilder = new Request.Builder();
                // The path is appended to PlaybackApi.baseUrl, which must therefore end with a
                // slash.
                requestBuilder.url(PlaybackApi.baseUrl.concat("api/v1/OfflineEvents"));
                requestBuilder.header("Authorization", "Bearer " + token);
                requestBuilder.method("POST", requestBody);
                Request request = requestBuilder.build();
                // Sent asynchronously. EventTrackerCallback reports back through the tracker,
                // which the wait below depends on.
                client.newCall(request).enqueue(new EventTrackerCallback(tracker, array));
            }

            // wait for the upload result
            try {
                BlockingMultiObserver subscriber = new BlockingMultiObserver<>();
                uploadResult.subscribe(subscriber);
                // blockingGet rethrows the subject's error, which turns the result into Failure.
                subscriber.blockingGet();
                result = new Result.Success();
            } catch (Exception e) {
                result = new Result.Failure();
            }
            // A failed chunk is not deleted, so it and every later chunk remain stored for the
            // next run.
            if (result instanceof Result.Failure)
                break;
            // delete the uploaded logs
            ArrayList ids = new ArrayList<>(chunk.size());
            for (MediaViewerLogVO vo : (List<MediaViewerLogVO>) chunk)
                ids.add(Integer.valueOf(vo.eventCode));
            ListUpdateTask deleteTask = new ListUpdateTask(repository, ids);
            Completable deletion = new CompletableFromAction(deleteTask).subscribeOn(Schedulers.io());
            BlockingMultiObserver deletionSubscriber = new BlockingMultiObserver<>();
            deletion.subscribe(deletionSubscriber);
            // Blocks until the rows are deleted on the io scheduler, before the stop check below.
            deletionSubscriber.blockingGet();
            // isStopped() is checked only after the chunk is deleted, so ending the loop here never
            // leaves an uploaded chunk stored.
            if (isStopped()) {
                result = new Result.Failure();
                break;
            }
        }
        // Only the last chunk's callback is still registered; each earlier one was removed at the
        // start of the next chunk.
        if (uploadCallback != null)
            api.listeners.remove(uploadCallback);
        launcher.playerManager.playbackApi.disconnect();
        api.listeners.remove(launcher.managerListener);
        return result;
    }
}
