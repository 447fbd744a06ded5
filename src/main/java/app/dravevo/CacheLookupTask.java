/*
 * Callable that, on whatever thread runs it, asks the locator's repository for books matching the
 * stored key and returns that result.
 */
package app.dravevo;

import java.util.concurrent.Callable;

public final class CacheLookupTask implements Callable {
    public final String key;
    public final ServiceLocator2 repo;

    public CacheLookupTask(ServiceLocator2 serviceLocator, String key) {
        this.repo = serviceLocator;
        this.key = key;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        return this.repo.repository.queryBooks(this.key);
    }
}
