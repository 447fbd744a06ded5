package app.ui.readmode;

import app.util.PageMode;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.read_mode_settings.EpubReflowAbleReadModeSettingsViewModel;

/**
 * The coroutine body that the read mode settings' page-mode toggle launches once the state holds
 * the new value: it saves the page mode (single page or side by side) through the view model.
 */
public final class UpdatePageModeJob implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final EpubReflowAbleReadModeSettingsViewModel viewModel;
    private final PageMode pageMode;

    public UpdatePageModeJob(EpubReflowAbleReadModeSettingsViewModel viewModel, PageMode pageMode, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.pageMode = pageMode;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return viewModel.savePageMode(pageMode, continuation);
    }
}
