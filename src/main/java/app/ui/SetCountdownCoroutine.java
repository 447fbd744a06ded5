package app.ui;

import app.notes.model.AutoTurnInterval;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_tts_controller.EpubTTSControllerViewModel;

/**
 * The coroutine body that the read-aloud controller's toggle launches: it stores the chosen countdown
 * in the reader settings (the last step of SetCountdownCoroutine.kt, which maps the controller's own value
 * to this one first).
 */
public final class SetCountdownCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final EpubTTSControllerViewModel viewModel;
    private final AutoTurnInterval countdown;

    public SetCountdownCoroutine(EpubTTSControllerViewModel viewModel, AutoTurnInterval countdown, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.countdown = countdown;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return viewModel.getSetCountdownUseCase().epubSettingsRepository.saveSession(countdown, continuation);
    }
}
