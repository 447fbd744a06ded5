/*
 * Implements StorageCleaner on the player's shared DownloadManager and on DownloadLauncher.
 * clearCache makes sure the download components exist, then posts message 8 to the manager's
 * internal handler. deleteFiles passes the list unchanged to DownloadLauncher.enqueueDownloads
 * with the stored context.
 */
package storage;

import android.content.Context;

import player.PlayerComponents;

import java.util.List;

import kotlin.Unit;

import com.google.android.exoplayer2.offline.DownloadManager;

import app.viewer3.DownloadLauncher;

public final class StorageCleanerImpl implements storage.StorageCleaner
{
    public final Context context;
    
    public StorageCleanerImpl(final Context context) {
        this.context = context;
    }
    
    @Override
    public final Unit clearCache() {
        final Unit result = Unit.INSTANCE;
        final Context context = this.context;
        DownloadManager worker;
        // Init and the worker read happen under one lock on PlayerComponents.class, so the worker is
        // set up before use.
        synchronized (PlayerComponents.class) {
            PlayerComponents.initDownloads(context);
            worker = PlayerComponents.downloadManager;
        }
        // The counter is raised before the message is sent, matching how the manager tracks
        // messages its handler has not yet processed.
        worker.pendingMessages++;
        worker.internalHandler.obtainMessage(8).sendToTarget();
        return result;
    }
    
    @Override
    public final Unit deleteFiles(final List list) {
        final Unit result = Unit.INSTANCE;
        DownloadLauncher.enqueueDownloads(this.context, list);
        return result;
    }
}
