package app.intro;

import app.content.StateViewModel;
import app.fragment.base.ViewModelActivity;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class InjectableActivity<State, ViewModel extends StateViewModel<State>> extends ViewModelActivity<State, ViewModel>
      implements Q7.b_2 {

   public volatile ActivityComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   public InjectableActivity() {
      super();
      this.r(new InjectCallback(this));
   }

   @Override
   public final ViewModelProvider.Factory D() {
      return N7.a_2.a(this, super.D());
   }

   /**
    * Double-checked lazy creation. The volatile field plus componentLock give exactly one
    * ActivityComponentManager per activity, even across threads.
    */
   @Override
   public final Object p() {
      if (this.componentManager == null) {
         Object lock = this.componentLock;
         synchronized (lock) {
            if (this.componentManager == null) {
               this.componentManager = new ActivityComponentManager(this);
            }
         }
      }

      return this.componentManager.p();
   }
}
