package app.ui;

import app.notes.model.ChineseVariant;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_tts_controller.EpubTTSControllerViewModel;

/**
 * The coroutine body that the read-aloud controller's toggle launches: it stores the chosen language
 * in the reader settings (the last step of SetLanguageCoroutine.kt, which maps the controller's own value
 * to this one first).
 */
public final class SetLanguageCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final EpubTTSControllerViewModel viewModel;
    private final ChineseVariant language;

    public SetLanguageCoroutine(EpubTTSControllerViewModel viewModel, ChineseVariant language, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.language = language;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return viewModel.getSetLanguageUseCase().epubSettingsRepository.saveProgress(language, continuation);
    }
}
