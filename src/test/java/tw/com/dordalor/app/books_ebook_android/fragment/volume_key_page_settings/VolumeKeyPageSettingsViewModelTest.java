/*
 * Runs the view model over a real settings repository backed by the app's settings store. It
 * checks that the single item, a page-turning switch, reads its checked state from the kept
 * setting each time that setting is written. The suspend calls are driven from Java through
 * runBlocking.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.volume_key_page_settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import app.epub.settings.EpubSettingsDataSourceImp;
import app.settings.ui.SettingKind;
import app.settings.ui.VolumeKeyPageSettingsItem;
import data.repository.ReadingRepository;
import data.repository.ReadingRepositoryImpl;
import host.HostRunner;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The volume-key page turning switch shows the reader's kept choice and follows it when it changes. */
@RunWith(HostRunner.class)
@Config(application = Application.class)
public class VolumeKeyPageSettingsViewModelTest {

    /**
     * Lets Java call Kotlin suspend functions: runBlocking runs the lambda as a coroutine on the
     * current thread and returns its result. Each write therefore finishes before the next read
     * begins.
     */
    private static <T> T run(Function2<CoroutineScope, kotlin.coroutines.Continuation<? super T>, Object> block) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    @Test
    public void theSwitchFollowsTheKeptChoice() throws InterruptedException {
        ReadingRepository settings = new ReadingRepositoryImpl(new EpubSettingsDataSourceImp(RuntimeEnvironment.getApplication()));
        VolumeKeyPageSettingsViewModel model = new VolumeKeyPageSettingsViewModel(settings);
        List<VolumeKeyPageSettingsItem> items = model.actions.getValue();
        assertEquals(1, items.size());
        VolumeKeyPageSettingsItem item = items.get(0);
        assertEquals(SettingKind.PAGE_TURNING, item.type);

        // The switch's flow is driven by the value written through setOfflineMode. Writing true
        // and then false checks both directions, and a fresh first() read is taken after each
        // write.
        run((scope, continuation) -> settings.setOfflineMode(true, continuation));
        assertTrue(run((scope, continuation) -> FlowKt.first(item.checkedFlow, continuation)));
        run((scope, continuation) -> settings.setOfflineMode(false, continuation));
        assertFalse(run((scope, continuation) -> FlowKt.first(item.checkedFlow, continuation)));
    }
}
