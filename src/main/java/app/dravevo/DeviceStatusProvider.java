/*
 * Gathers device storage figures and stored app flags into one SystemResponse. buildStatus() reads
 * the device id and every flag from SystemInfoPrefs' SharedPreferences, measures free and used
 * bytes of the app's files directory with StatFs, and passes all values positionally to the
 * SystemResponse constructor. isScreenSleepDisabled() reads one further flag from the same
 * preferences.
 */
package app.dravevo;

import android.content.Context;
import android.os.StatFs;
import app.cms.CmsApi;
import app.cms.CmsUtils;
import contract.ContentRepository;
import domain.SystemResponse;
import android.content.SharedPreferences;
import prefs.store.SystemInfoPrefs;

public final class DeviceStatusProvider implements ContentRepository
{
    public final Context context;
    public final CmsApi store;
    public final SystemInfoPrefs preferences;
    
    public DeviceStatusProvider(final Context context) {
        // Keeps the application context rather than the one passed in, so an Activity given here
        // is not held.
        this.context = context.getApplicationContext();
        this.store = CmsUtils.getCmsApi(context);
        this.preferences = SystemInfoPrefs.getInstance(context);
    }
    
    public final SystemResponse buildStatus() {
        final SystemInfoPrefs preferences = this.preferences;
        final String deviceId = preferences.getDeviceId();
        final Context context = this.context;
        final StatFs statFs = new StatFs(context.getFilesDir().getAbsolutePath());
        // Free space is block size times free blocks: 4096-byte blocks with 250 free give 1024000
        // bytes.
        final long freeBytes = statFs.getBlockSizeLong() * statFs.getFreeBlocksLong();
        final SharedPreferences sharedPrefs = preferences.prefs;
        // Missing keys fall back to false for flags, null for the version strings and -100 for
        // nightMode.
        final boolean appIntroductionShown = sharedPrefs.getBoolean("isAppIntroductionShown", false);
        final boolean audioInstructionDisplayed = sharedPrefs.getBoolean("isAudioInstructionDisplayed", false);
        final boolean fixedLayoutInstructionDisplayed = sharedPrefs.getBoolean("isFixedLayoutInstructionDisplayed", false);
        final boolean reflowAbleInstructionDisplayed = sharedPrefs.getBoolean("isReflowAbleInstructionDisplayed", false);
        final boolean subscribeInstructionDisplayed = sharedPrefs.getBoolean("isSubscriptionInstructionDisplayed", false);
        final boolean appUpdateForced = sharedPrefs.getBoolean("isAppUpdateForced", false);
        final boolean appUpdateNotified = sharedPrefs.getBoolean("isAppUpdateNotified", false);
        final boolean videoInstructionDisplayed = sharedPrefs.getBoolean("isVideoInstructionDisplayed", false);
        final String latestAppVersion = sharedPrefs.getString("latestAppVersion", null);
        final String localAppVersion = sharedPrefs.getString("localAppVersion", null);
        final String versionMessageContent = sharedPrefs.getString("versionMessageContent", null);
        final String versionMessageTitle = sharedPrefs.getString("versionMessageTitle", null);
        final int nightMode = sharedPrefs.getInt("nightMode", -100);
        // used space is read from a fresh snapshot of the file system
        final StatFs usedStatFs = new StatFs(context.getFilesDir().getAbsolutePath());
        // Used space is all blocks minus free ones: 1000 blocks with 250 free at 4096 bytes give
        // 3072000 bytes.
        final long usedBytes = (usedStatFs.getBlockCountLong() - usedStatFs.getFreeBlocksLong()) * usedStatFs.getBlockSizeLong();
        // Argument order must match the SystemResponse constructor; the boolean flags sit side by
        // side, so a swap would still compile.
        return new SystemResponse(deviceId, freeBytes, appIntroductionShown, audioInstructionDisplayed, fixedLayoutInstructionDisplayed, reflowAbleInstructionDisplayed, subscribeInstructionDisplayed, appUpdateForced, appUpdateNotified, videoInstructionDisplayed, latestAppVersion, localAppVersion, versionMessageContent, versionMessageTitle, nightMode, usedBytes);
    }
    
    public final boolean isScreenSleepDisabled() {
        return this.preferences.prefs.getBoolean("isScreenSleepDisabled", false);
    }
}
