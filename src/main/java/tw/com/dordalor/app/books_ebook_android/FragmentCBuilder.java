/*
 * Collects the fragment that a Hilt fragment component is built for, then builds that component
 * from the application and activity components held since construction. Call fragment before
 * build.
 */
package tw.com.dordalor.app.books_ebook_android;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the fragment component (ActivityInjectorImpl) for one fragment under its activity
 * component.
 */
public final class FragmentCBuilder implements FragmentComponentBuilder {
    public final AppComponentImpl applicationComponent;
    public final ServiceComponentImpl retainedComponent;
    public final ViewModelComponentImpl activityComponent;
    public Fragment fragment;

    public FragmentCBuilder(AppComponentImpl applicationComponent, ServiceComponentImpl retainedComponent,
            ViewModelComponentImpl activityComponent) {
        this.applicationComponent = applicationComponent;
        this.retainedComponent = retainedComponent;
        this.activityComponent = activityComponent;
    }

    @Override
    public final FragmentCBuilder fragment(Fragment fragment) {
        // Rejects a null fragment at once, so build sees either a set fragment or none.
        this.fragment = Preconditions.checkNotNull(fragment);
        return this;
    }

    @Override
    public final FragmentComponent build() {
        // Throws if fragment was never called; only the two parent components reach the new
        // component.
        Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        return new ActivityInjectorImpl(applicationComponent, activityComponent);
    }
}
