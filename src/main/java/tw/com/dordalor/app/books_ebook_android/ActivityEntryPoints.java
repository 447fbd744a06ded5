/*
 * An abstract type with no members of its own that combines Hilt's ActivityRetainedComponent with
 * the entry points for building activity components and for the retained lifecycle.
 */
package tw.com.dordalor.app.books_ebook_android;

public abstract class ActivityEntryPoints implements dagger.hilt.android.components.ActivityRetainedComponent,
        dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
