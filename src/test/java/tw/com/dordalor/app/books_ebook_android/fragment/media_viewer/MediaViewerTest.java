package tw.com.dordalor.app.books_ebook_android.fragment.media_viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkManagerImpl;
import app.action.picker.ActionPickerFragment;
import app.bookcase.BookcaseTest;
import app.book.dialog.OpenBookDialog;
import app.viewer3.PlaybackSession;
import com.google.android.exoplayer2.Player;
import com.google.android.material.card.MaterialCardView;
import host.MediaHost;
import host.SignedIn;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import start.Start;
import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivity;
import tw.com.dordalor.app.books_ebook_android.activity.media_viewer.MediaViewerActivity;
import tw.com.dordalor.app.books_ebook_android.model.ChapterVO;

/**
 * The media viewer with the seeded audio book (two five-second chapters, the second with a
 * script), from the signed-in main screen: the book opened online from its bookcase row (streamed
 * from the stand-in), downloaded from the viewer's download card, then opened again from its row. The viewer's own controls drive the program's MediaViewerService (bound as Android
 * binds it) and its player; ExoPlayer is a stand-in that plays through Android's MediaPlayer.
 */
@RunWith(Start.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaViewerTest {
    static final String MEDIA = "tw.com.dordalor.app.books_ebook_android.worker.MediaDownloadWorker";
    static final String BOOK = "Morning Bells";
    /** The control row's chapter buttons: their ids stand swapped (see MediaViewerFragment). */
    static final int NEXT = R.id.previous_button, PREVIOUS = R.id.next_button;

    /** The main screen once the sync that sign-in queued has filled the bookcase. */
    static MainActivity bookcase() throws Exception {
        MediaHost.playsFor(5000);
        MainActivity main = BookcaseTest.bookcase();
        // the device's free space, which the download asks for
        ShadowStatFs.registerStats(main.getFilesDir(), 100_000, 50_000, 50_000);
        return main;
    }

    static View row(MainActivity main) {
        return row(main, BOOK);
    }

    static View row(MainActivity main, String title) {
        RecyclerView list = main.getBookcaseFragment().bookList;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.textView_title)).getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * The row's open-book dialog: Read now opens the book, not on the device, online; the viewer
     * prepares its chapter from the stand-in's address of the file.
     */
    static ActivityController<MediaViewerActivity> stream(MainActivity main) throws Exception {
        ActivityController<MediaViewerActivity> viewer = readNow(main, row(main));
        assertTrue(player(viewer.get()).getViewModel().getPlayer().playerManager.mediaInfo.url
                .startsWith(main.getString(R.string.host) + "files/E070000001_audio_normal/"));
        return viewer;
    }

    /** A book's row, then Read now in its open-book dialog: the viewer that it starts, prepared. */
    static ActivityController<MediaViewerActivity> readNow(MainActivity main, View row) throws Exception {
        assertTrue(row.performClick());
        SignedIn.idleFor(1500);
        OpenBookDialog dialog = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            dialog = fragment instanceof OpenBookDialog ? (OpenBookDialog) fragment : dialog;
        }
        assertNotNull(dialog);
        SignedIn.click(dialog.requireView(), main.getString(R.string.dialog_read_now));
        return prepared(started(main));
    }

    /** The viewer's download card: the book's download runs. */
    static void download(MediaViewerActivity viewer) throws Exception {
        press(viewer.getWindow().getDecorView(), R.id.btn_6);
        SignedIn.startWork(MEDIA);
        WorkManagerImpl work = WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication());
        SignedIn.waitFor(() -> {
            try {
                return work.getWorkInfosForUniqueWork(MEDIA).get().get(0).getState() == WorkInfo.State.SUCCEEDED;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /** The downloaded book's row: the main screen starts the viewer. */
    static ActivityController<MediaViewerActivity> start(MainActivity main) throws Exception {
        assertTrue(row(main).performClick());
        return started(main);
    }

    /** The viewer that the main screen started. */
    static ActivityController<MediaViewerActivity> started(MainActivity main) throws Exception {
        SignedIn.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MediaViewerActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MediaViewerActivity.class, intent).setup();
    }

    /** The viewer once its player has prepared the chapter. */
    static ActivityController<MediaViewerActivity> prepared(ActivityController<MediaViewerActivity> viewer) throws Exception {
        for (int i = 0; i < 300 && (player(viewer.get()) == null || player(viewer.get()).getViewModel().getPlayer() == null
                || player(viewer.get()).getViewModel().getPlayer().controls.getDuration() != 5000); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(20);
        }
        assertEquals(5000, player(viewer.get()).getViewModel().getPlayer().controls.getDuration());
        return viewer;
    }

    static MediaViewerFragment player(MediaViewerActivity viewer) {
        return (MediaViewerFragment) viewer.getSupportFragmentManager().findFragmentByTag(MediaViewerActivity.TAG_MEDIA_VIEWER_PLAYER);
    }

    /** Waits until the viewer's chapter is the titled one and the player has prepared its file. */
    static void plays(MediaViewerFragment fragment, String title) throws Exception {
        SignedIn.waitFor(() -> {
            ChapterVO chapter = fragment.getViewModel().getCurrentChapter();
            PlaybackSession player = fragment.getViewModel().getPlayer();
            return chapter != null && title.equals(chapter.title) && player.playerManager.mediaInfo != null
                    && chapter.uniId.equals(player.playerManager.mediaInfo.chapterNo)
                    && player.controls.getPlaybackState() == Player.STATE_READY;
        });
    }

    /** Presses an enabled, shown control, then runs the main looper 100 ms of the player's time. */
    static void press(View root, int id) {
        View view = root.findViewById(id);
        assertTrue(view.isShown() && view.isEnabled());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Picks a row of the picker that a control of the viewer opened. */
    static void pick(MediaViewerFragment fragment, String label) throws Exception {
        SignedIn.idleFor(300);
        ActionPickerFragment picker = null;
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            picker = child instanceof ActionPickerFragment ? (ActionPickerFragment) child : picker;
        }
        assertNotNull(picker);
        SignedIn.save(picker.requireView(), "media-viewer-picker-" + label.replaceAll("\\W", ""));
        View row = SignedIn.find(picker.requireView(), label);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        assertTrue(row.performClick());
        SignedIn.idleFor(300);
    }

    @Test
    public void theDownloadedAudioBookPlaysPausesSeeksSkipsChaptersAndComesBackWhereItWasLeft() throws Exception {
        MainActivity main = bookcase();
        ActivityController<MediaViewerActivity> controller = stream(main);
        MediaViewerActivity viewer = controller.get();
        download(viewer);
        SignedIn.waitFor(() -> (BOOK + " downloaded").equals(ShadowToast.getTextOfLatestToast()));
        MediaViewerFragment fragment = player(viewer);
        PlaybackSession player = fragment.getViewModel().getPlayer();
        RecyclerView list = viewer.findViewById(R.id.recycler_view);
        View header = list.getChildAt(0);
        // the book plays on opening; its control row, then its two chapters
        assertTrue(player.controls.isPlaying());
        press(header, R.id.exo_pause);
        assertFalse(player.controls.isPlaying());
        SignedIn.save(viewer.getWindow().getDecorView(), "media-viewer-opened");
        // the player view's titles and buttons stand above its picture, not on it
        Rect titles = new Rect(), picture = new Rect();
        assertTrue(fragment.controlViews.rootLayout.getGlobalVisibleRect(titles) && fragment.playerView.getVideoSurfaceView().getGlobalVisibleRect(picture));
        assertFalse(Rect.intersects(titles, picture));
        assertEquals(3, list.getChildCount());
        assertEquals(BOOK, ((TextView) list.getChildAt(1).findViewById(R.id.title_text)).getText().toString());
        assertEquals("Evening Bells", ((TextView) list.getChildAt(2).findViewById(R.id.title_text)).getText().toString());
        assertEquals("00:05", ((TextView) list.getChildAt(2).findViewById(R.id.duration_text)).getText().toString());
        // the last chapter's row shows whole, above the chapter line
        Rect last = new Rect();
        assertTrue(list.getChildAt(2).getGlobalVisibleRect(last) && last.height() == list.getChildAt(2).getHeight());
        // the playing chapter's row is marked, the other not
        assertTrue(((MaterialCardView) list.getChildAt(1).findViewById(R.id.card)).isChecked());
        assertFalse(((MaterialCardView) list.getChildAt(2).findViewById(R.id.card)).isChecked());

        // next and previous chapter, and a chapter's row
        press(header, NEXT);
        plays(fragment, "Evening Bells");
        // the player's full-screen button turns the viewer to landscape
        press(fragment.playerView, R.id.rewind_button);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, viewer.getRequestedOrientation());
        assertEquals("Evening Bells", ((TextView) header.findViewById(R.id.remaining_text)).getText().toString());
        assertFalse(header.findViewById(NEXT).isEnabled());
        // the player view's own previous chapter button (its ids stand swapped as the row's)
        press(fragment.playerView, PREVIOUS);
        plays(fragment, BOOK);
        SignedIn.touch(viewer.getWindow().getDecorView(), list.getChildAt(2));
        plays(fragment, "Evening Bells");
        SignedIn.idleFor(300);
        assertTrue(((MaterialCardView) list.getChildAt(2).findViewById(R.id.card)).isChecked());
        assertFalse(((MaterialCardView) list.getChildAt(1).findViewById(R.id.card)).isChecked());
        SignedIn.save(viewer.getWindow().getDecorView(), "media-viewer-chapter-marked");
        press(header, PREVIOUS);
        plays(fragment, BOOK);

        // paused still: seek forward and back, then play on 2.5 s
        assertFalse(player.controls.isPlaying());
        press(header, R.id.exo_ffwd);
        assertEquals(5000, player.controls.getCurrentPosition());
        press(header, R.id.exo_rew);
        assertEquals(0, player.controls.getCurrentPosition());
        press(header, R.id.exo_play);
        assertTrue(player.controls.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        press(header, R.id.exo_pause);
        assertFalse(player.controls.isPlaying());
        assertTrue(player.controls.getCurrentPosition() >= 2500);

        // the speed picker: 1.5x goes to the player and the control row
        press(header, R.id.speed_card);
        SignedIn.idleFor(300);
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (child instanceof ActionPickerFragment) {
                SignedIn.find(child.requireView(), "Playback speed");
            }
        }
        pick(fragment, "1.5x");
        assertEquals(1.5f, player.controls.getPlaybackParameters().speed, 0.001f);
        assertEquals("1.5x", ((TextView) header.findViewById(R.id.elapsed_text)).getText().toString());

        // the sleep timer: set, shown, cleared
        press(header, R.id.caption_card);
        SignedIn.idleFor(300);
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (child instanceof ActionPickerFragment) {
                SignedIn.find(child.requireView(), "Sleep timer");
            }
        }
        pick(fragment, viewer.getString(R.string.epub_viewer_media_viewer_play_and_pause_countdown, 15L));
        assertTrue(viewer.findViewById(R.id.card_timer).isShown());
        assertTrue(((TextView) viewer.findViewById(R.id.tv_status)).getText().toString().startsWith("1"));
        SignedIn.save(viewer.getWindow().getDecorView(), "media-viewer-sleep-timer");
        press(header, R.id.caption_card);
        pick(fragment, viewer.getString(R.string.epub_viewer_none_use));
        assertFalse(viewer.findViewById(R.id.card_timer).isShown());

        // the play mode card: in order, then repeat all (either way wraps), then repeat one
        TextView mode = header.findViewById(R.id.chapter_text);
        assertEquals(viewer.getString(R.string.play_mode_sequential), mode.getText().toString());
        press(header, R.id.lock_card);
        assertEquals(viewer.getString(R.string.play_mode_repeat_all), mode.getText().toString());
        assertTrue(header.findViewById(NEXT).isEnabled() && header.findViewById(PREVIOUS).isEnabled());
        press(header, R.id.lock_card);
        assertEquals(viewer.getString(R.string.play_mode_repeat_one), mode.getText().toString());
        assertTrue(header.findViewById(NEXT).isEnabled());
        assertFalse(header.findViewById(PREVIOUS).isEnabled());
        // the sleep timer runs out while the chapter repeats: the player pauses, the timer card
        // hides; while it counts, the notification shows the time left
        press(header, R.id.caption_card);
        SignedIn.idleFor(300);
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (child instanceof ActionPickerFragment) {
                SignedIn.find(child.requireView(), "Sleep timer");
            }
        }
        pick(fragment, viewer.getString(R.string.epub_viewer_media_viewer_play_and_pause_countdown, 15L));
        press(header, R.id.exo_play);
        MediaViewerService service = fragment.getViewModel().serviceBinder.service;
        NotificationManager notifications = viewer.getSystemService(NotificationManager.class);
        SignedIn.waitFor(() -> shadowOf(notifications).getNotification(service.instance) != null);
        assertEquals("Pauses in 14:59", String.valueOf(shadowOf(notifications).getNotification(service.instance).extras
                .getCharSequence(Notification.EXTRA_SUB_TEXT)));
        // 15 minutes of the player's time: the chapter plays on, repeated, to the last minute
        boolean playedInTheLastMinute = false;
        for (int second = 1; second <= 15 * 60 + 2; second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // a repeat reloads the chapter off the main thread: a little real time for it
            for (int i = 0; i < 25 && !player.controls.isPlaying() && service.sleepTimerSubject.getValue() > 0; i++) {
                Thread.sleep(2);
                shadowOf(Looper.getMainLooper()).idle();
            }
            playedInTheLastMinute |= second > 14 * 60 && second < 15 * 60 - 1 && player.controls.isPlaying();
        }
        assertTrue(playedInTheLastMinute);
        SignedIn.idleFor(5000);
        assertFalse(player.controls.isPlaying());
        assertFalse(viewer.findViewById(R.id.card_timer).isShown());
        // repeat all (in order, then repeat all): the last chapter's end plays the first
        press(header, R.id.lock_card);
        press(header, R.id.lock_card);
        press(header, NEXT);
        plays(fragment, "Evening Bells");
        press(header, R.id.exo_play);
        press(header, R.id.exo_ffwd);
        plays(fragment, BOOK);
        press(header, R.id.exo_pause);
        press(header, R.id.lock_card);
        press(header, R.id.lock_card);
        assertEquals(viewer.getString(R.string.play_mode_sequential), mode.getText().toString());

        // the next chapter played on 2.5 s, then closed with the close card: the book opens again
        // at that chapter and position
        press(header, NEXT);
        plays(fragment, "Evening Bells");
        press(header, R.id.exo_play);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        press(header, R.id.exo_pause);
        close(controller);
        // opened at an audio chapter, the viewer shows the audio instructions first (once): their
        // two pages, then the player
        ActivityController<MediaViewerActivity> again = start(main);
        SignedIn.waitFor(() -> again.get().getSupportFragmentManager().findFragmentByTag(MediaViewerActivity.TAG_INSTRUCTIONS_DISPLAY) != null);
        SignedIn.save(again.get().getWindow().getDecorView(), "media-viewer-instructions");
        press(again.get().getWindow().getDecorView(), R.id.start_button);
        press(again.get().getWindow().getDecorView(), R.id.start_button);
        prepared(again);
        assertEquals("Evening Bells", player(again.get()).getViewModel().getCurrentChapter().title);
        // played from the downloaded file now
        assertFalse(player(again.get()).getViewModel().getPlayer().playerManager.mediaInfo.url.startsWith("http"));
        assertTrue(player(again.get()).getViewModel().getPlayer().controls.getCurrentPosition() >= 2000);
        close(again);
    }

    /** The viewer's close card; the main screen comes back with no book open. */
    static void close(ActivityController<MediaViewerActivity> viewer) throws Exception {
        press(viewer.get().getWindow().getDecorView(), R.id.btn_1);
        assertTrue(viewer.get().isFinishing());
        viewer.pause().stop().destroy();
        SignedIn.idleFor(1500);
    }
}
