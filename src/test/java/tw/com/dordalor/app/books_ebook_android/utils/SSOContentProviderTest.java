/*
 * Registers the provider under its authority and stores an account's group id, token, member id
 * and login status in the preferences. It then queries the provider through the app's
 * ContentResolver, once for all rows and once filtered by member id.
 */
package tw.com.dordalor.app.books_ebook_android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.database.Cursor;
import host.HostRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import prefs.store.BiometricPrefs;

/** A sibling app asks this app's provider for the signed-in single sign-on account and gets it. */
@RunWith(HostRunner.class)
@Config(application = Application.class)
public class SSOContentProviderTest {

    /**
     * Reads a string column by name; getColumnIndexOrThrow fails the test if the cursor lacks that
     * column.
     */
    private static String column(Cursor cursor, String name) {
        return cursor.getString(cursor.getColumnIndexOrThrow(name));
    }

    @Test
    public void siblingAppsReadTheSignedInAccount() {
        Application app = RuntimeEnvironment.getApplication();
        // Registers the provider with Robolectric under this authority so the resolver queries
        // below reach it.
        Robolectric.setupContentProvider(SSOContentProvider.class, "tw.com.dordalor.android.ebook.SSOContentProvider");
        BiometricPrefs sso = BiometricPrefs.getInstance(app);
        sso.setSsoGroupId("group-7");
        sso.setSsoToken("sso-token");
        // The member id and login status are written to the preferences directly under their keys.
        // commit() writes synchronously, so the values are stored before the query runs.
        sso.prefs.edit().putString("ssoMemberId", "member-42").putString("ssoLoginStatus", "true").commit();
        ContentResolver resolver = app.getContentResolver();

        try (Cursor all = resolver.query(SSOContentProvider.contentUri, null, null, null, null)) {
            assertTrue(all.moveToFirst());
            assertEquals("group-7", column(all, SSOContentProvider.groupIdColumn));
            assertEquals("member-42", column(all, SSOContentProvider.memberIdColumn));
            assertEquals("true", column(all, SSOContentProvider.loginStatusColumn));
            assertEquals("sso-token", column(all, SSOContentProvider.ssoTokenColumn));
            // The column named by tableName carries the account as text containing the quoted
            // member id.
            assertTrue(column(all, SSOContentProvider.tableName).contains("\"member-42\""));
        }
        // A selection on the member-id column with a matching argument still returns the account
        // row.
        try (Cursor mine = resolver.query(SSOContentProvider.contentUri, null,
                SSOContentProvider.memberIdColumn + " = ?", new String[] {"member-42"}, null)) {
            assertTrue(mine.moveToFirst());
            assertEquals("group-7", column(mine, SSOContentProvider.groupIdColumn));
        }
    }
}
