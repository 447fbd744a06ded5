/*
 * Drives the media viewer, opened from the bookcase, through its script drawer. It steps to the
 * second chapter, opens the drawer from the script card, waits for the script text, and closes the
 * drawer with the toolbar's button. It then turns the cached script file into a folder so it
 * cannot be read, checks for the general error and a retry button, and checks that retry loads the
 * script again. Last, it steps back to the first chapter and checks the unavailable message with
 * an empty title. The helpers imported from MediaViewerTest do the navigation and the playback
 * checks.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.media_viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerTest.NEXT;
import static tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerTest.PREVIOUS;
import static tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerTest.bookcase;
import static tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerTest.close;
import static tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerTest.stream;
import static tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerTest.player;
import static tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerTest.plays;
import static tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerTest.press;

import android.view.View;
import android.widget.ImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import host.SignedIn;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import start.Start;
import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivity;
import tw.com.dordalor.app.books_ebook_android.activity.media_viewer.MediaViewerActivity;
import tw.com.dordalor.app.books_ebook_android.fragment.media_script.MediaScriptFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.media_script.MediaScriptViewModel;
import tw.com.dordalor.app.books_ebook_android.widget.BerkeleyAppBarLayout;

/** The media viewer's script: the seeded audio book's second chapter has one, its first none. */
@RunWith(Start.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaScriptTest {
    @Test
    public void aChaptersScriptShowsInTheScriptDrawerAndAChapterWithoutOneSaysSo() throws Exception {
        MainActivity main = bookcase();
        ActivityController<MediaViewerActivity> controller = stream(main);
        MediaViewerActivity viewer = controller.get();
        MediaViewerFragment fragment = player(viewer);
        // The list's first child is the player header; the pause, next and previous presses below
        // all go to it.
        View header = ((RecyclerView) viewer.findViewById(R.id.recycler_view)).getChildAt(0);
        press(header, R.id.exo_pause);
        press(header, NEXT);
        plays(fragment, "Evening Bells");
        View card = viewer.findViewById(R.id.audio_item);
        // The card's first child is the label TextView, checked against the script string
        // resource.
        assertEquals(viewer.getString(R.string.media_viewer_script), ((TextView) ((ViewGroup) card).getChildAt(0)).getText().toString());
        press(viewer.getWindow().getDecorView(), R.id.audio_item);
        // The script fragment is found by tag, and requireView throws if pressing the card did not
        // give it a view.
        View script = viewer.getSupportFragmentManager().findFragmentByTag(MediaViewerActivity.TAG_MEDIA_VIEWER_SCRIPT).requireView();
        SignedIn.waitFor(() -> ((TextView) script.findViewById(R.id.title_view)).getText().toString().contains("Evening bells ring"));
        SignedIn.idleFor(1000);
        SignedIn.save(viewer.getWindow().getDecorView(), "media-viewer-script");
        // the script, without the first chapter's message
        assertFalse(script.findViewById(R.id.message_view).isShown());

        // the drawer's close button
        DrawerLayout drawer = viewer.findViewById(R.id.activity_drawerLayout);
        assertTrue(drawer.isDrawerVisible(GravityCompat.START));
        Toolbar bar = ((BerkeleyAppBarLayout) viewer.findViewById(R.id.activity_berkeleyAppBarLayout_script)).getToolbar();
        // Clicks each ImageButton in the script toolbar. performClick returns true only when a
        // click listener ran.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                assertTrue(bar.getChildAt(i).performClick());
            }
        }
        // the drawer slides on each frame that a device draws (computeScroll); the host draws none
        SignedIn.waitFor(() -> {
            // Each call advances the drawer's settling slide by one step; without these calls the
            // drawer would stay visible.
            drawer.computeScroll();
            return !drawer.isDrawerVisible(GravityCompat.START);
        });

        // a cached script that can't be read shows Reload, and a finger on it fetches the script again
        MediaScriptViewModel model = ((MediaScriptFragment) viewer.getSupportFragmentManager().findFragmentByTag(MediaViewerActivity.TAG_MEDIA_VIEWER_SCRIPT)).getViewModel();
        File cached = model.cacheFiles.getScriptFile(model.chapter.bookId, model.chapter.chapterId);
        // Both calls must succeed. The path then still exists but is a folder, so reading the
        // cached script as a file fails.
        assertTrue(cached.delete() && cached.mkdir());
        press(viewer.getWindow().getDecorView(), R.id.audio_item);
        SignedIn.waitFor(() -> {
            drawer.computeScroll();
            // Waits until all three hold at once: the drawer is open, retry is shown, and the
            // message is the general error.
            return drawer.isDrawerOpen(GravityCompat.START) && script.findViewById(R.id.retry_button).isShown() && ((TextView) script.findViewById(R.id.message_view))
                    .getText().toString().equals(viewer.getString(R.string.general_error_message));
        });
        SignedIn.save(viewer.getWindow().getDecorView(), "media-viewer-script-unreadable");
        SignedIn.touch(viewer.getWindow().getDecorView(), script.findViewById(R.id.retry_button));
        SignedIn.waitFor(() -> ((TextView) script.findViewById(R.id.title_view)).getText().toString().contains("Evening bells ring"));
        // A successful reload hides the retry button again.
        assertFalse(script.findViewById(R.id.retry_button).isShown());
        SignedIn.save(viewer.getWindow().getDecorView(), "media-viewer-script-reloaded");

        press(header, PREVIOUS);
        // Steps back to the first chapter, which has no script.
        plays(fragment, "Morning Bells");
        press(viewer.getWindow().getDecorView(), R.id.audio_item);
        SignedIn.waitFor(() -> {
            drawer.computeScroll();
            return script.findViewById(R.id.message_view).isShown() && ((TextView) script.findViewById(R.id.message_view))
                    .getText().toString().equals(viewer.getString(R.string.media_script_unavailable));
        });
        // the message, without the second chapter's script
        assertEquals("", ((TextView) script.findViewById(R.id.title_view)).getText().toString());
        SignedIn.save(viewer.getWindow().getDecorView(), "media-viewer-no-script");
        // Closes the viewer through its controller at the end.
        close(controller);
    }
}
