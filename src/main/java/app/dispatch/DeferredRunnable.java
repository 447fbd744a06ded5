package app.dispatch;

import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.List;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

/**
 * Kind 0 pushes highlights, kind 1 plays a sound of the page, kind 2 writes one preference, and further kinds
 * come through the generic constructor. The timestamps, and kind 0's label, are never stored.
 */
public final class DeferredRunnable implements Runnable {
  public final int kind;
  public final Object first;
  public final Object second;

  public DeferredRunnable(EpubWebController.JsBridge bridge, List highlights, long timestamp, String label) {
    this.kind = 0;
    this.first = bridge;
    this.second = highlights;
  }

  public DeferredRunnable(EpubWebController.JsBridge bridge, String label, String value, String font, long timestamp) {
    this.kind = 1;
    this.first = bridge;
    // onPlayAudio(url, artist, title): the sound's address is kept, which playAudio takes.
    this.second = label;
  }

  public DeferredRunnable(Object first, int kind, Object second) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  public DeferredRunnable(String value) {
    this.kind = 2;
    this.first = "com.facebook.appevents.UserDataStore.internalUserData";
    this.second = value;
  }

  @Override
  public final void run() {
    switch(kind) {
      case 0: {
        List highlights = (List)second;
        EpubWebController.JsBridge bridge = (EpubWebController.JsBridge)first;
        bridge.getClass();

        try {
          bridge.webController
              .viewerCallbacks
              .setHighlights(highlights);
          System.currentTimeMillis();
        } catch (Exception ignored) {
          return;
        }

        return;
      }
      case 1: {
        EpubWebController.JsBridge bridge = (EpubWebController.JsBridge)this.first;
        String font = (String)second;
        bridge.webController.viewerCallbacks.playAudio(font);
        System.currentTimeMillis();
        return;
      }
      case 2: {
        String key = (String)first;
        String value = (String)second;
        // When the guard returns true the write is skipped entirely. Any Throwable inside is
        // handed to CrashShieldHandler.handleThrowable instead of propagating.
        if (!CrashShieldHandler.isObjectCrashing(com.facebook.appevents.UserDataStore.class))
          try {
            com.facebook.appevents.UserDataStore.initStore();
            SharedPreferences preferences = android.preference.PreferenceManager.getDefaultSharedPreferences(com.facebook.FacebookSdk.getApplicationContext());
            // apply() queues the write and returns without waiting for disk.
            preferences.edit().putString(key, value).apply();
          } catch(Throwable throwable) {
            CrashShieldHandler.handleThrowable(throwable, com.facebook.appevents.UserDataStore.class);
            return;
          }
        return;
      }
      case 3: {
        // ExoPlayer's internal player delivering a player message on the message's own thread
        // (ExoPlayerImplInternal, kept to its package), which the player runs itself; nothing of
        // the app posts this kind.
        return;
      }
      case 4: {
        com.facebook.login.LoginLogger logger = (com.facebook.login.LoginLogger)this.first;
        Bundle bundle = (Bundle)this.second;
        if (!CrashShieldHandler.isObjectCrashing(com.facebook.login.LoginLogger.class))
          try {
            new com.facebook.appevents.InternalAppEventsLogger(com.facebook.FacebookSdk.getApplicationContext(), logger.getApplicationId()).logEventImplicitly("fb_mobile_login_heartbeat", bundle);
          } catch(Throwable throwable) {
            CrashShieldHandler.handleThrowable(throwable, com.facebook.login.LoginLogger.class);
          }
        return;
      }
      default: {
        // executor.scheduleNext() runs in finally, so it is called even if command throws.
        Runnable command = (Runnable)this.first;
        androidx.room.TransactionExecutor executor = (androidx.room.TransactionExecutor)this.second;

        try {
          command.run();
        } finally {
          executor.scheduleNext();
        }

        return;
      }
    }
  }
}
