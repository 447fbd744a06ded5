/*
 * Returns, when called, the owner store's pushes since the given time as a LiveData, each emitted
 * value mapped through ResultMapper(8).
 */
package app.dravevo;

import java.util.concurrent.Callable;

import app.mapping.ResultMapper;

public final class LoadByTimeCallable
implements Callable {
    public final AccountRepository owner;
    public final long time;

    public LoadByTimeCallable(AccountRepository accountRepository, long time) {
        this.owner = accountRepository;
        this.time = time;
    }

    @Override
    public final Object call() {
        return androidx.lifecycle.Transformations.map(this.owner.store.getPushesSince(this.time), new ResultMapper(8));
    }
}
