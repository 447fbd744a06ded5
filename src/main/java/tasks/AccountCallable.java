package tasks;

import java.util.concurrent.Callable;

import app.dravevo.AccountRepository;

/**
 * Background loads of the account store. Kind 2 (PushViewModel) gives the LiveData of the push
 * notices that have not expired, newest first; ResultCallback(5) maps it to PushVOs.
 */
public final class AccountCallable implements Callable {
    public final int kind;
    public final AccountRepository repository;

    public AccountCallable(int kind, AccountRepository repository) {
        this.kind = kind;
        this.repository = repository;
    }

    @Override
    public final Object call() {
        // Expiry times are epoch milliseconds, as PushSyncDao stores them.
        return repository.store.getPushesByTime(System.currentTimeMillis());
    }
}
