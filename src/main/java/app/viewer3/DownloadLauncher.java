/*
 * Takes a list of URLs and, for each non-null one whose tracked download is not in state 4, posts
 * message 7 with that download's request id to the shared download manager's internal handler.
 * Instances only hold their own renderers factory.
 */
package app.viewer3;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.offline.DownloadRequest;

import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.Download;

import java.util.List;

import com.google.android.exoplayer2.DefaultRenderersFactory;

import player.DownloadTracker;
import player.PlayerComponents;

import tw.com.dordalor.lib_media_viewer_sdk.BaseMediaViewer;

/**
 * Builds its own renderers factory in extension mode 2 (prefer), the same mode PlaybackSession sets when it builds the
 * shared player.
 */
public final class DownloadLauncher extends BaseMediaViewer {
    public final DefaultRenderersFactory downloadManager;

    public DownloadLauncher(Context context) {
        super(context);
        DefaultRenderersFactory manager = new DefaultRenderersFactory(this.context.getApplicationContext());
        manager.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
        downloadManager = manager;
    }

    /**
     * 對每個有效（狀態不為4）的下載項目送出訊息7
     */
    public static void enqueueDownloads(Context context, List<String> urls) {
        DownloadManager core;
        // Calls initDownloads and reads PlayerComponents.downloadManager under one lock on
        // PlayerComponents.class, so both happen as one step.
        synchronized (PlayerComponents.class) {
            PlayerComponents.initDownloads(context);
            core = PlayerComponents.downloadManager;
        }
        DownloadTracker tracker = PlayerComponents.getDownloadTracker(context);
        for (String url : urls) {
            if (url == null) continue;
            Uri uri = Uri.parse(url);
            Download record = tracker.downloads.get(uri);
            // A URL with no tracked download, or with a download in state 4, yields no request and
            // is skipped.
            DownloadRequest request = (record != null && record.state != 4)
                    ? record.request : null;
            if (request != null) {
                String downloadId = request.id;
                // The pending count is raised before the message is posted.
                core.pendingMessages++;
                core.internalHandler.obtainMessage(7, downloadId).sendToTarget();
            }
        }
    }
}
