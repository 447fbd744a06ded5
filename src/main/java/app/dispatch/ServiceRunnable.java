package app.dispatch;

import android.content.Context;

import java.util.ArrayList;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

/**
 * The no-arg constructor gives kind 1. The long constructor gives kind 0 and discards the time.
 */
public final class ServiceRunnable implements Runnable {
  public final int kind;

  public ServiceRunnable() {
    this.kind = 1;
  }

  public ServiceRunnable(long time) {
    this.kind = 0;
  }

  @Override
  public final void run() {
    int kind = this.kind;
    if(kind == 0) {
      System.currentTimeMillis();
    } else {
      // Facebook's in-app purchase tracker logging the purchases and subscriptions it finds
      // (InAppPurchaseActivityLifecycleTracker, internal to the SDK), which the SDK runs itself;
      // nothing of the app makes this kind.
    }
  }
}
