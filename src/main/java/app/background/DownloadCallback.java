package app.background;

import android.content.Context;
import android.os.AsyncTask;

import app.dravevo.CatalogLoader;
import app.dravevo.CatalogRepository;
import com.google.android.exoplayer2.RenderersFactory;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;
import io.reactivex.rxjava3.core.Single;

import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.MediaItem;


import org.json.JSONArray;

import player.DownloadTracker;
import player.MediaInfo;
import player.PlayerComponents;
import player.PlayerManager;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.internal.functions.Functions;
import tw.com.dordalor.app.books_ebook_android.model.ChapterVO;
import tw.com.dordalor.app.books_ebook_android.worker.MediaDownloadWorker;
import tw.com.dordalor.lib_media_viewer_sdk.MediaViewerException;

/**
 * Bridges player manager events to one MediaDownloadWorker: errors release the worker and report,
 * loaded media starts a catalog load and a new download helper.
 */
public final class DownloadCallback implements PlayerManager.EventListener {
    public final MediaDownloadWorker worker;

    public DownloadCallback(MediaDownloadWorker worker) {
        this.worker = worker;
    }

    @Override
    public final void onEvent(String code, String message) {
        MediaViewerException exception = new MediaViewerException(code, message);
        MediaDownloadWorker worker = this.worker;
        // The worker is released before its listener hears of the error, so the listener always
        // sees an already released worker.
        worker.cancelDownload();
        worker.disposables.onError(exception);
    }

    @Override
    public final void onMediaLoaded(MediaInfo media) {
        MediaDownloadWorker worker = this.worker;
        // A stopped worker ignores loaded media, so no key is recorded and no catalog load is
        // queued.
        if (worker.isStopped()) {
            return;
        }
        worker.contentUrl = media.url;
        String id = worker.book.bookId;
        // The chapter being downloaded: its index, not the media's chapter id, names its row.
        int code = ((ChapterVO) worker.chapters.get(worker.chapterIndex)).index;
        String key = media.url;
        CatalogRepository repository = (CatalogRepository) worker.chapterRepository;
        CatalogLoader loader = new CatalogLoader(repository, id, code, key);
        // Fire and forget: the load runs on the background scheduler and its result and any error
        // are ignored here.
        new SingleFromCallable(loader).subscribeOn(Schedulers.io()).subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
        // Checked again because the worker may stop meanwhile; the catalog load queued above still
        // runs.
        if (!worker.isStopped()) {
            DownloadTracker tracker = PlayerComponents.getDownloadTracker(worker.player.context);
            MediaItem mediaItem = media.mediaItem;
            RenderersFactory renderersFactory = worker.player.downloadManager;
            DownloadTracker.PendingDownload pending = tracker.pending;
            // An earlier pending download is wound down before it is replaced, and cancel(false)
            // does not interrupt a running task.
            if (pending != null) {
                pending.helper.release();
                AsyncTask task = pending.task;
                if (task != null) {
                    task.cancel(false);
                }
            }
            // ExoPlayer's helper for the item: the context's default selector parameters (highest
            // bitrate, no audio channel limit), no media source for progressive media (the
            // tracker's upstream for the rest), and the capabilities of the factory's renderers.
            DownloadHelper helper = DownloadHelper.forMediaItem(tracker.context, mediaItem, renderersFactory, tracker.upstream);
            // The new pending download replaces the one cancelled above.
            tracker.pending = tracker.new PendingDownload(helper, mediaItem);
        }
    }

    @Override
    public final void onTrackerResult(Boolean success, JSONArray result) {
    }
}
