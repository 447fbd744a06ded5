package tw.com.dordalor.app.books_ebook_android.fragment.media_viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import host.SignedIn;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import start.Start;
import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.activity.media_viewer.MediaViewerActivity;
import tw.com.dordalor.app.books_ebook_android.fragment.viewer_book_info.ViewerBookInfoDialog;

/**
 * The media viewer's book info, from the audio book streamed from its bookcase row: the viewer's
 * book-info card opens the book-info dialog with the book's details; for a subscribed member the
 * review is due, so its button asks for the review (Play answers none under the host) and the
 * viewer goes back.
 */
@RunWith(Start.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaViewerBookInfoTest {

    static ViewerBookInfoDialog dialog(MediaViewerActivity viewer) {
        for (Fragment fragment : viewer.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ViewerBookInfoDialog && fragment.getView() != null) {
                return (ViewerBookInfoDialog) fragment;
            }
        }
        return null;
    }

    @Test
    public void theBookInfoCardShowsTheBookAndItsButtonAsksForTheReviewAndGoesBack() throws Exception {
        // The test's own call: the account subscribes to PLAN01 until tomorrow.
        Object server = Class.forName("host.StandInServer", true, ClassLoader.getSystemClassLoader()).getMethod("start").invoke(null);
        server.getClass().getMethod("subscribe", String.class, String.class, String.class).invoke(server, SignedIn.ACCOUNT, "PLAN01",
                OffsetDateTime.now(ZoneOffset.ofHours(8)).plusDays(1).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx")));
        MediaViewerActivity viewer = MediaViewerTest.stream(MediaViewerTest.bookcase()).get();

        MediaViewerTest.press(viewer.getWindow().getDecorView(), R.id.btn_5);
        SignedIn.waitFor(() -> dialog(viewer) != null);
        ViewerBookInfoDialog dialog = dialog(viewer);
        SignedIn.idleFor(1000);
        View root = dialog.requireView();
        SignedIn.save(root, "media-viewer-book-info");
        assertNotNull(SignedIn.find(root, "Book info"));
        assertNotNull(SignedIn.find(root, MediaViewerTest.BOOK));
        assertNotNull(SignedIn.find(root, "Author: Tomas Reyes"));
        // under its label, its format word (audio, bookFormat 1) and its size (80088 bytes)
        assertNotNull(SignedIn.find(root, "Audio book 78.2 KB"));
        assertNotNull(SignedIn.find(root, viewer.getString(R.string.book_detail_label_format)));
        // row 6: the publisher, under a media book's label
        assertEquals("Quiet Hours", ((TextView) root.findViewById(R.id.bookdetail_item_value_6)).getText().toString());
        assertEquals("Producer", ((TextView) root.findViewById(R.id.bookdetail_item_6)).getText().toString());
        assertFalse(root.findViewById(R.id.book_info_back_button).isShown());
        View button = root.findViewById(R.id.mark_book_unfinished_button);
        assertTrue(button.isShown());
        // the dialog takes the screen's width, and its last row stands above its buttons
        assertTrue(root.getWidth() > viewer.getWindow().getDecorView().getWidth() * 9 / 10);
        Rect version = new Rect(), close = new Rect();
        assertTrue(root.findViewById(R.id.bookdetail_item_value_8).getGlobalVisibleRect(version) && button.getGlobalVisibleRect(close));
        assertTrue(version.bottom <= close.top);
        assertFalse(((TextView) button).getText().toString().isEmpty());

        // the subscribed member's review is due once the dialog has read the stored plans
        SignedIn.waitFor(() -> dialog.getViewModel().analyticsTracker.shouldShowReviewPrompt());
        button.performClick();
        SignedIn.idleFor(500);
        assertTrue(viewer.isFinishing());
    }
}
