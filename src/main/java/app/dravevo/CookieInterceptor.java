/*
 * Keeps OkHttp cookies in SessionStore's entry map. The lock on that map is held for each whole
 * load or save, so the login flag and the stored cookies change together. Loading picks the stored
 * cookies that match the request URL. Saving decides for each response which put method stores the
 * cookies.
 */
package app.dravevo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Cookie jar for SessionStore. It tracks login state from MemberLogin and MemberLogout requests
 * and prunes cookies whose expiry time is already in the past.
 */
public final class CookieInterceptor implements CookieJar {

    public final SessionStore storage;

    public CookieInterceptor(final SessionStore sessionStore) {
        this.storage = sessionStore;
    }

    @Override
    public List<Cookie> loadForRequest(final HttpUrl cookieRequest) {
        ArrayList<Cookie> list;

        synchronized (storage.entries) {
            if (cookieRequest.pathSegments().contains("MemberLogout")) {
                // The flag drops before any cookie is chosen, so the logout request itself still
                // carries the stored cookies.
                storage.setLoggedIn(false);
            }

            List<Cookie> forRemovals = new ArrayList<>();
            list = new ArrayList<>();
            SessionStore.EntryMap entryMap = storage.entries;

            Set<String> cookies;
            // This nested lock, and the one inside the loop, re-enter the monitor already held on
            // the same entry map.
            synchronized (entryMap) {
                cookies = entryMap.entries.keySet();
            }

            for (String key : cookies) {
                SessionStore.EntryMap entryMap2 = storage.entries;
                Cookie cookie;

                synchronized (entryMap2) {
                    cookie = entryMap2.entries.get(key);
                }
                // A key whose lookup yields null makes this throw NullPointerException, which
                // aborts the load.
                Objects.requireNonNull(cookie);

                // Expired cookies are removed, except the CMS token
                if (cookie.expiresAt() < System.currentTimeMillis()) {
                    if (!"CmsToken".equals(cookie.name())) {
                        // Removal waits until after the loop, so the key set is not changed while
                        // it is being iterated.
                        forRemovals.add(cookie);
                        continue;
                    }
                }
                // A cookie is sent only if its domain, path and secure rules accept this URL. An
                // expired CmsToken reaches this check too.
                if (cookie.matches(cookieRequest)) {
                    list.add(cookie);
                }
            }

            SessionStore.removeEntries(storage, forRemovals);

            list.toString();
        }

        return list;
    }

    @Override
    public void saveFromResponse(final HttpUrl cookieRequest, final List<Cookie> list) {
        synchronized (storage.entries) {
            // A login response is recognised by a path segment equal to MemberLogin.
            boolean hasLoginCookie = cookieRequest.pathSegments().contains("MemberLogin");

            if (hasLoginCookie) {
                boolean isLoggedIn = false;
                for (Cookie cookieObj : list) {
                    if (cookieObj.name().equals("CmsToken") && cookieObj.expiresAt() >= System.currentTimeMillis()) {
                        String value = cookieObj.value();
                        // A token counts as a login only if it is unexpired and its value is
                        // neither empty nor two double-quote characters. The first such cookie
                        // ends the search.
                        if (!value.isEmpty() && !value.equals("\"\"")) {
                            storage.setLoggedIn(true);
                            isLoggedIn = true;
                            break;
                        }
                    }
                }

                if (isLoggedIn) {
                    SessionStore.putEntries(storage, list);
                } else {
                    SessionStore.putEntriesExceptToken(storage, list);
                }

            } else {
                // IS_LOGIN defaults to false, so when no flag is stored every cookie goes through
                // putEntries.
                boolean flag = storage.prefs.prefs.getBoolean("IS_LOGIN", false);

                if (flag) {
                    SessionStore.putEntriesExceptToken(storage, list);
                } else {
                    SessionStore.putEntries(storage, list);
                }
            }

            // Cookies in this response that have already expired are removed from the store after
            // the put, so they are not kept.
            List<Cookie> forRemovals = new ArrayList<>(list.size());
            for (Cookie cookie : list) {
                if (cookie.expiresAt() < System.currentTimeMillis()) {
                    forRemovals.add(cookie);
                }
            }

            SessionStore.removeEntries(storage, forRemovals);

            list.toString();
        }
    }
}
