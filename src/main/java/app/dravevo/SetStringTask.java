package app.dravevo;

import androidx.annotation.NonNull;

/**
 * Calls setString on localSource for key.
 */
public final class SetStringTask implements W7.a_2 {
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
        // enabled is set to true by the only constructor, so the null branch never runs.
        String _debug = !enabled ? null : "";

        repository.localSource
                .setString(key, _debug);
    }
}
