/*
 * Checks the signed-in main screen's settings tab card by card. One helper opens the tab; another
 * presses a card and builds the SettingsActivity from the Intent it starts, since Robolectric
 * records started activities without launching them. The first test walks a table of cards, then
 * checks the actions on the contact, sync and app-information cards. The other tests cover the
 * audio tutorial, night mode, screen sleep, volume-key paging, notification settings and a home
 * section turned off.
 */
package app.settings2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.home.recommend.RecommendFragment;
import app.home3.ButtonHolder;
import app.home3.SectionViewHolder;
import app.util.BookListType;
import app.util.SectionType;
import app.dravevo.DeviceStatusProvider;
import app.dravevo.ServiceLocator;
import app.reader.ui.ViewerTutorialFragment;
import app.reader.ui.ViewerTutorialViewModel;
import app.sso.AuthRepository;
import androidx.fragment.app.Fragment;
import host.SignedIn;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import prefs.store.UserInfoPrefs;
import start.Start;
import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivity;
import tw.com.dordalor.app.books_ebook_android.activity.instructions_display.InstructionsDisplayActivity;
import tw.com.dordalor.app.books_ebook_android.activity.settings.SettingsActivity;
import tw.com.dordalor.app.books_ebook_android.activity.login.LoginActivity;

