/*
 * An Action that calls updateField on the repository's local source for the given key. enabled is
 * always true, so the value passed is always the empty string, never null.
 */
package app.dravevo;

import androidx.annotation.NonNull;
import io.reactivex.rxjava3.functions.Action;

public final class SetStringTask implements Action {
    public final boolean enabled;
    public final String key;
    public final BookRepository2 repository;

    public SetStringTask(@NonNull final BookRepository2 bookRepository, final String key) {
        repository = bookRepository;
        this.key = key;
        enabled = true;
    }

    @Override
    public void run() {
        String _debug = !enabled ? null : "";

        repository.localSource
                .updateField(key, _debug);
    }
}
