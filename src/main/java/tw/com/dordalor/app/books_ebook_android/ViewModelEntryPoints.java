/*
 * An abstract type with no members that gathers Hilt's entry points for the fragment getContext
 * flag and for the retained and service component builders, plus ApplicationInjector;
 * AppComponentImpl extends it.
 */
package tw.com.dordalor.app.books_ebook_android;

public abstract class ViewModelEntryPoints implements dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent, ApplicationInjector {
}
