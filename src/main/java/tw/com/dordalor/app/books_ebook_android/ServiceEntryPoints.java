package tw.com.dordalor.app.books_ebook_android;

/**
 * An abstract type that joins Hilt's ViewModelComponent with its view model factories entry point;
 * it declares nothing itself.
 */
public abstract class ServiceEntryPoints implements dagger.hilt.android.components.ViewModelComponent,
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
