package app.dravevo;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import domain.repository.PreferenceStore;
import okhttp3.Cookie;
import okhttp3.HttpUrl;
import prefs.store.CookieInfoPrefs;

/**
 * The cookies of the CMS session, kept in memory by name and written through to the cookie info
 * preferences, so that they survive a restart. CookieInterceptor reads and fills it, and the
 * IS_LOGIN flag records whether the held CmsToken comes from a confirmed member login.
 */
public final class SessionStore implements PreferenceStore {

    /** The cookies by name; callers lock on this map while they work on it. */
    public static final class EntryMap {
        public final HashMap<String, Cookie> entries = new HashMap<>();
    }

    public final EntryMap entries = new EntryMap();
    public final CookieInfoPrefs prefs;

    public SessionStore(Context context) {
        this.prefs = new CookieInfoPrefs(context);
        // Cookies stored by an earlier run are read back.
        for (Map.Entry<String, ?> stored : prefs.prefs.getAll().entrySet()) {
            if (!(stored.getValue() instanceof String) || "IS_LOGIN".equals(stored.getKey())) {
                continue;
            }
            Cookie cookie = parse((String) stored.getValue());
            if (cookie != null) {
                entries.entries.put(cookie.name(), cookie);
            }
        }
    }

    /** A stored cookie is the url it was set for, a space, and its Set-Cookie form. */
    private static Cookie parse(String stored) {
        int space = stored.indexOf(' ');
        HttpUrl url = space < 0 ? null : HttpUrl.parse(stored.substring(0, space));
        return url == null ? null : Cookie.parse(url, stored.substring(space + 1));
    }

    private static String format(Cookie cookie) {
        // The Set-Cookie form leaves out the domain of a host-only cookie, so the url keeps it.
        return "https://" + cookie.domain() + cookie.path() + " " + cookie.toString();
    }

    public final void setLoggedIn(boolean loggedIn) {
        prefs.prefs.edit().putBoolean("IS_LOGIN", loggedIn).commit();
    }

    /** The value of the held CmsToken cookie, or null when there is none. */
    public final String getCmsToken() {
        Cookie cookie;
        synchronized (entries) {
            cookie = entries.entries.get("CmsToken");
        }
        return cookie == null ? null : cookie.value();
    }

    public static void putEntries(SessionStore store, List<Cookie> cookies) {
        put(store, cookies, false);
    }

    /** Stores the cookies but keeps the held CmsToken. */
    public static void putEntriesExceptToken(SessionStore store, List<Cookie> cookies) {
        put(store, cookies, true);
    }

    private static void put(SessionStore store, List<Cookie> cookies, boolean keepToken) {
        ArrayList<Pair<String, String>> stored = new ArrayList<>();
        synchronized (store.entries) {
            for (Cookie cookie : cookies) {
                if (keepToken && "CmsToken".equals(cookie.name())) {
                    continue;
                }
                store.entries.entries.put(cookie.name(), cookie);
                stored.add(new Pair<>(cookie.name(), format(cookie)));
            }
        }
        store.prefs.putCookies(stored);
    }

    public static void removeEntries(SessionStore store, List<Cookie> cookies) {
        SharedPreferences.Editor editor = store.prefs.prefs.edit();
        synchronized (store.entries) {
            for (Cookie cookie : cookies) {
                store.entries.entries.remove(cookie.name());
                editor.remove(cookie.name());
            }
        }
        editor.commit();
    }
}
