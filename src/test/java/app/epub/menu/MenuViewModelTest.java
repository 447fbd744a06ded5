/*
 * Checks MenuViewModel's published state and its per-owner events. observeForever records each
 * emission, and each ViewModelStoreOwner consumes the latest choice once. Choices made through
 * select and through selectFormat both publish. The second emission is the same MenuState object,
 * whose events now hold the new format.
 */
package app.epub.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import app.util.BookFormat;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A choice in the reader's menu is published to the menu's watchers and handed to each screen once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MenuViewModelTest {

    @Test
    public void aChoiceIsPublishedAndEachScreenTakesItOnce() {
        MenuViewModel model = new MenuViewModel(RuntimeEnvironment.getApplication());
        List<Object> published = new ArrayList<>();
        // observeForever needs no lifecycle owner, so every emission is added to the list
        // directly.
        model.getStateFlow().observeForever(published::add);
        ViewModelStore readerStore = new ViewModelStore();
        // Two lambdas act as separate store owners, since consumption is tracked per owner.
        ViewModelStoreOwner reader = () -> readerStore;
        ViewModelStore playerStore = new ViewModelStore();
        ViewModelStoreOwner player = () -> playerStore;

        model.select(BookFormat.AUDIO);
        assertEquals(1, published.size());
        MenuViewModel.MenuState state = (MenuViewModel.MenuState) published.get(0);
        assertEquals(BookFormat.AUDIO, state.events.consume(reader));
        // A second consume by the same owner returns null, while the player, which has not
        // consumed yet, still gets AUDIO.
        assertNull(state.events.consume(reader));
        assertEquals(BookFormat.AUDIO, state.events.consume(player));

        model.selectFormat(BookFormat.REFLOW_ABLE);
        assertEquals(2, published.size());
        // The same MenuState instance is emitted again rather than a new one.
        assertSame(state, published.get(1));
        assertEquals(BookFormat.REFLOW_ABLE, state.events.consume(reader));
        assertNull(state.events.consume(reader));
    }
}
