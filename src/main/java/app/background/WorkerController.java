package app.background;

import androidx.lifecycle.F_2;

/**
 * Contract for starting, queuing, observing and halting background work.
 */
public interface WorkerController {
    void begin();

    void enqueue(long value, String key, String data);

    F_2 getStatus();

    void halt();
}
