package tw.com.dordalor.app.books_ebook_android;

/**
 * Groups the view-model factory entry point with GeneratedComponent and declares no members.
 */
public abstract class ServiceEntryPoints implements lifecycle.ViewModelFactorySupport.EntryPoint,
        generated.GeneratedComponent {
}
