/*
 * Checks that ToggleEpubTopicDisplayUseCase flips the stored topic display between visible and
 * invisible. The use case gets a book source and a page source that both wrap one
 * ReadingRepository. The test reads the result back through that repository's library flow, so
 * each toggle must be persisted before the next read. The display starts as VISIBLE.
 */
package app.epub;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import app.epub.settings.EpubSettingsDataSourceImp;
import app.notes.model.TopicDisplay;
import data.repository.ReadingRepository;
import data.repository.ReadingRepositoryImpl;
import host.HostRunner;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The reader's topic toggle hides a shown topic and shows a hidden one, kept in the reading settings. */
@RunWith(HostRunner.class)
@Config(application = Application.class)
public class ToggleEpubTopicDisplayUseCaseTest {

    /**
     * Blocks the test thread until the suspending block returns its value.
     */
    private static <T> T run(Function2<CoroutineScope, kotlin.coroutines.Continuation<? super T>, Object> block) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    @Test
    public void eachToggleTurnsTheTopicDisplayOver() throws InterruptedException {
        ReadingRepository settings = new ReadingRepositoryImpl(new EpubSettingsDataSourceImp(RuntimeEnvironment.getApplication()));
        // Both sources wrap the same repository, so whichever one the use case writes through, the
        // library flow sees the change.
        ToggleEpubTopicDisplayUseCase toggle = new ToggleEpubTopicDisplayUseCase(new EpubSettingsBookSource(settings), new EpubSettingsPageSource(settings));
        assertEquals(TopicDisplay.VISIBLE, run((scope, continuation) -> FlowKt.first(settings.getLibraryFlow(), continuation)));

        run((scope, continuation) -> toggle.invoke(continuation));
        assertEquals(TopicDisplay.INVISIBLE, run((scope, continuation) -> FlowKt.first(settings.getLibraryFlow(), continuation)));

        // A second toggle must return to VISIBLE, which shows the use case reads the current value
        // instead of always setting one state.
        run((scope, continuation) -> toggle.invoke(continuation));
        assertEquals(TopicDisplay.VISIBLE, run((scope, continuation) -> FlowKt.first(settings.getLibraryFlow(), continuation)));
    }
}
