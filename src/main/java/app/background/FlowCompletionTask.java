/*
 * Action that cancels the captured progress token when run; the null check throws first if the
 * token is null.
 */
package app.background;

import progress.CancelToken;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Action;

public final class FlowCompletionTask implements Action {
   public final CancelToken processFlow;

   public FlowCompletionTask(CancelToken processFlow) {
      this.processFlow = processFlow;
   }

   @Override
   public final void run() {
      CancelToken processFlow = this.processFlow;
      Intrinsics.checkNotNullParameter(processFlow, "$processFlow");
      processFlow.cancel();
   }
}
