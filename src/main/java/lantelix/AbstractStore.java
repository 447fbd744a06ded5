package lantelix;

/**
 * Common base of the stores and data-access classes (the Room DAO bases, the sync stores) that the
 * repository tasks hold under one type. The int constructor is the one the DAO bases call with
 * their kind; the base keeps no state.
 */
public abstract class AbstractStore {
    public AbstractStore() {
    }

    public AbstractStore(int kind) {
    }
}
