/*
 * Round-trips a filter's selector through a Parcel, restores it into the view model through its
 * SavedStateHandle, then checks what publishResult yields. Before an edit it yields nothing. After
 * an edit it yields the picks exactly once, in the order of the action list.
 */
package app.action.selector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Parcel;
import androidx.lifecycle.SavedStateHandle;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import tw.com.dordalor.app.books_ebook_android.misc.ItemSelector;
import tw.com.dordalor.app.books_ebook_android.model.ActionSelectorVO;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;

/** A check list (e.g. the bookcase filter) hands back its picks, in list order and once, only after the reader changed them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActionSelectorViewModelTest {

    @Test
    public void picksComeBackOnceAfterAnEditAndSurviveARestore() {
        ItemSelector<String> selector = new ItemSelector<>();
        selector.select("all");
        ArrayList<ActionVO> actions = new ArrayList<>();
        for (String id : new String[] {"all", "unread", "finished"}) {
            actions.add(new ActionVO(id, null, null, null));
        }
        // Writing to a Parcel and reading back shows that the selection, and not only the object,
        // survives a saved-state restore.
        Parcel parcel = Parcel.obtain();
        new ActionSelectorVO("filter", selector, actions, null).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ActionSelectorVO restored = ActionSelectorVO.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        SavedStateHandle saved = new SavedStateHandle();
        saved.set(ActionSelectorViewModel.SELECTOR_KEY, restored);
        ActionSelectorViewModel model = new ActionSelectorViewModel(RuntimeEnvironment.getApplication(), saved);
        ActionSelectorViewModel.ResultHolder holder = (ActionSelectorViewModel.ResultHolder) model.viewState.getValue();
        // edited is still false here, so publishing leaves the result event empty.
        model.publishResult();
        assertNull(holder.result.consume(this));

        // Starting from {all}, these three toggles leave {unread, finished}. finished is toggled
        // first yet expected second, because the result follows the actions list order, not the
        // toggle order.
        model.selector.itemSelector.toggle("finished");
        model.selector.itemSelector.toggle("all");
        model.selector.itemSelector.toggle("unread");
        model.edited = true;
        model.publishResult();
        androidx.core.util.Pair<String, java.util.List<ActionVO>> result = holder.result.consume(this);
        assertEquals("filter", result.first);
        assertEquals(Arrays.asList("unread", "finished"), idsOf(result.second));
        // A second consume by the same owner gets null, so each published result is handed out
        // once.
        assertNull(holder.result.consume(this));
    }

    /**
     * Reduces the actions to their ids so the order can be compared as plain strings.
     */
    private static ArrayList<String> idsOf(java.util.List<ActionVO> actions) {
        ArrayList<String> ids = new ArrayList<>();
        for (ActionVO action : actions) {
            ids.add(action.id);
        }
        return ids;
    }
}
