/*
 * Action that seeds a default order of twenty home sections into the list DAO and stores version 1
 * in preferences; HomeSectionLoader runs it once, cached, on Schedulers.io().
 */
package app.dravevo;

import java.util.ArrayList;

import app.book.ListBackedDao;
import app.book2.LevelState;
import android.content.SharedPreferences;
import prefs.store.SecurePrefsStore;
import model.HomeSectionImpl;
import io.reactivex.rxjava3.functions.Action;

public final class HomeSectionInitializer implements Action {
    public final HomeSectionLoader owner;

    public HomeSectionInitializer(HomeSectionLoader configHelper) {
        this.owner = configHelper;
    }

    @Override // Action
    public final void run() {
        HomeSectionLoader configHelper = this.owner;
        DeviceStatusProvider dvm = (DeviceStatusProvider) configHelper.config;
        int version = dvm.preferences.prefs.getInt("homeSectionVersion", 0);
        SecurePrefsStore securePrefsStore = dvm.preferences;
        // This class never sets the order-changed flag, so while it is false or absent every run
        // reseeds, whatever the stored version.
        if (version == 0 || !securePrefsStore.prefs.getBoolean("isHomeSectionOrderChanged", false)) {
            // Seed the default section order and store it
            int[] order = {14, 20, 3, 8, 15, 4, 5, 16, 6, 9, 17, 18, 11, 10, 12, 13, 19, 1, 7, 2};
            ArrayList sections = new ArrayList(20);
            for (int i = 0; i < 20; i++) {
                LevelState homeSection = new HomeSectionImpl();
                // stepCount is the position 0 to 19 and level the value at that position in order,
                // so position 0 gets level 14.
                homeSection.stepCount = i;
                homeSection.level = order[i];
                homeSection.enabled = true;
                sections.add(homeSection);
            }
            ListBackedDao listBackedDao = configHelper.dao;
            listBackedDao.clearAll();
            listBackedDao.updateAllSafely(sections);
            SharedPreferences.Editor editor = securePrefsStore.prefs.edit();
            editor.putInt("homeSectionVersion", 1);
            // commit writes synchronously, so the version is stored before run returns.
            editor.commit();
        }
    }
}
