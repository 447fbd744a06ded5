/*
 * Base activity that wires Hilt injection into ViewModelActivity. The constructor registers an
 * InjectCallback that injects once a context is available. generatedComponent creates the
 * ActivityComponentManager lazily under componentLock. View models from the default factory are
 * routed through Hilt's DefaultViewModelFactories.
 */
package app.intro;

import app.content.StateViewModel;
import app.fragment.base.ViewModelActivity;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InjectableActivity<State, ViewModel extends StateViewModel<State>> extends ViewModelActivity<State, ViewModel>
      implements GeneratedComponentManager<Object> {

   /**
    * volatile lets the double-checked creation in generatedComponent publish a fully built manager
    * to threads that skip the lock.
    */
   public volatile ActivityComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   public InjectableActivity() {
      super();
      // Registered in the constructor, so the callback is in place before the context becomes
      // available.
      this.addOnContextAvailableListener(new InjectCallback(this));
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final Object generatedComponent() {
      if (this.componentManager == null) {
         Object lock = this.componentLock;
         synchronized (lock) {
            // Checked again inside the lock because another thread may have created the manager
            // after the first test.
            if (this.componentManager == null) {
               this.componentManager = new ActivityComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }
}
