/*
 * Checks that the reading repository stores each enum setting and reads it back. For every value,
 * a save call is run to completion, and the first value that the paired flow emits must then equal
 * it. Coroutine calls are driven from Java by blocking in runBlocking.
 */
package data.repository;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import app.epub.ReadingRepositorySettingsKt;
import app.epub.settings.EpubSettingsDataSourceImp;
import app.notes.model.AutoTurnInterval;
import app.notes.model.ChineseVariant;
import app.notes.model.EpubBackground;
import app.notes.model.FontFamily;
import app.notes.model.FontSize2;
import app.notes.model.JumpMode;
import app.notes.model.LineSpacing;
import app.notes.model.Orientation;
import app.notes.model.WritingMode;
import host.HostRunner;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Each reader setting the reader changes is kept and read back as that same setting, not as another one. */
@RunWith(HostRunner.class)
@Config(application = Application.class)
public class ReadingRepositorySettingsTest {

    /**
     * One repository over the preference-backed data source of the test's Application, shared by
     * every check in the single test.
     */
    private final ReadingRepository settings = new ReadingRepositoryImpl(new EpubSettingsDataSourceImp(RuntimeEnvironment.getApplication()));

    private static <T> T run(Function2<CoroutineScope, Continuation<? super T>, Object> block) throws InterruptedException {
        // Blocks the calling thread until the block finishes and returns its result;
        // EmptyCoroutineContext adds no dispatcher, so runBlocking runs the block on its own event
        // loop.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    /** Writes every value through {@code write} and reads each back from {@code flow}. */
    private static <E> void keeps(E[] values, Function2<E, Continuation<? super Object>, Object> write, Flow<E> flow) throws InterruptedException {
        for (E value : values) {
            run((scope, continuation) -> write.invoke(value, continuation));
            // Each write finishes before the read, so the flow's first emission has to reflect the
            // value just written; a flow that still held an earlier value fails at that value.
            assertEquals(value, run((scope, continuation) -> FlowKt.first(flow, continuation)));
        }
    }

    @Test
    public void everySettingReadsBackAsWritten() throws InterruptedException {
        // saveSettings is a Kotlin top-level function, so from Java it is a static call that takes
        // the repository first.
        keeps(LineSpacing.values(), (value, c) -> ReadingRepositorySettingsKt.saveSettings(settings, value, c), settings.getSettingsFlow());
        keeps(JumpMode.values(), settings::saveBookmark, settings.getHighlightsFlow());
        keeps(AutoTurnInterval.values(), settings::saveSession, settings.getReadingSessions());
        keeps(WritingMode.values(), settings::updateDownload, settings.getDownloadsFlow());
        keeps(EpubBackground.values(), settings::saveAnnotation, settings.getAnnotations());
        keeps(FontFamily.values(), settings::saveProfile, settings.getProfileFlow());
        keeps(FontSize2.values(), settings::updateSyncState, settings.getNotesFlow());
        keeps(ChineseVariant.values(), settings::saveProgress, settings.getProgressFlow());
        // Only the two fixed orientations are checked with keeps; FOLLOW_SYSTEM is checked
        // separately below.
        keeps(new Orientation[] {Orientation.PORTRAIT, Orientation.LANDSCAPE}, settings::saveOffline, settings.getSyncFlow());
        run((scope, continuation) -> settings.saveOffline(Orientation.FOLLOW_SYSTEM, continuation));
        // After FOLLOW_SYSTEM is saved, the first emission is expected to be Orientation.DEFAULT.
        assertEquals(Orientation.DEFAULT, run((scope, continuation) -> FlowKt.first(settings.getSyncFlow(), continuation)));
    }
}
