/*
 * Checks the main screen that a signed-in member reaches. It takes the main activity from SignedIn
 * and waits until the bookcase fragment exists and is resumed. It then checks the bookcase's tab
 * bar and its list's layout manager, and hands the window to SignedIn.save.
 */
package tw.com.dordalor.app.books_ebook_android.activity.main;

import tw.com.dordalor.app.books_ebook_android.R;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import host.SignedIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import start.Start;
import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseFragment;
import tw.com.dordalor.app.books_ebook_android.layout_manager.AppBookLayoutManager;

/** After sign-in the app comes to its main screen, the bookcase with its two tabs and its list. */
@RunWith(Start.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {
    @Test
    public void theSignedInMemberSeesTheBookcaseWithItsTabs() throws Exception {
        MainActivity main = SignedIn.mainActivity();
        // The null check comes first, so isResumed is never called on a missing fragment. Waiting
        // for the resumed state means the tab and list views read below belong to a running
        // fragment.
        SignedIn.waitFor(() -> main.getBookcaseFragment() != null && main.getBookcaseFragment().isResumed());
        BookcaseFragment bookcase = main.getBookcaseFragment();
        TabLayout tabs = bookcase.tabLayout;
        assertTrue(tabs.isShown());
        // There must be exactly two tabs, purchased at index 0 and trial at index 1. Both are
        // compared with string resources, so the check follows whatever language the resources
        // resolve to.
        assertEquals(2, tabs.getTabCount());
        assertEquals(main.getString(R.string.bookcase_tab_purchased), tabs.getTabAt(0).getText().toString());
        assertEquals(main.getString(R.string.bookcase_tab_trial), tabs.getTabAt(1).getText().toString());
        RecyclerView list = bookcase.bookList;
        assertTrue(list.getLayoutManager() instanceof AppBookLayoutManager);
        // This runs only after every assertion has passed, handing the whole decor view to
        // SignedIn.save under the name MainScreen.
        SignedIn.save(main.getWindow().getDecorView(), "MainScreen");
    }
}
