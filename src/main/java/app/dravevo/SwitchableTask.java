/*
 * Runs one of two queries when called, chosen by kind. Kind 0 treats owner as a
 * ReadingDataRepository and queries its store from the current time; any other kind treats owner
 * as a ReadListSyncer and returns getAll. A mismatched owner type fails with a ClassCastException.
 */
package app.dravevo;

import app.book.ReadListSyncer;

import java.util.concurrent.Callable;

public final class SwitchableTask implements Callable {
    public final int kind;
    public final Object owner;

    public SwitchableTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return ((ReadingDataRepository) this.owner).store.queryFrom(System.currentTimeMillis());
            default:
                return ((ReadListSyncer) this.owner).getAll();
        }
    }
}
