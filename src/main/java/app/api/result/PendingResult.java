/*
 * Abstract pending result typed by Result, nesting a parameterless completion callback.
 */
package app.api.result;

public abstract class PendingResult<R extends Result> {
    public interface ResultCallback {
        public void onComplete();
    }
}
