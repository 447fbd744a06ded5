package tw.com.dordalor.app.books_ebook_android.fragment.media_viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkManagerImpl;
import app.book.dialog.OpenBookDialog;
import app.dravevo.BookRepository2;
import app.dravevo.ServiceLocator;
import app.viewer3.PlaybackSession;
import host.SignedIn;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import start.Start;
import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivity;
import tw.com.dordalor.app.books_ebook_android.activity.media_viewer.MediaViewerActivity;
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListFragment;
import tw.com.dordalor.lib_cms_api.response.MemberBookNotesResponse;

/**
 * The media viewer's bookmarks, from its own cards: a bookmark added 2 s into the audio book's
 * first chapter, uploaded; the bookmark list's drawer opened on the second chapter, the bookmark
 * listed and tapped (the viewer's open-book dialog, Read now) back to its chapter and second; then
 * deleted from the list's row menu, and the deletion uploaded with the next upload that the viewer
 * queues (a pause).
 */
@RunWith(Start.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaViewerBookmarksTest {
    static final String UPLOAD = "user_data_upload_worker_1c1d4a16561b442f8d685d8fb3589e3a";

    /** The stand-in's bookmarks of the account: book, then " deleted" where deleted. */
    static List<String> standIn() {
        try {
            List<String> held = new ArrayList<>();
            for (MemberBookNotesResponse.Record r : ((BookRepository2) ServiceLocator.getFileStore(RuntimeEnvironment.getApplication()))
                    .remoteSource.getMemberBookNotes(50, null, null, null, null, 0, "asc", "Y").execute().body().getRecords()) {
                held.add(r.getType() + " " + r.getBookUniId() + (r.isDeleted() ? " deleted" : ""));
            }
            return held;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the upload that the app queued (it queues one on each saved change). */
    static void upload() throws Exception {
        WorkManagerImpl work = WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication());
        SignedIn.waitFor(() -> {
            try {
                return work.getWorkInfosForUniqueWork(UPLOAD).get().get(0).getState() == WorkInfo.State.ENQUEUED;
            } catch (Exception e) {
                return false;
            }
        });
        SignedIn.startWork(UPLOAD);
    }

    static View shownDialog(MediaViewerActivity viewer, String tag) throws InterruptedException {
        SignedIn.waitFor(() -> viewer.getSupportFragmentManager().findFragmentByTag(tag) != null);
        SignedIn.idleFor(300);
        return ((DialogFragment) viewer.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().getWindow().getDecorView();
    }

    @Test
    public void aBookmarkIsAddedListedJumpedToAndDeletedFromTheViewer() throws Exception {
        MainActivity main = MediaViewerTest.bookcase();
        ActivityController<MediaViewerActivity> controller = MediaViewerTest.stream(main);
        MediaViewerActivity viewer = controller.get();
        MediaViewerFragment fragment = MediaViewerTest.player(viewer);
        PlaybackSession player = fragment.getViewModel().getPlayer();
        View root = viewer.getWindow().getDecorView();
        View header = ((RecyclerView) viewer.findViewById(R.id.recycler_view)).getChildAt(0);

        // 2 s into the first chapter, the bookmark card
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        MediaViewerTest.press(header, R.id.exo_pause);
        assertTrue(player.controls.getCurrentPosition() >= 2000);
        MediaViewerTest.press(root, R.id.btn_2);
        SignedIn.waitFor(() -> "Bookmark added at 00:02".equals(ShadowToast.getTextOfLatestToast()));
        // stored under the book's name (the notes tab's row title), not its format
        assertEquals(MediaViewerTest.BOOK, ((app.book2.NoteEntity) java.util.concurrent.Executors.newSingleThreadExecutor().submit(() ->
                ((BookRepository2) ServiceLocator.getFileStore(RuntimeEnvironment.getApplication())).noteDao.loadAllNotes().get(0)).get()).bookName);
        upload();
        SignedIn.waitFor(() -> standIn().contains("bookmark " + "E070000001_audio_normal"));

        // on the next chapter, the bookmark list's card opens its drawer, which lists it
        MediaViewerTest.press(header, MediaViewerTest.NEXT);
        MediaViewerTest.plays(fragment, "Evening Bells");
        MediaViewerTest.press(root, R.id.btn_3);
        // the drawer slides on each frame that a device draws (computeScroll); the host draws none
        SignedIn.waitFor(() -> {
            viewer.drawerLayout.computeScroll();
            return viewer.drawerLayout.isDrawerVisible(Gravity.END);
        });
        NoteListFragment list = (NoteListFragment) viewer.getSupportFragmentManager().findFragmentByTag(MediaViewerActivity.TAG_NOTE_LIST);
        SignedIn.waitFor(() -> list.getAdapter().getItemCount() == 1 && list.binding.recyclerList.getChildCount() == 1);
        SignedIn.idleFor(500);
        SignedIn.save(root, "media-viewer-bookmarks");
        // its line: the time, the chapter (the note's chapter index) and the chapter's name
        SignedIn.find(list.binding.recyclerList, "0:02 · chapter 1 · Morning Bells");

        // its row: the open-book dialog, Read now, back to the first chapter at its second
        assertTrue(list.binding.recyclerList.getChildAt(0).performClick());
        SignedIn.waitFor(() -> {
            for (Fragment f : viewer.getSupportFragmentManager().getFragments()) {
                if (f instanceof OpenBookDialog && f.getView() != null) {
                    return true;
                }
            }
            return false;
        });
        for (Fragment f : viewer.getSupportFragmentManager().getFragments()) {
            if (f instanceof OpenBookDialog) {
                SignedIn.click(f.requireView(), viewer.getString(R.string.dialog_read_now));
            }
        }
        MediaViewerTest.plays(fragment, MediaViewerTest.BOOK);
        assertTrue(player.controls.getCurrentPosition() >= 2000);
        SignedIn.waitFor(() -> {
            viewer.drawerLayout.computeScroll();
            return !viewer.drawerLayout.isDrawerVisible(Gravity.END);
        });

        // deleted from the row's menu, confirmed; the next upload takes the deletion
        MediaViewerTest.press(root, R.id.btn_3);
        SignedIn.waitFor(() -> {
            viewer.drawerLayout.computeScroll();
            return viewer.drawerLayout.isDrawerVisible(Gravity.END);
        });
        // its Share (the audio book allows sharing): the chooser gets the bookmark's link, naming the book
        list.binding.recyclerList.getChildAt(0).findViewById(R.id.item_note_primary_button).performClick();
        SignedIn.click(shownDialog(viewer, NoteListFragment.TAG_ACTION_PICKER), "Share");
        SignedIn.idleFor(1000);
        android.content.Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertTrue(ShadowToast.getTextOfLatestToast(), chooser != null);
        String link = ((android.content.Intent) chooser.getParcelableExtra(android.content.Intent.EXTRA_INTENT)).getStringExtra(android.content.Intent.EXTRA_TEXT);
        assertTrue(link, link.contains("/share/bookmark/") && link.endsWith("utm_term=E070000001_audio_normal"));
        SignedIn.save(root, "media-viewer-bookmark-shared");
        list.binding.recyclerList.getChildAt(0).findViewById(R.id.item_note_primary_button).performClick();
        SignedIn.click(shownDialog(viewer, NoteListFragment.TAG_ACTION_PICKER), viewer.getString(R.string.text_delete));
        SignedIn.click(shownDialog(viewer, NoteListFragment.TAG_PROMPT_TO_DELETE), viewer.getString(R.string.text_ok));
        SignedIn.waitFor(() -> list.getAdapter().getItemCount() == 0);
        // a pause records the listening, which queues the next upload
        MediaViewerTest.press(header, R.id.exo_play);
        MediaViewerTest.press(header, R.id.exo_pause);
        upload();
        SignedIn.waitFor(() -> standIn().contains("bookmark " + "E070000001_audio_normal deleted"));
        MediaViewerTest.close(controller);
    }
}
