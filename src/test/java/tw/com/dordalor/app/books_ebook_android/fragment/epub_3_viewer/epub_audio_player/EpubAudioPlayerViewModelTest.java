/*
 * Calls setIsActive three times on a fresh model. It checks that the action queue starts empty,
 * ends up holding the three SetIsActive actions in call order, and that stateLiveData holds the
 * same value as state.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_audio_player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import org.junit.Test;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_audio_player.EpubAudioPlayerViewModel.AudioState.AudioAction.SetIsActive;

/** The reader's audio player gets its on/off actions queued in call order, none lost, and watchers see the queue. */
public class EpubAudioPlayerViewModelTest {

    @Test
    public void activeSwitchesQueueInCallOrder() {
        EpubAudioPlayerViewModel model = new EpubAudioPlayerViewModel();
        assertTrue(model.stateLiveData.getValue().actions.isEmpty());

        model.setIsActive(true);
        model.setIsActive(false);
        model.setIsActive(true);

        // Repeated true values are both kept, so repeats are not merged. The list comparison
        // relies on SetIsActive being equal by value, because new instances are compared.
        assertEquals(Arrays.asList(new SetIsActive(true), new SetIsActive(false), new SetIsActive(true)),
                model.stateLiveData.getValue().actions);
        assertEquals(model.state.getValue(), model.stateLiveData.getValue());
    }
}
