/*
 * Checks that EpubSettingsLocalDataSourceImp maps reader settings to preference entries and back,
 * using an in-memory MutablePreferences. Each read wraps the preferences in a one-value flow and
 * takes the first mapped value. Each setter writes into the same mutable object, so later reads
 * see the change. Unset keys read as VISIBLE and WHITE, set ones read as chosen, and setting
 * VISIBLE again replaces an earlier INVISIBLE.
 */
package app.epub.settings;

import static org.junit.Assert.assertEquals;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.PreferencesFactory;
import app.notes.model.EpubBackground;
import app.notes.model.TopicDisplay;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;

/** The reader's settings are kept as codes in the preferences and read back as the reader chose them. */
public class EpubSettingsLocalDataSourceTest {

    private final EpubSettingsLocalDataSourceImp source = new EpubSettingsLocalDataSourceImp();
    /**
     * createMutable gives an empty preferences object, and JUnit builds a new test instance for
     * each test method.
     */
    private final MutablePreferences prefs = PreferencesFactory.createMutable();

    private static <T> T run(Function2<CoroutineScope, kotlin.coroutines.Continuation<? super T>, Object> block) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    /**
     * flowOf emits the current prefs once, so first sees the state at the time of the call.
     */
    private <T> T read(Flow<T> flow) throws InterruptedException {
        return run((scope, continuation) -> FlowKt.first(flow, continuation));
    }

    @Test
    public void chosenSettingsReadBackAndUnsetOnesKeepTheirDefaults() throws InterruptedException {
        assertEquals(TopicDisplay.VISIBLE, read(source.getEpubTopicDisplayFlow(FlowKt.flowOf(prefs))));
        assertEquals(EpubBackground.WHITE, read(source.getEpubBackgroundFlow(FlowKt.flowOf(prefs))));

        run((scope, continuation) -> source.setEpubTopicDisplaySuspend(prefs, TopicDisplay.INVISIBLE, continuation));
        run((scope, continuation) -> source.setEpubBackground(prefs, EpubBackground.BROWN, continuation));
        assertEquals(TopicDisplay.INVISIBLE, read(source.getEpubTopicDisplayFlow(FlowKt.flowOf(prefs))));
        assertEquals(EpubBackground.BROWN, read(source.getEpubBackgroundFlow(FlowKt.flowOf(prefs))));

        // Writing the default value back must overwrite the stored INVISIBLE code rather than
        // leave it.
        run((scope, continuation) -> source.setEpubTopicDisplaySuspend(prefs, TopicDisplay.VISIBLE, continuation));
        assertEquals(TopicDisplay.VISIBLE, read(source.getEpubTopicDisplayFlow(FlowKt.flowOf(prefs))));
    }
}
