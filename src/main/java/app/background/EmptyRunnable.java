/*
 * Action that does nothing, for callers that need an Action but have no work to run.
 */
package app.background;

import io.reactivex.rxjava3.functions.Action;

public final class EmptyRunnable implements Action {
   @Override
   public final void run() {
   }
}
