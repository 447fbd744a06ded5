/*
 * Collects the two values Hilt supplies for one view model, a SavedStateHandle and a
 * ViewModelLifecycle, and turns them into a ViewModelFactories component built on the shared
 * application and retained components. Both setters must run before build. Each setter rejects
 * null at once, and build refuses to run if either setter was skipped.
 */
package viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

import tw.com.dordalor.app.books_ebook_android.AppComponentImpl;
import tw.com.dordalor.app.books_ebook_android.ServiceComponentImpl;
import tw.com.dordalor.app.books_ebook_android.ViewModelFactories;

/**
 * Builds the view model component (ViewModelFactories) for one Hilt view model, with the
 * SavedStateHandle that the view model receives.
 */
public final class BookStatementPool implements ViewModelComponentBuilder {
    /**
     * These two components are fixed at construction and shared by every component this builder
     * makes; only the two setter fields change for each view model.
     */
    public final AppComponentImpl applicationComponent;
    public final ServiceComponentImpl retainedComponent;
    public SavedStateHandle savedStateHandle;
    public ViewModelLifecycle viewModelLifecycle;

    public BookStatementPool(AppComponentImpl applicationComponent, ServiceComponentImpl retainedComponent) {
        this.applicationComponent = applicationComponent;
        this.retainedComponent = retainedComponent;
    }

    @Override
    public final BookStatementPool savedStateHandle(SavedStateHandle handle) {
        // Preconditions.checkNotNull throws NullPointerException right here, so a null handle
        // fails at the setter and not later inside the view model.
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
    }

    @Override
    public final BookStatementPool viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
        return this;
    }

    @Override
    public final ViewModelComponent build() {
        // Throws IllegalStateException naming the missing class when its setter was never called;
        // both values are checked, while only the handle is passed on to ViewModelFactories.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
        return new ViewModelFactories(applicationComponent, retainedComponent, savedStateHandle);
    }
}
