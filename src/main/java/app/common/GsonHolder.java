/*
 * Lazily creates one shared Gson under the class lock, and acts as a Glide Lifecycle that starts
 * each listener as soon as it is added.
 */
package app.common;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.google.gson.Gson;

public class GsonHolder implements Lifecycle {

    public static Gson gson;

    public synchronized static Gson getGson() {
        if(gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    @Override
    public void addListener(LifecycleListener listener) {
        listener.onStart();
    }

    /**
     * Nothing is kept on add, so there is nothing to remove.
     */
    @Override
    public void removeListener(LifecycleListener listener) {

    }
}
