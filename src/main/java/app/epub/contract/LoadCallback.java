/*
 * Generic async result callback: onSuccess gets the result, onError the failure.
 */
package app.epub.contract;

public interface LoadCallback<T, E extends Exception> {

    void onSuccess(T result);

    void onError(E error);
}
