/*
 * Hilt builder of a service component: service must be given a non-null service before build is
 * called, and build then creates a ServiceInjector bound to the application component passed at
 * construction.
 */
package servicecomponent;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.internal.Preconditions;

import tw.com.dordalor.app.books_ebook_android.AppComponentImpl;
import tw.com.dordalor.app.books_ebook_android.ServiceInjector;

/**
 * Builds the service component (ServiceInjector) for one service under the application component.
 */
public final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    public final AppComponentImpl applicationComponent;
    public Service service;

    public ServiceComponentBuilder(AppComponentImpl applicationComponent) {
        this.applicationComponent = applicationComponent;
    }

    @Override
    public final ServiceComponentBuilder service(Service service) {
        // A null service fails here at once with a NullPointerException, not later at build.
        this.service = Preconditions.checkNotNull(service);
        return this;
    }

    @Override
    public final ServiceComponent build() {
        // Throws an IllegalStateException when service was never called.
        Preconditions.checkBuilderRequirement(service, Service.class);
        // The service is only checked; the injector is built from the application component alone.
        return new ServiceInjector(applicationComponent);
    }
}
