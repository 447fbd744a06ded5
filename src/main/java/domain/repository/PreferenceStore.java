package domain.repository;

/**
 * The login session store that ServiceLocator.getUserStore hands out (app.dravevo.SessionStore).
 */
public interface PreferenceStore {
}
