/*
 * Callback receiving the exception that a task failed with.
 */
package app.task.dispatch;

import androidx.annotation.NonNull;

public interface FailureListener {
    void onFailure(@NonNull Exception e);
}
