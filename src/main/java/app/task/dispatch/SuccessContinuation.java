/*
 * Continuation run on a successful result that must return a follow-up task rather than null.
 */
package app.task.dispatch;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutionException;

import org.json.JSONException;

public interface SuccessContinuation<TResult, TContinuationResult> {
    @NonNull
    Task<TContinuationResult> then(TResult r) throws ExecutionException, InterruptedException, JSONException;
}
