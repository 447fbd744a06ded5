/*
 * Callback given the completed task itself rather than its result.
 */
package app.task.dispatch;

import androidx.annotation.NonNull;

public interface SuccessListener<TResult> {
    void onSuccess(@NonNull Task<TResult> task);
}
