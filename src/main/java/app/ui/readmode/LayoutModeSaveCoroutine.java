package app.ui.readmode;

import app.notes.model.WritingMode;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.read_mode_settings.EpubReflowAbleReadModeSettingsViewModel;

/**
 * The coroutine body that the read mode settings' layout-mode toggle launches once the state holds
 * the new value: it saves the writing mode (straight, horizontal or the book's own) through the view model.
 */
public final class LayoutModeSaveCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final EpubReflowAbleReadModeSettingsViewModel viewModel;
    private final WritingMode writingMode;

    public LayoutModeSaveCoroutine(EpubReflowAbleReadModeSettingsViewModel viewModel, WritingMode writingMode, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.writingMode = writingMode;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return viewModel.saveWritingMode(writingMode, continuation);
    }
}
