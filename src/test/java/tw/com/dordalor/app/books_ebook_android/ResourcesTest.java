/*
 * One Robolectric test, run with a plain Application instead of the manifest's, so the app's own
 * application class is not created; it reads a string resource and builds a Material button in the
 * app's theme.
 */
package tw.com.dordalor.app.books_ebook_android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import com.google.android.material.button.MaterialButton;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The resource step: the app's resources and the AARs' resources link, load and theme Material views. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourcesTest {

    @Test
    public void appThemeInflatesMaterialViews() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("Books", app.getString(R.string.app_name));
        // Wrapping the application in AppTheme gives the button the theme attributes it reads
        // while it is constructed.
        MaterialButton button = new MaterialButton(new ContextThemeWrapper(app, R.style.AppTheme));
        // A non-null background means the button's styling resolved to a drawable.
        assertTrue(button.getBackground() != null);
    }
}
