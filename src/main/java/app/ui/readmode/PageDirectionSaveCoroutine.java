package app.ui.readmode;

import app.util.PageDirection;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.read_mode_settings.EpubReflowAbleReadModeSettingsViewModel;

/**
 * The coroutine body that the read mode settings' page-direction toggle launches once the state holds
 * the new value: it saves the jump mode (next page by the left side, the right side or the book's own) through the view model.
 */
public final class PageDirectionSaveCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final EpubReflowAbleReadModeSettingsViewModel viewModel;
    private final PageDirection pageDirection;

    public PageDirectionSaveCoroutine(EpubReflowAbleReadModeSettingsViewModel viewModel, PageDirection pageDirection, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.pageDirection = pageDirection;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return viewModel.savePageDirection(pageDirection, continuation);
    }
}
