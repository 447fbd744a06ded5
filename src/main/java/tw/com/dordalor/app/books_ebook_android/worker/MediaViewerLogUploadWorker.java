package tw.com.dordalor.app.books_ebook_android.worker;

import app.background.UploadCallback;

import U0.E_2;
import U0.H_2;
import U0.d_2;
import U0.v_2;

import android.content.Context;
import android.util.Log;

import androidx.work.WorkerParameters;

import b8.h_2;

import e1.m_2;

import f9.A_2;
import f9.B_2;
import f9.y_2;

import g8.g_2;

import app.dravevo.DataCallable2;
import app.dravevo.ListUpdateTask;
import dravevo.MediaViewerLogRepository;
import app.dravevo.ServiceLocator;

import dao.MediaViewerLogDao;

import entity.MediaViewerLogEntity;

import net.melroro.e_2;

import m5.w_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import player.EventTracker;
import player.PlaybackApi;

import repository.MediaViewerLogStore;

import tw.com.dordalor.app.books_ebook_android.model.MediaViewerLogVO;
import player.PlayerManager;

import upload.OfflineEventsCallback;

import v8.p_2;

import app.viewer3.PlainViewer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Uploads stored viewer logs in chunks. Each chunk is deleted only after its upload completes.
 */
public class MediaViewerLogUploadWorker extends BaseWorker {
    public final MediaViewerLogStore logRepository;
    public static final TimeUnit repeatUnit = TimeUnit.HOURS;

    public MediaViewerLogUploadWorker(Context context, WorkerParameters params) {
        super(context, params);
        this.logRepository = ServiceLocator.getLogStore(context);
    }

    /**
     * Periodic request every 4 repeatUnit (4 hours) that runs only with a connected network,
     * tagged with the class name.
     */
    public static E_2 createRequest() {
        Class workerClass = MediaViewerLogUploadWorker.class;
        TimeUnit unit = MediaViewerLogUploadWorker.repeatUnit;
        H_2.a_2 builder = (E_2.a_2) new E_2.a_2(workerClass, 4L, unit)
                .a("tw.com.dordalor.app.books_ebook_android.worker.MediaViewerLogUploadWorker");
        Object networkRequestCompanion = m_2.b;
        LinkedHashSet triggers = new LinkedHashSet<>();
        v_2 networkType = v_2.CONNECTED;
        m_2 networkRequest = new m_2(null);
        Set triggerSet = p_2.S(triggers);
        d_2 constraints = new d_2(networkRequest, networkType, false, false, false, false, -1L, -1L, triggerSet);
        builder.b.j = constraints;
        return (E_2) builder.b();
    }

    @Override
    public final Result doWork() {
        PlayerManager launcher = new PlainViewer(a);
        MediaViewerLogRepository repository = (MediaViewerLogRepository) this.logRepository;
        MediaViewerLogDao dao = repository.dao;
        DataCallable2 query = new DataCallable2(dao, 1);
        // Blocks until all log rows are loaded on q8.a_2.c.
        List entities = (List) new g_2<>(query).i(q8.a_2.c).c();
        ArrayList logList = new ArrayList<>(entities.size());
        for (MediaViewerLogEntity entity : (List<MediaViewerLogEntity>) entities) {
            logList.add(new MediaViewerLogVO(entity.id, entity.json));
        }

        Result result = new Result.Success();
        Iterator iterator = w_2.b(logList).iterator();
        UploadCallback uploadCallback = null;
        PlaybackApi api;

        while (true) {
            // api is assigned before the break, so it is set after the loop even with no logs; the
            // cleanup below needs it.
            boolean hasNext = iterator.hasNext();
            api = launcher.api;
            if (!hasNext)
                break;
            List chunk = (List) iterator.next();
            // remove the listener of the previous chunk
            if (uploadCallback != null)
                api.listeners.remove(uploadCallback);
            // A fresh result for each chunk, so an earlier chunk's completion cannot end this
            // chunk's wait.
            r8.b_2 uploadResult = new r8.b_2();
            uploadCallback = new UploadCallback(uploadResult);
            api.listeners.add(uploadCallback);

            // upload
            JSONArray array = new JSONArray();
            for (MediaViewerLogVO vo : (List<MediaViewerLogVO>) chunk) {
                // Payloads that fail to parse are left out of the upload but are still deleted
                // with their chunk on success.
                try {
                    array.put(new JSONObject(vo.payload));
                } catch (JSONException e) {
                }
            }
            EventTracker tracker = api.eventTracker;
            Log.i("PlayerSDK", "eventTrackerArray");
            // When offline, nothing is sent. Each event gets error fields and is handed to
            // onOfflineEventsResult with false.
            if (!EventTracker.isNetworkAvailable()) {
                Log.i("PlayerSDK", "no network");
                for (int i = 0; i < array.length(); i++) {
                    try {
                        array.getJSONObject(i).put("error_code", "0001");
                        array.getJSONObject(i).put("error_message", "no network");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Boolean uploaded = Boolean.FALSE;
                ((PlaybackApi) tracker.owner).onOfflineEventsResult(uploaded, array);
            } else {
                String token = EventTracker.getAccessToken();
                String body = array.toString();
                A_2 requestBody = B_2.c(EventTracker.jsonMediaType, body);
                f9.w_2.a_2 clientBuilder = new f9.w_2().b();
                f9.w_2 client = new f9.w_2(clientBuilder);
                y_2.a_2 requestBuilder = new y_2.a_2();
                // The path is appended directly, so baseUrl must end with a slash.
                requestBuilder.e(PlaybackApi.baseUrl.concat("api/v1/OfflineEvents"));
                requestBuilder.b("Authorization", "Bearer " + token);
                requestBuilder.c("POST", requestBody);
                y_2 request = requestBuilder.a();
                // Sent asynchronously. OfflineEventsCallback reports back through the tracker,
                // which the wait below depends on.
                new e_2(client, request).Z(new OfflineEventsCallback(tracker, array));
            }

            // wait for the upload result
            try {
                // Blocks until uploadResult completes. An error becomes Failure and stops the
                // loop, which keeps this chunk and later ones stored for the next run.
                a8.c_2 subscriber = new a8.c_2<>(1);
                uploadResult.b(subscriber);
                subscriber.e();
                result = new Result.Success();
            } catch (Exception e) {
                result = new Result.Failure();
            }
            if (result instanceof Result.Failure)
                break;
            // delete the uploaded logs
            ArrayList ids = new ArrayList<>(chunk.size());
            for (MediaViewerLogVO vo : (List<MediaViewerLogVO>) chunk)
                ids.add(Integer.valueOf(vo.eventCode));
            ListUpdateTask deleteTask = new ListUpdateTask(repository, ids);
            T7.b_2 deletion = new h_2(deleteTask).m(q8.a_2.c);
            a8.c_2 deletionSubscriber = new a8.c_2<>(1);
            deletion.b(deletionSubscriber);
            deletionSubscriber.e();
            // b() is checked only after the chunk is deleted, so ending the loop here never leaves
            // an uploaded chunk stored.
            if (b()) {
                result = new Result.Failure();
                break;
            }
        }
        // The listener and connection are released on every exit from the loop.
        if (uploadCallback != null)
            api.listeners.remove(uploadCallback);
        launcher.connection.disconnect();
        api.listeners.remove(launcher.eventListener);
        return result;
    }
}
