/*
 * Checks the increase and decrease use cases for reader font size and line spacing. They run
 * against a ReadingRepositoryImpl over the app's settings data source. Each test saves the first
 * enum level and then calls walk. Walk steps up one level per call, checking the at-max flow and
 * the stored level each time, and tries once past the top. It then steps down to the first level
 * and once past it. runBlocking turns each suspending call and Flow.first into a blocking call.
 */
package app.epub;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import app.epub.settings.EpubSettingsDataSourceImp;
import app.notes.model.FontSize;
import app.notes.model.LineSpacing;
import data.repository.ReadingRepository;
import data.repository.ReadingRepositoryImpl;
import host.HostRunner;
import java.util.function.Function;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The reader's A+/A- and line spacing buttons step the kept setting one level at a time and stop at both ends. */
@RunWith(HostRunner.class)
@Config(application = Application.class)
public class EpubTextStepsTest {

    /**
     * One repository serves both the use cases and the reads, so each step is visible through the
     * same flows.
     */
    private final ReadingRepository settings = new ReadingRepositoryImpl(new EpubSettingsDataSourceImp(RuntimeEnvironment.getApplication()));

    private static <T> T run(Function2<CoroutineScope, Continuation<? super T>, Object> block) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    private static <T> T first(Flow<T> flow) throws InterruptedException {
        return run((scope, continuation) -> FlowKt.first(flow, continuation));
    }

    /** From the lowest level, up through every level in order to the top, past it, and back down to the lowest. */
    private static <E> void walk(E[] levels, Function1<Continuation<? super Object>, Object> up, Function1<Continuation<? super Object>, Object> down,
            Flow<E> level, Function<Flow<E>, Flow<Boolean>> atMax) throws InterruptedException {
        // Before the i-th up step the level is levels[i-1], so the at-max flow reads true only
        // when i equals the length. With three levels, i = 1 and 2 expect false and i = 3 expects
        // true. The up step at i = 3 leaves the top level in place, which Math.min(3, 2) = 2
        // checks.
        for (int i = 1; i <= levels.length; i++) {
            assertEquals(i == levels.length, first(atMax.apply(level)));
            run((scope, continuation) -> up.invoke(continuation));
            assertEquals(levels[Math.min(i, levels.length - 1)], first(level));
        }
        // From the top, i runs from length-2 down to -1, and one down step per pass reaches index
        // 0. The extra pass at -1 checks through Math.max(-1, 0) that the level stays at the
        // bottom.
        for (int i = levels.length - 2; i >= -1; i--) {
            run((scope, continuation) -> down.invoke(continuation));
            assertEquals(levels[Math.max(i, 0)], first(level));
        }
    }

    @Test
    public void fontSizeStepsThroughEveryLevel() throws InterruptedException {
        // Walk assumes the start is levels[0], so PT_14 must be the first FontSize value.
        run((scope, continuation) -> ReadingRepositorySettingsKt.saveDevice(settings, FontSize.PT_14, continuation));
        // Method references adapt each use case's suspending invoke to the Function1 that walk
        // takes. IsMaxEpubFontSizeSetFlow::new wraps the level flow.
        walk(FontSize.values(), new IncreaseEpubFontSizeUseCase(settings)::invoke, new DecreaseEpubFontSizeUseCase(settings)::invoke,
                settings.getStatusFlow(), IsMaxEpubFontSizeSetFlow::new);
    }

    @Test
    public void lineSpacingStepsThroughEveryLevel() throws InterruptedException {
        // Walk assumes the start is levels[0], so LS_11 must be the first LineSpacing value.
        run((scope, continuation) -> ReadingRepositorySettingsKt.saveSettings(settings, LineSpacing.LS_11, continuation));
        walk(LineSpacing.values(), new IncreaseEpubLineSpacingUseCase(settings)::invoke, new DecreaseEpubLineSpacingUseCase(settings)::invoke,
                settings.getSettingsFlow(), IsMaxEpubLineSpacingSetFlow::new);
    }
}
