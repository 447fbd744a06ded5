package app.background;

import android.widget.Toast;
import app.dravevo.DeviceStatusProvider;
import app.dravevo.HomeSectionLoader;
import java.util.ArrayList;
import java.util.List;
import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseViewModel;
import tw.com.dordalor.app.books_ebook_android.worker.BaseWorker;
import io.reactivex.rxjava3.functions.Action;

/**
 * Kind 0 shows a toast from a worker and kind 1 clears a bookcase's local files. Any other kind
 * saves the home section order and marks it changed.
 */
public final class ActionRunnable implements Action {
   public final int kind;
   public final Object target;
   public final Object argument;

   public ActionRunnable(Object target, int kind, Object argument) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }

   @Override
   public final void run() {
      Object argument = this.argument;
      Object target = this.target;
      switch(this.kind) {
      case 0:
         // The duration value 1 is Toast.LENGTH_LONG.
         Toast.makeText(((BaseWorker)target).getApplicationContext(), (String)argument, 1).show();
         return;
      case 1: {
         // Reading the constant makes sure the view model class is initialized.
         String tag = BookcaseViewModel.TAG;
         ((BookcaseViewModel)target).clearLocalFiles((List)argument);
         return;
      }
      default: {
         HomeSectionLoader loader = (HomeSectionLoader)target;
         // saveSectionOrder: the rows replace the stored ones of their types (insertAll's OR REPLACE;
         // updateAll's OR IGNORE, which seeds an emptied table, would keep the old order and visibility).
         loader.dao.insertAllSafely((ArrayList)(List)argument);
         android.content.SharedPreferences.Editor editor = ((DeviceStatusProvider)loader.config).preferences.prefs.edit();
         // The flag is set only after the order itself has been saved.
         editor.putBoolean("isHomeSectionOrderChanged", true);
         editor.commit();
         return;
      }
      }
   }
}
