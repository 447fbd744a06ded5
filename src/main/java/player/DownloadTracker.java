package player;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadHelper;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.upstream.DataSource;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Holds the downloads by content URI, the listeners told of download progress, and the one
 * download being prepared. PlayerComponents makes it once, together with the DownloadManager.
 */
public final class DownloadTracker {
    public final Context context;
    /** The HTTP data source factory that non-progressive media is read through when prepared. */
    public final DataSource.Factory upstream;
    public final DownloadManager downloadManager;
    /** The workers' progress listeners; a set, so the same listener is added at most once. */
    public final CopyOnWriteArraySet<Object> listeners = new CopyOnWriteArraySet<>();
    /**
     * The downloads by their content URI. Nothing fills it yet: the download manager of the
     * ExoPlayer stand-in keeps no downloads, so the player streams.
     */
    public final HashMap<Uri, Download> downloads = new HashMap<>();
    /** The download being prepared, replaced (and its preparation cancelled) by the next one. */
    @Nullable
    public PendingDownload pending;

    public DownloadTracker(Context context, DataSource.Factory upstream, DownloadManager downloadManager) {
        this.context = context.getApplicationContext();
        this.upstream = upstream;
        this.downloadManager = downloadManager;
    }

    /** The download of the given content URI, or null when none is known. */
    @Nullable
    public Download getDownload(Uri uri) {
        return downloads.get(uri);
    }

    /** One download being prepared: its helper, its media item, and the task that prepares it. */
    public final class PendingDownload {
        public final DownloadHelper helper;
        public final MediaItem mediaItem;
        @Nullable
        public AsyncTask task;

        public PendingDownload(DownloadHelper helper, MediaItem mediaItem) {
            this.helper = helper;
            this.mediaItem = mediaItem;
        }
    }
}
