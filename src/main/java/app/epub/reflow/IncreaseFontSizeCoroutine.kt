package app.epub.reflow

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.layout_settings.EpubReflowAbleLayoutSettingsViewModel

/**
 * Delegates to the view model's use case, giving callers a suspend entry point.
 */
suspend fun increaseFontSize(viewModel: EpubReflowAbleLayoutSettingsViewModel) {
  viewModel.increaseFontSizeUseCase()
}

/**
 * The coroutine body that the font size up button launches on the view model's scope (completion: the Java
 * form's continuation, unused).
 */
class IncreaseFontSizeCoroutine(
    private val viewModel: EpubReflowAbleLayoutSettingsViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = increaseFontSize(viewModel)
}
