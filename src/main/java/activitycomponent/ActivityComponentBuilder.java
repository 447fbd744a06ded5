package activitycomponent;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

import tw.com.dordalor.app.books_ebook_android.AppComponentImpl;
import tw.com.dordalor.app.books_ebook_android.ServiceComponentImpl;

/**
 * Builds the activity-retained component (ServiceComponentImpl) under the application component.
 * AppComponentImpl hands one out for each ActivityRetainedComponentManager that asks.
 */
public final class ActivityComponentBuilder implements ActivityRetainedComponentBuilder {
    public final int kind;
    public final AppComponentImpl applicationComponent;

    public ActivityComponentBuilder(int kind, AppComponentImpl applicationComponent) {
        this.kind = kind;
        this.applicationComponent = applicationComponent;
    }

    @Override
    public final ActivityRetainedComponent build() {
        return new ServiceComponentImpl(applicationComponent);
    }
}
