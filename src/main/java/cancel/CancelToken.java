/*
 * A Hilt activity component builder. activity(...) must be called with a non-null activity before
 * build(); build checks that it was set, then creates a ViewModelComponentImpl from the
 * application and retained components.
 */
package cancel;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

import tw.com.dordalor.app.books_ebook_android.AppComponentImpl;
import tw.com.dordalor.app.books_ebook_android.ServiceComponentImpl;
import tw.com.dordalor.app.books_ebook_android.ViewModelComponentImpl;

/**
 * Builds the activity component (ViewModelComponentImpl) for one activity under its
 * activity-retained component.
 */
public final class CancelToken implements ActivityComponentBuilder {
    public final AppComponentImpl applicationComponent;
    public final ServiceComponentImpl retainedComponent;
    public Activity activity;

    public CancelToken(AppComponentImpl applicationComponent, ServiceComponentImpl retainedComponent) {
        this.applicationComponent = applicationComponent;
        this.retainedComponent = retainedComponent;
    }

    @Override
    public final CancelToken activity(Activity activity) {
        // A null activity throws here at once, before build is ever reached.
        this.activity = Preconditions.checkNotNull(activity);
        // Returning this lets the calls chain, as in activity(a).build().
        return this;
    }

    @Override
    public final ActivityComponent build() {
        // This throws if activity(...) was never called.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ViewModelComponentImpl(applicationComponent, retainedComponent);
    }
}
