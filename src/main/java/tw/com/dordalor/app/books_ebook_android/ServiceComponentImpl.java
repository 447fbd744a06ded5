/*
 * Gives each component instance one ActivityRetainedLifecycle and builds the next, narrower
 * component. The lifecycle is created lazily through a memoizing provider. Each
 * activityComponentBuilder call passes a new CancelToken both the application component and this
 * one.
 */
package tw.com.dordalor.app.books_ebook_android;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;

import cancel.CancelToken;

import javax.inject.Provider;



public final class ServiceComponentImpl extends ActivityEntryPoints {

    public final ServiceComponentImpl self = this;

    public final AppComponentImpl applicationComponent;

    public final Provider<ActivityRetainedLifecycle> serviceProvider;

    public ServiceComponentImpl(AppComponentImpl applicationComponent) {
        this.applicationComponent = applicationComponent;
        // DoubleCheck memoizes the supplier: the first get() builds a single
        // RetainedLifecycleImpl, and every later get() returns that same object.
        serviceProvider = DoubleCheck.provider(new InstanceSupplier<ActivityRetainedLifecycle>());
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return serviceProvider.get();
    }

    @Override
    public final CancelToken activityComponentBuilder() {
        // A new token is built on every call; none is cached.
        return new CancelToken(applicationComponent, self);
    }

    public static final class InstanceSupplier<T> implements Provider<T> {

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // The unchecked cast only holds while T is ActivityRetainedLifecycle; any other T fails at the
            // caller's cast.
            return (T) new RetainedLifecycleImpl();
        }
    }
}
