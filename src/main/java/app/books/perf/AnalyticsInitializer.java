package app.books.perf;

import analytics.AnalyticsHook;
import core.CoreApp;
import logging.PerfLogger;

public final class AnalyticsInitializer implements AnalyticsHook.Listener {

  /**
   * Runs when the analytics hook initializes; nothing is returned or kept.
   */
  @Override
  public final void initialize() {
    // Reading the logger initializes the component class before its instance is fetched.
    PerfLogger logger = PerfComponent.logger;
    PerfComponent component = CoreApp.getInstance().get(PerfComponent.class);
  }
}
