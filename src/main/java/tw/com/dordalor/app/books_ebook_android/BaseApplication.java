/*
 * An Application base that lazily creates AppComponentImpl through Hilt's
 * ApplicationComponentManager. In onCreate it injects MainApplication's fields once, before
 * calling super.onCreate. generatedComponent returns that same component.
 */
package tw.com.dordalor.app.books_ebook_android;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;


public abstract class BaseApplication extends Application implements GeneratedComponentManager<Object> {
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new AppComponentImpl(new ApplicationContextModule(BaseApplication.this));
        }
    });
    public boolean injected = false;

    @Override
    public void onCreate() {
        // The flag limits injection to one run; the cast throws ClassCastException if the running
        // application is not a MainApplication.
        if (!this.injected) {
            this.injected = true;
            ((ApplicationInjector) this.componentManager.generatedComponent()).injectApplication((MainApplication) this);
        }

        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager.generatedComponent();
    }
}
