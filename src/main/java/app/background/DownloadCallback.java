package app.background;

import android.content.Context;
import android.os.AsyncTask;

import app.dravevo.CatalogLoader;
import app.dravevo.CatalogRepository;
import app.callbacks.RendererCapability;
import app.callbacks.RenderersFactory;
import app.notes.model.BundleCreator;
import app.notes.model.MediaBundleCreator;
import kotlin.LazyKt;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;
import io.reactivex.rxjava3.core.Single;

import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.z_2;

import extractor.DefaultExtractors;
import extractor.ExtractorsFactory;
import fragment.FragmentViewModelLazyKt;

import org.json.JSONArray;

import player.DownloadTracker;
import player.LoadedMedia;
import player.PlayerComponents;
import player.PlayerManager;
import io.reactivex.rxjava3.schedulers.Schedulers;
import selection.TrackSelector;
import tw.com.dordalor.app.books_ebook_android.worker.MediaDownloadWorker;
import tw.com.dordalor.lib_media_viewer_sdk.MediaViewerException;
import com.google.android.exoplayer2.util.Assertions;
import util.AudioUtil;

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
        worker.release();
        worker.listener.onError(exception);
    }

    @Override
    public final void onMediaLoaded(LoadedMedia media) {
        MediaDownloadWorker worker = this.worker;
        // A stopped worker ignores loaded media, so no key is recorded and no catalog load is
        // queued.
        if (worker.isStopped()) {
            return;
        }
        worker.currentKey = media.key;
        String id = worker.task.id;
        // The media code must be a decimal int; parseInt throws NumberFormatException before
        // anything is queued.
        int code = Integer.parseInt(media.code);
        String key = media.key;
        CatalogRepository repository = (CatalogRepository) worker.repository;
        CatalogLoader loader = new CatalogLoader(repository, id, code, key);
        // Fire and forget: the load runs on the background scheduler and no result or error is
        // handled here.
        new SingleFromCallable(loader).subscribeOn(Schedulers.io()).subscribe();
        // Checked again because the worker may stop meanwhile; the catalog load queued above still
        // runs.
        if (!worker.isStopped()) {
            DownloadTracker tracker = PlayerComponents.getDownloadTracker(worker.playerConfig.context);
            com.google.android.exoplayer2.q_2 mediaItem = media.mediaItem;
            RenderersFactory renderersFactory = worker.playerConfig.renderersFactory;
            DownloadTracker.PendingDownload pending = tracker.pending;
            int index = 0;
            // An earlier pending download is wound down before it is replaced. The g0 flag makes
            // message 3 go at most once per preparer, and cancel(false) does not interrupt a
            // running task.
            if (pending != null) {
                DownloadHelper previousHelper = pending.helper;
                DownloadHelper.d_2 preparer = previousHelper.i;
                if (preparer != null && !preparer.g0) {
                    preparer.g0 = true;
                    preparer.d0.sendEmptyMessage(3);
                }
                previousHelper.c.b();
                AsyncTask task = pending.task;
                if (task != null) {
                    task.cancel(false);
                }
            }
            TrackSelector.Parameters helperDefaults = DownloadHelper.n;
            TrackSelector.Parameters defaults = TrackSelector.Parameters.DEFAULT;
            Context context = tracker.context;
            // Parameters start from the context defaults, then force the highest bitrate and lift
            // the audio channel limit.
            TrackSelector.Parameters contextParameters = new TrackSelector.Parameters.Builder(context).build();
            TrackSelector.Parameters.Builder builder = new TrackSelector.Parameters.Builder(contextParameters);
            builder.forceHighestBitrate = true;
            builder.constrainAudioChannelCount = false;
            TrackSelector.Parameters parameters = new TrackSelector.Parameters(builder);
            com.google.android.exoplayer2.q_2.f_2 localConfiguration = mediaItem.Y;
            int progressive;
            // Content type 4 is the case this code treats as progressive.
            if (AudioUtil.inferContentType(localConfiguration.a, localConfiguration.b) == 4) {
                progressive = 1;
            } else {
                progressive = 0;
            }
            com.google.android.exoplayer2.upstream.g_2 upstream = tracker.upstream;
            // Non-progressive media needs the tracker's upstream to build its media source.
            Assertions.checkArgument(progressive != 0 || upstream != null);
            // Progressive media is prepared without a media source
            com.google.android.exoplayer2.source.i_2 mediaSource;
            if (progressive != 0) {
                mediaSource = null;
            } else {
                ExtractorsFactory extractorsFactory = DefaultExtractors.instance;
                mediaSource = new com.google.android.exoplayer2.source.d_2(upstream, extractorsFactory).b(mediaItem);
            }
            RendererCapability[] capabilities;
            // Renderers are built only to read their capabilities; without a factory the helper
            // gets an empty array.
            if (renderersFactory != null) {
                z_2[] renderers = renderersFactory.create(AudioUtil.createHandler(null), new FragmentViewModelLazyKt(), new LazyKt(), new BundleCreator(11), new MediaBundleCreator(13));
                capabilities = new RendererCapability[renderers.length];
                for (; index < renderers.length; index++) {
                    capabilities[index] = renderers[index].n();
                }
            } else {
                capabilities = new RendererCapability[0];
            }
            DownloadHelper helper = new DownloadHelper(mediaItem, mediaSource, parameters, capabilities);
            // The new pending download replaces the one cancelled above.
            tracker.pending = tracker.new PendingDownload(helper, mediaItem);
        }
    }

    @Override
    public final void onTrackerResult(Boolean success, JSONArray result) {
    }
}
