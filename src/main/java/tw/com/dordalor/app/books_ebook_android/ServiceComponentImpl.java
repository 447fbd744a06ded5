package tw.com.dordalor.app.books_ebook_android;

import caching.CachedProvider;

import cancel.CancelToken;

import inject.InstanceProvider;

import lifecyclesupport.RetainedLifecycleImpl;

import retained.RetainedLifecycle;

public final class ServiceComponentImpl extends ActivityEntryPoints {

    public final ServiceComponentImpl self = this;

    public final AppComponentImpl applicationComponent;

    public final InstanceProvider<RetainedLifecycle> serviceProvider;

    public ServiceComponentImpl(AppComponentImpl applicationComponent) {
        this.applicationComponent = applicationComponent;
        // The supplier is wrapped once per component, so every getActivityRetainedLifecycle call
        // goes through the same provider.
        serviceProvider = CachedProvider.of(new InstanceSupplier<>());
    }

    @Override
    public final RetainedLifecycle getActivityRetainedLifecycle() {
        return serviceProvider.get();
    }

    @Override
    public final CancelToken activityComponentBuilder() {
        return new CancelToken(applicationComponent, self);
    }

    public static final class InstanceSupplier<T> implements InstanceProvider<T> {

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // The unchecked cast only holds while T is RetainedLifecycle; any other T fails at the
            // caller's cast.
            return (T) new RetainedLifecycleImpl();
        }
    }
}
