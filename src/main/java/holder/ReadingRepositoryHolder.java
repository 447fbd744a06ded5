package holder;

import data.repository.ReadingRepository;

/**
 * Holds the settings repository passed in; the field is final and never reassigned.
 */
public final class ReadingRepositoryHolder {

    public final ReadingRepository repository;

    public ReadingRepositoryHolder(ReadingRepository repository) {
        this.repository = repository;
    }
}
