package app.ui;

import app.notes.model.FontSize2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_tts_controller.EpubTTSControllerViewModel;

/**
 * The coroutine body that the read-aloud controller's toggle launches: it stores the chosen play speed
 * in the reader settings (the last step of SetPlaySpeedCoroutine.kt, which maps the controller's own value
 * to this one first).
 */
public final class SetPlaySpeedCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final EpubTTSControllerViewModel viewModel;
    private final FontSize2 speed;

    public SetPlaySpeedCoroutine(EpubTTSControllerViewModel viewModel, FontSize2 speed, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.speed = speed;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return viewModel.getSetPlaySpeedUseCase().epubSettingsRepository.updateSyncState(speed, continuation);
    }
}
