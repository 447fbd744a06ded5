/*
 * Periodic task that closes idle pooled connections. One pass counts in-use and idle connections
 * under each connection's lock and finds the connection that has been idle the longest. If that
 * one has passed the keep-alive duration, or there are more idle connections than allowed, it is
 * removed and its socket is closed. The returned value tells the task runner when to run the pass
 * again.
 */
package net.melroro;

import kotlin.jvm.internal.Intrinsics;

import httputil.Util;

import java.net.Socket;

import tasks.Task;

public final class IdleConnectionCleaner extends Task {
    public final ConfirmationDialog pool;

    public IdleConnectionCleaner(ConfirmationDialog pool, String str) {
        super(str, true);
        this.pool = pool;
    }

    /**
     * Evicts the connection that has been idle the longest once it exceeds the keep-alive
     * duration or the idle limit. Returns the nanoseconds until the next run, 0 to run again
     * right away, or -1 when no connections remain.
     */
    @Override // tasks.Task
    public final long cleanup() {
        ConfirmationDialog pool = this.pool;
        long now = System.nanoTime();
        int idleConnectionCount = 0;
        // Starts at the lowest long so any idle connection replaces it; with no idle connection it
        // stays there and is always below the keep-alive duration.
        long longestIdleDurationNs = Long.MIN_VALUE;
        PooledConnection longestIdleConnection = null;
        int inUseConnectionCount = 0;
        for (PooledConnection connection : pool.connections) {
            Intrinsics.checkNotNullExpressionValue(connection, "connection");
            synchronized (connection) {
                if (pool.allocationCount(connection, now) > 0) {
                    inUseConnectionCount++;
                } else {
                    idleConnectionCount++;
                    long idleDurationNs = now - connection.idleAtNs;
                    if (idleDurationNs > longestIdleDurationNs) {
                        longestIdleConnection = connection;
                        longestIdleDurationNs = idleDurationNs;
                    }
                }
            }
        }
        long result = pool.keepAliveDurationNs;
        if (longestIdleDurationNs < result && idleConnectionCount <= pool.maxIdleConnections) {
            if (idleConnectionCount > 0) {
                // Wait until the longest idle connection reaches the limit. Example: a keep-alive
                // of 300 s and a longest idle time of 100 s give 200 s, in nanoseconds.
                result -= longestIdleDurationNs;
            } else if (inUseConnectionCount <= 0) {
                result = -1L;
            }
        } else {
            Intrinsics.checkNotNull(longestIdleConnection);
            synchronized (longestIdleConnection) {
                boolean hasCalls = !longestIdleConnection.calls.isEmpty();
                result = 0L;
                // the connection was used again after it was picked
                if (hasCalls || longestIdleConnection.idleAtNs + longestIdleDurationNs != now) {
                    return result;
                }
                // Marked before removal so no new exchange is started on it; the socket is closed
                // after leaving the lock.
                longestIdleConnection.noNewExchanges = true;
                pool.connections.remove(longestIdleConnection);
            }
            Socket socket = longestIdleConnection.socket;
            Intrinsics.checkNotNull(socket);
            Util.closeQuietly(socket);
            if (pool.connections.isEmpty()) {
                // With no connections left, scheduled cleanup runs are cancelled.
                pool.cleanupQueue.cancelAll();
            }
        }
        return result;
    }
}
