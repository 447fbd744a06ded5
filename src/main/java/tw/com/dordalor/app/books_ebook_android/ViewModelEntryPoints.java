package tw.com.dordalor.app.books_ebook_android;

/**
 * AppComponentImpl extends this class, so it must implement ApplicationInjector and every other
 * interface listed here.
 */
public abstract class ViewModelEntryPoints implements fragmentcontext.FragmentContextSupport.EntryPoint,
        dagger.hilt.android.internal.managers.ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        generated.GeneratedComponent, ApplicationInjector {
}
