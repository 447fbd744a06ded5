package app.ui.readmode;

import app.notes.model.TopicDisplay;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.read_mode_settings.EpubReflowAbleReadModeSettingsViewModel;

/**
 * The coroutine body that the read mode settings' visibility toggle launches once the state holds
 * the new value: it saves the topic display (whether the chapter title shows) through the view model.
 */
public final class VisibilitySaveCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final EpubReflowAbleReadModeSettingsViewModel viewModel;
    private final TopicDisplay topicDisplay;

    public VisibilitySaveCoroutine(EpubReflowAbleReadModeSettingsViewModel viewModel, TopicDisplay topicDisplay, Continuation<?> completion) {
        this.viewModel = viewModel;
        this.topicDisplay = topicDisplay;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return viewModel.saveTopicDisplay(topicDisplay, continuation);
    }
}
