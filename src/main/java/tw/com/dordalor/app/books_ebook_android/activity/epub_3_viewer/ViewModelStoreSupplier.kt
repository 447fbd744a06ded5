package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

/**
 * The lambda reads activity.viewModelStore on every invocation; no result is cached.
 */
class ViewModelStoreSupplier(
    private val activity: ComponentActivity
) : () -> ViewModelStore by { activity.viewModelStore }
