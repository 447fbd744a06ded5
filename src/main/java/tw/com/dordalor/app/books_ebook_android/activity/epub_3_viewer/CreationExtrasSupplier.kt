package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

/**
 * The lambda reads activity.defaultViewModelCreationExtras on every invocation; no result is cached.
 */
class CreationExtrasSupplier(
    private val activity: ComponentActivity
) : () -> CreationExtras by { activity.defaultViewModelCreationExtras }
