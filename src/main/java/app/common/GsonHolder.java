package app.common;

import com.bumptech.glide.manager.h_2;
import com.bumptech.glide.manager.i_2;
import com.google.gson.Gson;

public class GsonHolder implements h_2 {

    public static Gson gson;

    /**
     * Synchronized so that concurrent first calls still create only one shared Gson.
     */
    public synchronized static Gson getGson() {
        if(gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    @Override
    public void b(i_2 listener) {
        listener.b();
    }

    @Override
    public void e(i_2 listener) {

    }
}
