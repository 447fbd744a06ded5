package app.background;

/**
 * A no-op action for places that need one but have nothing to run.
 */
public final class EmptyRunnable implements functions.Action {
   @Override
   public final void run() {
   }
}
