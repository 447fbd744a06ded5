package player;

import android.content.Context;

/**
 * The player's server side: its address, its event tracker, and the callbacks (the player manager)
 * that receive the events and the tracker results.
 */
public final class PlaybackApi {
    /** The player server's address (ends with a slash): the host setting, once a context is given. */
    public static String baseUrl = "";

    public final EventTracker eventTracker = new EventTracker(this);
    public PlayerCallbacks listener;
    public Context context;

    public void setListener(PlayerCallbacks listener) {
        this.listener = listener;
        eventTracker.owner = listener;
    }

    public void setContext(Context context) {
        this.context = context;
        baseUrl = context.getString(tw.com.dordalor.app.books_ebook_android.R.string.host);
    }

    /**
     * Ends the link to the player manager: its callbacks and context are dropped. The tracker keeps
     * its owner, so a result still under way lands in the manager (which no listener hears by then).
     */
    public void disconnect() {
        listener = null;
        context = null;
    }
}
