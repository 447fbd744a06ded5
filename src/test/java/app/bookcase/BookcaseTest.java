package app.bookcase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkManagerImpl;
import app.book.dialog.OpenBookDialog;
import app.sso.AuthRepository;
import host.SignedIn;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.robolectric.Robolectric;
import tw.com.dordalor.app.books_ebook_android.activity.settings.SettingsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import prefs.store.UserInfoPrefs;
import start.Start;
import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.activity.epub_viewer.EpubViewerActivity;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivity;
import tw.com.dordalor.app.books_ebook_android.activity.media_viewer.MediaViewerActivity;
import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseFragment;

/**
 * The bookcase's jobs from the signed-in main screen, against the server's stand-in: its rows,
 * the download that a row's open-book dialog offers (its row's progress bar), and opening a downloaded book.
 */
@RunWith(Start.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookcaseTest {
    static final String SYNC = "user_data_update_worker_66d18b8def6149078b4d-843cba764c36";
    static final String EPUB = "epub_download_worker_76754e72193242d797567a4191359bcf.E050000001_reflowable_normal";

    /** The main screen after sign-in, once the sync that sign-in queued has filled the bookcase. */
    public static MainActivity bookcase() throws Exception {
        MainActivity main = SignedIn.mainActivity();
        SignedIn.startWork(SYNC);
        SignedIn.waitFor(() -> AuthRepository.loadMemberInfo(UserInfoPrefs.getInstance(main)).lastDataUpdateTime != 0);
        SignedIn.waitFor(() -> main.getBookcaseFragment().bookList.getChildCount() == 2);
        return main;
    }

    public static List<WorkInfo> works(String uniqueName) {
        try {
            return WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosForUniqueWork(uniqueName).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static View row(MainActivity main, String title) {
        RecyclerView list = main.getBookcaseFragment().bookList;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.contentEquals(((TextView) row.findViewById(R.id.textView_title)).getText())) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** Whether the book's row shows the view of that id (not while the list reloads without it). */
    static boolean shows(MainActivity main, String title, int id) {
        try {
            return row(main, title).findViewById(id).isShown();
        } catch (AssertionError notListed) {
            return false;
        }
    }

    /**
     * Whether the view of that id in the book's row shows on the screen: the screen drawn with it
     * differs from the screen drawn without it (under another view, or white on white, it changes nothing).
     */
    static boolean drawn(MainActivity main, String title, int id) {
        return drawn(main.getWindow().getDecorView(), row(main, title).findViewById(id));
    }

    public static boolean drawn(View screen, View view) {
        Bitmap shown = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Bitmap hidden = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shown));
        view.setVisibility(View.INVISIBLE);
        screen.draw(new Canvas(hidden));
        view.setVisibility(View.VISIBLE);
        return !shown.sameAs(hidden);
    }

    static OpenBookDialog openBookDialog(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OpenBookDialog) {
                return (OpenBookDialog) fragment;
            }
        }
        throw new AssertionError("no open-book dialog");
    }

    /** Presses the shown view of that id or text: on the screen, or in one of its dialogs. */
    public static void press(FragmentActivity activity, Object idOrText) throws Exception {
        List<View> roots = new ArrayList<>(Collections.singleton(activity.getWindow().getDecorView()));
        dialogs(activity.getSupportFragmentManager(), roots);
        for (View root : roots) {
            View view;
            try {
                view = SignedIn.find(root, idOrText);
            } catch (AssertionError notThere) {
                continue;
            }
            // a list row's text: the row takes the press
            while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            assertTrue(view.performClick());
            SignedIn.idleFor(1000);
            return;
        }
        for (View root : roots) dump(root, "");
        throw new AssertionError("nothing shows " + idOrText);
    }

    static void dump(View v, String indent) {
        System.out.println(indent + v.getClass().getSimpleName() + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "") + (v.isShown() ? "" : " (hidden)"));
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), indent + "  ");
    }

    static void dialogs(FragmentManager manager, List<View> roots) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                roots.add(((DialogFragment) fragment).getDialog().getWindow().getDecorView());
            }
            dialogs(fragment.getChildFragmentManager(), roots);
        }
    }

    /** The settings tab's card: the main screen starts the settings screen with its page. */
    static SettingsActivity settingsPage(MainActivity main, int card) throws Exception {
        press(main, R.id.menu_nav_settings);
        press(main, card);
        SignedIn.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        SignedIn.idleFor(2000);
        return settings;
    }

    /** Presses the row, then in its open-book dialog Read now, which queues the book's download (online, an audio book opens). */
    static void download(MainActivity main, String title, String screen) throws Exception {
        assertTrue(row(main, title).performClick());
        SignedIn.idleFor(1500);
        OpenBookDialog dialog = openBookDialog(main);
        SignedIn.save(dialog.requireView(), screen);
        SignedIn.click(dialog.requireView(), main.getString(R.string.dialog_read_now));
    }

    @Test
    public void aRowsDialogDownloadsTheEpubAndOpensTheAudioBookOnlineAndTheDownloadedEpubOpensInItsReader() throws Exception {
        MainActivity main = bookcase();
        ShadowStatFs.registerStats(main.getFilesDir(), 100_000, 50_000, 50_000);
        SignedIn.save(main.getWindow().getDecorView(), "bookcase-rows");
        assertTrue(row(main, "The Lighthouse Keeper").findViewById(R.id.imageView_action_5).isShown());
        // the download mark stands on the cover (not under its card)
        assertTrue(drawn(main, "The Lighthouse Keeper", R.id.imageView_action_5));

        download(main, "The Lighthouse Keeper", "bookcase-download-dialog");
        // While the download waits on the stand-in's answer, its row shows the progress bar (ProgressReceiver); done, the bar goes.
        // (the runner's stand-in, outside the test's class loader: its calls answer one at a time under its lock)
        Object server = Class.forName("host.StandInServer", true, ClassLoader.getSystemClassLoader()).getMethod("start").invoke(null);
        synchronized (server) {
            SignedIn.startWork(EPUB);
            SignedIn.waitFor(() -> shows(main, "The Lighthouse Keeper", R.id.progressBar));
            SignedIn.save(row(main, "The Lighthouse Keeper"), "bookcase-downloading");
            assertTrue(drawn(main, "The Lighthouse Keeper", R.id.progressBar));
        }
        SignedIn.waitFor(() -> works(EPUB).get(0).getState() == WorkInfo.State.SUCCEEDED);
        SignedIn.waitFor(() -> shows(main, "The Lighthouse Keeper", R.id.textView_title)
                && !shows(main, "The Lighthouse Keeper", R.id.imageView_action_5) && !shows(main, "The Lighthouse Keeper", R.id.progressBar));
        SignedIn.save(main.getWindow().getDecorView(), "bookcase-downloaded");

        // the downloaded book opens in its reader
        assertTrue(row(main, "The Lighthouse Keeper").performClick());
        SignedIn.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(EpubViewerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // the audio book, online, opens in the media viewer, which streams it (its download card
        // downloads it: MediaViewerTest)
        download(main, "Morning Bells", "bookcase-download-audio-dialog");
        SignedIn.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(MediaViewerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Remove from device (the edit action, the book, OK, Confirm): its toast says so, and the row offers the download again
        main.getBookcaseFragment().addBookButton.performClick();
        SignedIn.idleFor(1000);
        press(main, main.getString(R.string.action_remove_from_device));
        // a finger on the book's check box chooses the book (its shade shows)
        SignedIn.touch(main.getWindow().getDecorView(), row(main, "The Lighthouse Keeper").findViewById(R.id.checkBox));
        SignedIn.idleFor(500);
        assertTrue(shows(main, "The Lighthouse Keeper", R.id.selection_card));
        // the chosen book's check mark stands on its cover (not under its card)
        SignedIn.save(row(main, "The Lighthouse Keeper"), "bookcase-chosen");
        assertTrue(drawn(main, "The Lighthouse Keeper", R.id.checkBox));
        press(main, main.getString(R.string.dialog_ok));
        press(main, main.getString(R.string.dialog_confirm));
        SignedIn.waitFor(() -> "Downloaded files removed from this device".equals(ShadowToast.getTextOfLatestToast()));
        SignedIn.waitFor(() -> shows(main, "The Lighthouse Keeper", R.id.imageView_action_5));
    }
}
