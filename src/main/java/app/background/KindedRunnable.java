package app.background;

import app.book.BookSyncDao;
import progress.CancelToken;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.functions.Action;

/**
 * Kind 0 cancels a flow token held in target. Any other kind treats target as a dao and deletes
 * the books that are not in the bookcase (clearEdited).
 */
public final class KindedRunnable implements Action {
   public final int kind;
   public final Object target;

   public KindedRunnable(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0: {
         CancelToken processFlow = (CancelToken)this.target;
         Intrinsics.checkNotNullParameter(processFlow, "$processFlow");
         processFlow.cancel();
         return;
      }
      default:
         ((BookSyncDao)this.target).clearEdited();
         return;
      }
   }
}
