package app.cms;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

/**
 * The thread pools of the running EPUB downloads, by task id. EpubDownloadTask registers one pool
 * per download and releases it when every manifest item has run; FileDownloadTask drops the entry
 * of a download whose item failed. Either way the pool is shut down once it leaves the map, so its
 * threads end when the items already queued have run.
 */
public final class TaskExecutorRegistry {
    public static final TaskExecutorRegistry instance = new TaskExecutorRegistry();

    /** Threads of one download's pool: one per processor. */
    public final int poolSize = Math.max(1, Runtime.getRuntime().availableProcessors());

    /** Keep-alive of idle threads above the core size; the pools have none (core equals maximum). */
    public final long keepAliveMillis = 0L;

    /** Pools by task id. The download threads and the item threads both write it. */
    public final HashMap<String, ExecutorService> executors = new PoolMap();

    private TaskExecutorRegistry() {
    }

    public final void release(String taskId) {
        executors.remove(taskId);
    }

    private static final class PoolMap extends HashMap<String, ExecutorService> {
        @Override
        public synchronized ExecutorService put(String taskId, ExecutorService service) {
            return super.put(taskId, service);
        }

        @Override
        public synchronized ExecutorService remove(Object taskId) {
            ExecutorService service = super.remove(taskId);
            if (service != null) {
                service.shutdown();
            }
            return service;
        }
    }
}
