/*
 * Static display helpers: one reads the raw system brightness setting, the other maps the current
 * configuration and rotation to an ActivityInfo orientation constant.
 */
package app.common;

import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.provider.Settings;
import android.view.Display;
import android.view.WindowManager;

public final class DisplayUtils {
    public interface Listener {
    }

    public static float getScreenBrightness(Context context) {
        int screenBrightness = 0;
        try {
            screenBrightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception localException) {
            localException.toString();
        }
        return screenBrightness;
    }

    public static int getOrientationMode(Application app) {
        if (app.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Display display = ((WindowManager)app.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // Rotation 1 (ROTATION_90) gives landscape; any other rotation while landscape gives
            // reverse landscape.
            return display.getRotation() == 1 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else {
            // Every non-landscape configuration, including undefined, reports portrait.
            return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
    }

}