/** The signed-in main screen's settings tab: each card shows its word and opens its own page. */
@RunWith(Start.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTabTest {
    /**
     * Waits for card_one to be shown as the sign that the cards are laid out, and returns the
     * activity window's root, which holds no dialog windows, so callers search the whole screen.
     */
    private static View settingsTab(MainActivity main) throws Exception {
        SignedIn.click(main.getWindow().getDecorView(), R.id.menu_nav_settings);
        SignedIn.waitFor(() -> main.findViewById(R.id.card_one) != null && main.findViewById(R.id.card_one).isShown());
        return main.getWindow().getDecorView();
    }

    /** Presses the card and comes up on the settings page that the app starts for it. */
    private static SettingsActivity open(MainActivity main, View tab, int card) throws Exception {
        SignedIn.click(tab, card);
        // The Intent is taken from the shadow and the page is built and set up by hand; the class
        // check fails at once if a card starts some other activity.
        SignedIn.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        SettingsActivity page = Robolectric.buildActivity(SettingsActivity.class, next).setup().get();
        // The page idles for a second before callers look up the fragment in its container.
        SignedIn.idleFor(1000);
        return page;
    }

    @Test
    public void eachCardOpensItsOwnPage() throws Exception {
        MainActivity main = SignedIn.mainActivity();
        View tab = settingsTab(main);
        SignedIn.save(tab, "SettingsTab");
        // the sync card's line tells when the member's data was last synced
        SignedIn.waitFor(() -> ((android.widget.TextView) main.findViewById(R.id.text_view_second)).getText().toString().startsWith("Last synced: "));
        // Each row holds the card's view id, the title text expected on both the card and its
        // page, and the simple class name of the fragment the page shows in its container.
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
            // Looking up the title on the tab first makes a wrong label fail before the page is
            // opened.
            SignedIn.find(tab, card[1]);
            SettingsActivity page = open(main, tab, (Integer) card[0]);
            Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.container);
            assertEquals(card[2], shown.getClass().getSimpleName());
            SignedIn.find(page.getWindow().getDecorView(), card[1]);
            // a member's page offers no sign-in (the Q&A page had shown the sign-in page's bar)
            boolean signIn = true;
            try {
                SignedIn.find(page.getWindow().getDecorView(), page.getString(R.string.welcome_login));
            } catch (AssertionError none) {
                signIn = false;
            }
            assertTrue(card[1] + " offers a sign-in", !signIn);
            if ("HomeFragment".equals(card[2])) {
                // The home page's sections come from the database: its list shows them.
                SignedIn.waitFor(() -> ((ViewGroup) SignedIn.find(page.getWindow().getDecorView(), R.id.section_recycler)).getChildCount() > 0);
            }
            SignedIn.save(page.getWindow().getDecorView(), "Settings-" + card[2]);
            page.finish();
        }
        // Contact us: the phone card dials the number, the mail card writes to the address.
        SettingsActivity contact = open(main, tab, R.id.card_three);
        SignedIn.click(contact.getWindow().getDecorView(), R.id.call_card);
        assertEquals(Intent.ACTION_DIAL, shadowOf(contact).getNextStartedActivity().getAction());
        SignedIn.click(contact.getWindow().getDecorView(), R.id.mail_card);
        assertEquals("mailto", shadowOf(contact).getNextStartedActivity().getData().getScheme());
        contact.finish();
        // Sync: the member's data is synced and uploaded, and its message shows.
        SignedIn.click(tab, R.id.card_seventeen);
        // The sync card shows its confirmation as a dialog fragment under textDialogTag in the
        // settings fragment's child manager, not as a new activity.
        DialogFragment synced = (DialogFragment) SettingsFragmentOf(main).getChildFragmentManager().findFragmentByTag(SettingsFragment.textDialogTag);
        SignedIn.find(synced.requireDialog().getWindow().getDecorView(), main.getString(R.string.sync_started));
        // Once the sync has run, the line shows its time (it had shown 1970-01-01 00:00 before any sync).
        AccountTest.startTagged(AccountTest.SYNC);
        TextView line = main.findViewById(R.id.text_view_second);
        SignedIn.waitFor(() -> AuthRepository.loadMemberInfo(UserInfoPrefs.getInstance(main)).lastDataUpdateTime != 0);
        // The expected line fills validity_period with the stored milliseconds formatted as
        // yyyy-MM-dd HH:mm in the default locale and time zone; a stored 0 would read 1970-01-01
        // 00:00 in UTC.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(AuthRepository.loadMemberInfo(UserInfoPrefs.getInstance(main)).lastDataUpdateTime));
        SignedIn.waitFor(() -> line.getText().toString().equals(main.getString(R.string.validity_period, time)));
        // App information: the device id's card copies the id that it shows.
        SettingsActivity info = open(main, tab, R.id.card_one);
        // After the press, the clipboard's first item is searched for on the page, so the id that
        // is copied must also be the one shown.
        SignedIn.click(info.getWindow().getDecorView(), R.id.cardview);
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) info.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        SignedIn.find(info.getWindow().getDecorView(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theInstructionsShowEachFormatsTutorial() throws Exception {
        MainActivity main = SignedIn.mainActivity();
        SettingsActivity page = open(main, settingsTab(main), R.id.card_six);
        // The Audio books entry starts InstructionsDisplayActivity, which is built from the
        // recorded Intent in the same way as the settings pages.
        SignedIn.click(page.getWindow().getDecorView(), "Audio books");
        SignedIn.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent next = shadowOf(page).getNextStartedActivity();
        InstructionsDisplayActivity instructions = Robolectric.buildActivity(InstructionsDisplayActivity.class, next).setup().get();
        SignedIn.idleFor(1000);
        Fragment tutorial = instructions.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(tutorial instanceof ViewerTutorialFragment);
        // The tutorial pager must hold one page for each entry of audioIcons.
        assertEquals(ViewerTutorialViewModel.audioIcons.length, ((ViewerTutorialFragment) tutorial).viewPager.getAdapter().getItemCount());
        SignedIn.find(instructions.getWindow().getDecorView(), "Audio books");
        SignedIn.save(instructions.getWindow().getDecorView(), "Instructions-audio");
    }

    @Test
    public void nightModeIsAppliedAndKept() throws Exception {
        MainActivity main = SignedIn.mainActivity();
        View tab = settingsTab(main);
        SignedIn.click(tab, R.id.card_twelve);
        // The night-mode dialog is taken as the first fragment in the settings fragment's child
        // manager, so no other child fragment may be attached ahead of it.
        DialogFragment dialog = (DialogFragment) SettingsFragmentOf(main).getChildFragmentManager().getFragments().get(0);
        View radios = dialog.requireDialog().getWindow().getDecorView();
        SignedIn.save(radios, "NightMode");
        SignedIn.find(radios, "Night mode");
        try {
            SignedIn.click(radios, "Dark");
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
            // The chosen mode must reach both the process-wide AppCompatDelegate and the status
            // that DeviceStatusProvider builds.
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, ((DeviceStatusProvider) ServiceLocator.getLanguageStore(main)).buildStatus().nightMode);
        } finally {
            // The mode is the process's: the next tests start from the default again.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        }
    }

    @Test
    public void theScreenSleepSettingIsSaved() throws Exception {
        MainActivity main = SignedIn.mainActivity();
        SettingsActivity page = open(main, settingsTab(main), R.id.card_eleven);
        View root = page.getWindow().getDecorView();
        // The option is picked and saved, then read back from the store, which must report screen
        // sleep as disabled.
        SignedIn.click(root, "Keep the screen on");
        SignedIn.click(root, "Save");
        assertTrue(((DeviceStatusProvider) ServiceLocator.getLanguageStore(main)).isScreenSleepDisabled());
    }

    @Test
    public void volumeKeyPagingIsKept() throws Exception {
        MainActivity main = SignedIn.mainActivity();
        View tab = settingsTab(main);
        SignedIn.click(tab, R.id.card_twenty);
        DialogFragment dialog = (DialogFragment) SettingsFragmentOf(main).getChildFragmentManager().getFragments().get(0);
        // The dialog idles for half a second before its window is searched.
        SignedIn.idleFor(500);
        View page = dialog.requireDialog().getWindow().getDecorView();
        SignedIn.save(page, "VolumeKeyPage");
        assertEquals(main.getString(R.string.settings_card_volume_key), ((tw.com.dordalor.app.books_ebook_android.widget.BerkeleyAppBarLayout) SignedIn.find(page, R.id.bar)).titleView.getText().toString());
        SignedIn.click(page, R.id.switch_view);
        // The dialog is dismissed and the card pressed again, so a checked switch in the new
        // dialog shows that the value was stored, not merely left in the old view.
        dialog.dismiss();
        SignedIn.click(tab, R.id.card_twenty);
        DialogFragment again = (DialogFragment) SettingsFragmentOf(main).getChildFragmentManager().getFragments().get(0);
        SignedIn.idleFor(500);
        assertTrue(((CompoundButton) SignedIn.find(again.requireDialog().getWindow().getDecorView(), R.id.switch_view)).isChecked());
    }

    @Test
    public void theNotificationsCardOpensTheAppsNotificationSettings() throws Exception {
        MainActivity main = SignedIn.mainActivity();
        SignedIn.click(settingsTab(main), R.id.card_fourteen);
        // The Intent is read straight after the click and must open the notification settings for
        // this app's own package.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, next.getAction());
        assertEquals(main.getPackageName(), next.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void aHomeSectionTurnedOffAndSavedLeavesTheHomeTab() throws Exception {
        MainActivity main = SignedIn.mainActivity();
        SettingsActivity page = open(main, settingsTab(main), R.id.card_five);
        RecyclerView list = ((app.home3.HomeFragment) page.getSupportFragmentManager().findFragmentById(R.id.container)).recyclerView;
        // The walk starts only once the list holds more than two items.
        SignedIn.waitFor(() -> list.getAdapter().getItemCount() > 2);
        // The recommended books' section (the type that the home tab shows as its recommendations) off, then Save at the end.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each position is scrolled to and idled so that its holder is bound;
            // findViewHolderForAdapterPosition gives null for a row that is not laid out, and null
            // matches neither branch.
            list.scrollToPosition(i);
            SignedIn.idleFor(200);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            // The bestsellers section is toggled off, and the ButtonHolder row, which comes at the
            // end, carries Save.
            if (row instanceof SectionViewHolder && ((SectionViewHolder) row).section.type == SectionType.bestsellers) {
                ((SectionViewHolder) row).toggle.performClick();
                SignedIn.save(page.getWindow().getDecorView(), "HomePageSettings");
            } else if (row instanceof ButtonHolder) {
                ((ButtonHolder) row).button.performClick();
            }
        }
        // Saved, the app starts again from its splash, and the home tab leaves the section out.
        SignedIn.waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
        // Saving starts the app again, and the main screen is rebuilt from the Intent that the
        // page started.
        MainActivity again = SignedIn.mainActivity(shadowOf(page).getNextStartedActivity());
        SignedIn.click(again.bottomNavigationView, R.id.menu_nav_home);
        // The function reports whether the home tab's child fragments include a RecommendFragment
        // whose view model has the given list type.
        java.util.function.Function<BookListType, Boolean> shown = type -> again.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_HOME)
                .getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof RecommendFragment && ((RecommendFragment) f).getViewModel().bookListType == type);
        // Waiting for NEW_MEDIA_BOOK first means the home tab's sections are in place before
        // BOOKS_RECOMMENDATION is checked to be absent.
        SignedIn.waitFor(() -> shown.apply(BookListType.NEW_MEDIA_BOOK));
        assertTrue(!shown.apply(BookListType.BOOKS_RECOMMENDATION));
    }

    /**
     * Looks up the settings tab's fragment by MainActivity.TAG_SETTINGS; the result is null if no
     * fragment has that tag yet.
     */
    private static SettingsFragment SettingsFragmentOf(MainActivity main) {
        return (SettingsFragment) main.getSupportFragmentManager().findFragmentByTag(MainActivity.TAG_SETTINGS);
    }
}
