package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

/**
 * The lambda reads activity.defaultViewModelProviderFactory on every invocation; no result is cached.
 */
class DefaultFactorySupplier(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory by { activity.defaultViewModelProviderFactory }
