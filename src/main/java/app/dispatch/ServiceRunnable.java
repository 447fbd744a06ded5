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
      Context context = I1.r_2.a();
      P1.h_2 helper = P1.h_2.a;
      // Purchases are reported with false and subscriptions with true.
      ArrayList<String> purchases = P1.h_2.f(context, P1.d_2.i);
      P1.d_2.a(P1.d_2.a, context, purchases, false);
      Object skuTypes = P1.d_2.i;
      boolean crashing = CrashShieldHandler.isObjectCrashing(P1.h_2.class);
      ArrayList<String> subscriptions = null;
      if(!crashing) {
        try {
          P1.h_2 instance = P1.h_2.a;
          subscriptions = instance.a(instance.e(context, skuTypes, "subs"));
        } catch (Throwable throwable) {
          CrashShieldHandler.handleThrowable(throwable, P1.h_2.class);
        }
      }

      // If the guard is set or the fetch throws, subscriptions stays null and is still reported,
      // with true.
      P1.d_2.a(P1.d_2.a, context, subscriptions, true);
    }
  }
}
