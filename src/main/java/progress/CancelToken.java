package progress;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Cancellation of the download flow of EpubDownloadWorker. A download arms the token before it
 * starts (prepare) and checks it between its steps (checkCancelled); the flow's end and the
 * worker's stop cancel it, so a running download stops at its next check.
 */
public final class CancelToken {
    /** Failures of the flow so far (ErrorConsumer counts them); the worker fails when it is not 0. */
    public final AtomicInteger counter = new AtomicInteger();

    private volatile boolean cancelled;

    /** Arms the token for the next download of the flow. */
    public final void prepare() {
        cancelled = false;
    }

    public final void cancel() {
        cancelled = true;
    }

    /** Throws CancellationException once the token is cancelled. */
    public final void checkCancelled() {
        if (cancelled) {
            throw new CancellationException("download cancelled");
        }
    }
}
