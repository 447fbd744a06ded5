package app.settings2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import host.SignedIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import start.Start;
import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivity;
import tw.com.dordalor.app.books_ebook_android.activity.settings.SettingsActivity;

/** The signed-in main screen's settings tab: each card shows its word and opens its own page. */
@RunWith(Start.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTabTest {
    private static View settingsTab(MainActivity main) throws Exception {
        SignedIn.click(main.getWindow().getDecorView(), R.id.menu_nav_settings);
        SignedIn.waitFor(() -> main.findViewById(R.id.card_one) != null && main.findViewById(R.id.card_one).isShown());
        return main.getWindow().getDecorView();
    }

    /** Presses the card and comes up on the settings page that the app starts for it. */
    private static SettingsActivity open(MainActivity main, View tab, int card) throws Exception {
        SignedIn.click(tab, card);
        SignedIn.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        SettingsActivity page = Robolectric.buildActivity(SettingsActivity.class, next).setup().get();
        SignedIn.idleFor(1000);
        return page;
    }

    @Test
    public void eachCardOpensItsOwnPage() throws Exception {
        MainActivity main = SignedIn.mainActivity();
        View tab = settingsTab(main);
        SignedIn.save(tab, "SettingsTab");
        Object[][] cards = {
                {R.id.card_one, "App information", "SystemInfoFragment"},
                {R.id.card_three, "Contact us", "ContactFragment"},
                {R.id.card_five, "Home page settings", "HomeFragment"},
                {R.id.card_six, "Instructions", "MenuFragment"},
                {R.id.card_ten, "Questions and answers", "WebViewFragment"},
                {R.id.card_eleven, "Screen sleep", "SwitchSettingsFragment"},
                {R.id.card_thirteen, "Archive", "ArchiveManageFragment"},
                {R.id.card_fifteen, "Fast sign-in", "FastLoginFragment"},
                {R.id.card_sixteen, "Read lists", "ReadListFragment"},
                {R.id.card_nineteen, "Terms of use", "TextFragment"},
        };
        for (Object[] card : cards) {
            SignedIn.find(tab, card[1]);
            SettingsActivity page = open(main, tab, (Integer) card[0]);
            Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.container);
            assertEquals(card[2], shown.getClass().getSimpleName());
            SignedIn.find(page.getWindow().getDecorView(), card[1]);
            SignedIn.save(page.getWindow().getDecorView(), "Settings-" + card[2]);
            page.finish();
        }
    }
}
