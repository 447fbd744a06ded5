package fixedlayout;

import app.notes.model.TopicDisplay;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_fixed_layout_settings.EpubFixedLayoutSettingsViewModel;

/**
 * The coroutine body that the fixed-layout settings' toggle listener launches once the state holds
 * the new value: it saves whether the page number shows through the view model.
 */
public final class SetTopicDisplayCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final EpubFixedLayoutSettingsViewModel viewModel;
    private final TopicDisplay display;

    public SetTopicDisplayCoroutine(EpubFixedLayoutSettingsViewModel viewModel, TopicDisplay display, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.display = display;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return viewModel.saveTopicDisplay(display, continuation);
    }
}
