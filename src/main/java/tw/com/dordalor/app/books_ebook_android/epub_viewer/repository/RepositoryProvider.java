/*
 * Process-wide singleton that lazily builds and caches one repository object per string key. init
 * must run before getInstance, which throws IllegalStateException otherwise; later init calls
 * return the existing instance and ignore their Application. getOrCreate builds objects by
 * reflection, and the typed getters key each one by the simple name of its contract interface.
 */
package tw.com.dordalor.app.books_ebook_android.epub_viewer.repository;

import app.epub.contract.CurrentBookHolder;
import app.epub.contract.EpubFileAccess;
import app.epub.contract.ViewerActionListener;

import android.app.Application;

import java.lang.reflect.Constructor;
import java.util.HashMap;

public class RepositoryProvider {
    /**
     * volatile so a reference published under the class lock is seen by other threads.
     */
    public static volatile RepositoryProvider instance;

    public Application application;
    public HashMap<String, Object> map;

    public static synchronized RepositoryProvider getInstance() {
        if (instance == null) {
            throw new IllegalStateException("RepositoryProvider must init");
        }
        return instance;
    }

    public static synchronized RepositoryProvider init(Application application) {
        if (instance == null) {
            RepositoryProvider provider = new RepositoryProvider();
            provider.map = new HashMap<>();
            provider.application = application;
            instance = provider;
        }
        return instance;
    }

    /**
     * Synchronized, so concurrent callers asking for one key share a single instance. If both
     * constructors fail, null is stored under the key and later calls return that null without
     * retrying.
     */
    public final synchronized Object getOrCreate(String key, Class clazz) {
        if (!map.containsKey(key)) {
            Object repository = null;
            try {
                // Class.newInstance throws when there is no accessible no-arg constructor, which
                // moves on to the Application constructor.
                repository = clazz.newInstance();
            } catch (Exception e) {
                // Fall back to a constructor taking the Application.
                try {
                    Constructor constructor = clazz
                            .getConstructor(new Class[]{Application.class});
                    repository = constructor.newInstance(application);
                } catch (Exception e1) {
                    e.printStackTrace();
                }
            }
            map.put(key, repository);
        }
        return map.get(key);
    }

    public final EpubFileAccess getFileRepository() {
        String key = EpubFileAccess.class.getSimpleName();
        return (EpubFileAccess) getOrCreate(key, FileRepositoryImp.class);
    }

    public final ViewerActionListener getConfigRepository() {
        String key = ViewerActionListener.class.getSimpleName();
        return (ViewerActionListener) getOrCreate(key, ConfigRepositoryImp.class);
    }

    public final CurrentBookHolder getViewerRepository() {
        String key = CurrentBookHolder.class.getSimpleName();
        // ViewerRepositoryImp has only an Application constructor, so it is always built through
        // the fallback path.
        return (CurrentBookHolder) getOrCreate(key, ViewerRepositoryImp.class);
    }
}
