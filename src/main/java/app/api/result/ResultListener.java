/*
 * Listener typed by a Result, told through a parameterless onReady.
 */
package app.api.result;

public interface ResultListener<R extends Result> {
    public void onReady();
}
