/*
 * An Action that, when run, marks the push named by the held message string as read in the owner's
 * store. The scheduler of the chain that runs it decides which thread does the write.
 */
package app.dravevo;

import io.reactivex.rxjava3.functions.Action;

public final class ShowMessageRunnable
implements Action {
    public final AccountRepository owner;
    public final String message;

    public ShowMessageRunnable(AccountRepository accountRepository, String message) {
        this.owner = accountRepository;
        this.message = message;
    }

    @Override
    public final void run() {
        AccountRepository accountRepository = this.owner;
        String message = this.message;
        accountRepository.store.markPushRead(message);
    }
}
