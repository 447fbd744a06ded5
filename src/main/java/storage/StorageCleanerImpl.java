package storage;

import android.content.Context;

import cache.CacheManager;

import java.util.List;

import kotlin.Unit;

import messaging.HandlerWorker;

import util.AppUtils;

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
        final String tag = CacheManager.TAG;
        HandlerWorker worker;
        // Init and the worker read happen under one lock on CacheManager.class, so the worker is
        // set up before use.
        synchronized (CacheManager.class) {
            CacheManager.init(context);
            worker = CacheManager.worker;
        }
        // Clearing is queued on the worker's handler; this returns before any cache is removed.
        worker.pendingCount++;
        worker.handler.obtainMessage(8).sendToTarget();
        return result;
    }
    
    @Override
    public final Unit deleteFiles(final List list) {
        final Unit result = Unit.INSTANCE;
        AppUtils.deleteFiles(this.context, list);
        return result;
    }
}
