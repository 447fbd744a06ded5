/*
 * Controls background work: start it, enqueue an item, observe its status and halt it.
 */
package app.background;

import androidx.lifecycle.LiveData;

public interface WorkerController {
    void begin();

    void enqueue(long value, String key, String data);

    LiveData getStatus();

    void halt();
}
