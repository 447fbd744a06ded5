package fixedlayout;

import app.notes.model.ComicTurningMode;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_fixed_layout_settings.EpubFixedLayoutSettingsViewModel;

/**
 * The coroutine body that the fixed-layout settings' toggle listener launches once the state holds
 * the new value: it saves the turning mode (page or scroll) through the view model.
 */
public final class SetScrollModeCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final EpubFixedLayoutSettingsViewModel viewModel;
    private final ComicTurningMode mode;

    public SetScrollModeCoroutine(EpubFixedLayoutSettingsViewModel viewModel, ComicTurningMode mode, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.mode = mode;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return viewModel.saveScrollMode(mode, continuation);
    }
}
