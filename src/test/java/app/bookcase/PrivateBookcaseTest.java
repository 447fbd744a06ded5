/*
 * Drives the private bookcase from two places: the bookcase picker on the main screen, and the
 * private read-list item on the settings page behind card_sixteen. The steps depend on their
 * order. With no password, the picker opens PasswordFragment and the title stays off the private
 * bookcase. A password is then set in settings, after which the same item shows a notice instead.
 * Back on the main screen, the picker opens PasswordResetDialogFragment. That dialog refuses a
 * wrong password, can request a reset mail, and with the right password switches the title to the
 * private bookcase. The single MainActivity is shared by every step.
 */
package app.bookcase;

import static app.bookcase.BookcaseListsTest.pickBookcase;
import static app.bookcase.BookcaseTest.dialogs;
import static app.bookcase.BookcaseTest.press;
import static app.bookcase.BookcaseTest.settingsPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import app.dialog.TextDialogFragment;
import app.password.PasswordFragment;
import app.passwordreset.PasswordResetDialogFragment;
import host.SignedIn;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import start.Start;
import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivity;
import tw.com.dordalor.app.books_ebook_android.activity.settings.SettingsActivity;

/** The private bookcase: with no password the picker asks for one to be set; it is set on the read-list page, then asked for by the picker. */
@RunWith(Start.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrivateBookcaseTest {
    @Test
    public void thePrivateBookcaseOpensOnceItsPasswordIsGiven() throws Exception {
        // Uses SignedIn.mainActivity without BookcaseTest.bookcase, so nothing waits for the
        // bookcase rows.
        MainActivity main = SignedIn.mainActivity();
        // with no password yet, the picker's private bookcase asks for one to be set first
        press(main, R.id.menu_nav_bookcase);
        // pickBookcase chooses the bookcase whose name is that string resource.
        pickBookcase(main, R.string.bookcase_name_private);
        // The fragment is added after the pick, so the test polls for the tag PasswordFragment.
        SignedIn.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("PasswordFragment") != null);
        PasswordFragment first = (PasswordFragment) main.getSupportFragmentManager().findFragmentByTag("PasswordFragment");
        SignedIn.save(first.requireDialog().getWindow().getDecorView(), "private-password-none");
        // Leaving with backButton sets no password; the title check that follows shows the
        // bookcase did not switch to the private one.
        first.backButton.performClick();
        SignedIn.waitFor(() -> first.getDialog() == null);
        assertFalse(main.getString(R.string.bookcase_name_private).contentEquals(((android.widget.TextView) main.findViewById(R.id.text_title)).getText()));
        // settingsPage builds SettingsActivity from the intent the main screen started, on
        // card_sixteen's page.
        SettingsActivity settings = settingsPage(main, R.id.card_sixteen);
        press(settings, settings.getString(R.string.private_read_list));
        SignedIn.waitFor(() -> settings.getSupportFragmentManager().findFragmentByTag("PasswordFragment") != null);
        PasswordFragment set = (PasswordFragment) settings.getSupportFragmentManager().findFragmentByTag("PasswordFragment");
        // a password under eight characters keeps submit off, though the confirmation matches it
        set.inputHolder.passwordLayout.getEditText().setText("sea-42");
        // Both fields match, so only the six-character length can be what keeps submit off.
        set.inputHolder.confirmLayout.getEditText().setText("sea-42");
        // Lets the text watchers run before the button state is read.
        SignedIn.idleFor(300);
        assertFalse(set.submitButton.isEnabled());
        // "sea-lamp-42" has eleven characters, and the picker later accepts this same value.
        set.inputHolder.passwordLayout.getEditText().setText("sea-lamp-42");
        set.inputHolder.confirmLayout.getEditText().setText("sea-lamp-42");
        SignedIn.idleFor(300);
        SignedIn.save(set.requireDialog().getWindow().getDecorView(), "private-password-set");
        set.submitButton.performClick();
        // The dialog closing shows that the password was taken.
        SignedIn.waitFor(() -> set.getDialog() == null);
        // with a password set, the item shows a notice: its Cancel only closes it, its Confirm opens "Set password"
        press(settings, settings.getString(R.string.private_read_list));
        List<View> notice = new ArrayList<>();
        // dialogs collects the decor view of each shown dialog, so the notice is expected as the
        // first root.
        dialogs(settings.getSupportFragmentManager(), notice);
        SignedIn.save(notice.get(0), "private-password-notice");
        assertEquals(settings.getString(R.string.read_list_password_title), ((android.widget.TextView) notice.get(0).findViewById(R.id.title)).getText().toString());
        press(settings, settings.getString(R.string.cancel));
        notice.clear();
        // After Cancel the roots are gathered again; an empty list means no dialog is still shown.
        dialogs(settings.getSupportFragmentManager(), notice);
        assertTrue(notice.isEmpty());
        press(settings, settings.getString(R.string.private_read_list));
        press(settings, settings.getString(R.string.confirm));
        SignedIn.waitFor(() -> settings.getSupportFragmentManager().findFragmentByTag("PasswordFragment") != null);
        ((PasswordFragment) settings.getSupportFragmentManager().findFragmentByTag("PasswordFragment")).backButton.performClick();
        // Closing the settings screen hands the following presses back to the main screen.
        settings.finish();

        // the picker's private bookcase asks for the password; a wrong one is refused
        press(main, R.id.menu_nav_bookcase);
        pickBookcase(main, R.string.bookcase_name_private);
        // With a password now set, the picker opens PasswordResetDialogFragment under its TAG
        // instead of PasswordFragment.
        SignedIn.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(PasswordResetDialogFragment.TAG) != null);
        PasswordResetDialogFragment ask = (PasswordResetDialogFragment) main.getSupportFragmentManager().findFragmentByTag(PasswordResetDialogFragment.TAG);
        assertEquals(main.getString(R.string.private_list_password_label), String.valueOf(ask.dialogStub.inputLayout.getHint()));
        // Differs from the password that was set only in its last character.
        ask.dialogStub.inputLayout.getEditText().setText("sea-lamp-41");
        ask.sendButton.performClick();
        // Waiting on both the error and a re-enabled send button makes the check run after the
        // wrong password has been answered.
        SignedIn.waitFor(() -> ask.dialogStub.inputLayout.getError() != null && ask.sendButton.isEnabled());
        assertEquals(main.getString(R.string.nonMember), ask.dialogStub.inputLayout.getError().toString());
        SignedIn.save(ask.requireDialog().getWindow().getDecorView(), "private-password-wrong");
        // a forgotten password: its reset mail is asked for (ForgetPrivatePass)
        ask.dialogStub.actionButton.performClick();
        SignedIn.waitFor(() -> ask.getChildFragmentManager().findFragmentByTag(PasswordResetDialogFragment.TEXT_DIALOG_TAG) != null);
        TextDialogFragment mail = (TextDialogFragment) ask.getChildFragmentManager().findFragmentByTag(PasswordResetDialogFragment.TEXT_DIALOG_TAG);
        SignedIn.save(mail.requireDialog().getWindow().getDecorView(), "private-password-mail");
        mail.cancelButton.performClick();
        // The test expects the reset_password_sending toast after the prompt's cancelButton.
        SignedIn.waitFor(() -> main.getString(R.string.reset_password_sending).equals(ShadowToast.getTextOfLatestToast()));
        // Requesting the mail leaves the bookcase as it was; it does not open the private
        // bookcase.
        assertFalse(main.getString(R.string.bookcase_name_private).contentEquals(((android.widget.TextView) main.findViewById(R.id.text_title)).getText()));

        // The same ask dialog, still open, takes the right password.
        ask.dialogStub.inputLayout.getEditText().setText("sea-lamp-42");
        ask.sendButton.performClick();
        SignedIn.waitFor(() -> ask.getDialog() == null);
        assertEquals(main.getString(R.string.bookcase_name_private), ((android.widget.TextView) main.findViewById(R.id.text_title)).getText().toString());
        SignedIn.save(main.getWindow().getDecorView(), "private-bookcase");
    }
}
