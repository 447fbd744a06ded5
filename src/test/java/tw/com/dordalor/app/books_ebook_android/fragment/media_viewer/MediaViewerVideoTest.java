package tw.com.dordalor.app.books_ebook_android.fragment.media_viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.util.BookLayout;
import app.viewer3.PlaybackSession;
import host.MediaHost;
import host.MediaSessionRelay;
import host.SignedIn;
import host.StandInServer;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;
import start.Start;
import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivity;
import tw.com.dordalor.app.books_ebook_android.activity.media_viewer.MediaViewerActivity;
import tw.com.dordalor.app.books_ebook_android.activity.media_viewer.MediaViewerViewModel2;

import static org.robolectric.Shadows.shadowOf;

/**
 * The seeded video book (one five-second MP4 chapter), bought by the account: opened from its
 * bookcase row online (streamed from the stand-in), played, paused, sought and sped up from the
 * viewer's controls, paused from its notification's media session (whose tap opens the viewer), downloaded from the download card, then opened again from its row (the video
 * instructions first) and played from the file.
 */
@RunWith(Start.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {MediaSessionRelay.Sessions.class, MediaSessionRelay.Controls.class})
public class MediaViewerVideoTest {
    static final String VIDEO = "E080000001_video_normal", TITLE = "Harbour Lights";
    static final String SYNC = "user_data_update_worker_66d18b8def6149078b4d-843cba764c36";

    @Test
    public void theVideoBookStreamsPlaysAndDownloadsFromItsViewer() throws Exception {
        StandInServer.grant(SignedIn.ACCOUNT, VIDEO);
        MediaHost.playsFor(5000);
        MainActivity main = SignedIn.mainActivity();
        SignedIn.startWork(SYNC);
        SignedIn.waitFor(() -> main.getBookcaseFragment().bookList.getChildCount() == 3);
        ShadowStatFs.registerStats(main.getFilesDir(), 100_000, 50_000, 50_000);

        // Read now in the row's dialog: not on the device, it streams
        ActivityController<MediaViewerActivity> controller = MediaViewerTest.readNow(main, MediaViewerTest.row(main, TITLE));
        MediaViewerActivity viewer = controller.get();
        MediaViewerFragment fragment = MediaViewerTest.player(viewer);
        PlaybackSession player = fragment.getViewModel().getPlayer();
        assertTrue(player.playerManager.mediaInfo.url.startsWith(main.getString(R.string.host) + "files/" + VIDEO + "/video/chapter1.mp4"));
        assertEquals(BookLayout.VIDEO, fragment.getViewModel().getCurrentChapter().layout);

        // a video chapter: the player's surface, no audio cards and no sleep timer, its controls
        View root = viewer.getWindow().getDecorView();
        View header = ((RecyclerView) viewer.findViewById(R.id.recycler_view)).getChildAt(0);
        assertFalse(viewer.findViewById(R.id.btn_2).isShown());
        assertFalse(header.findViewById(R.id.caption_card).isShown());
        // a video waits for its play button (an audio book plays on opening)
        assertFalse(player.controls.isPlaying());
        MediaViewerTest.press(header, R.id.exo_play);
        assertTrue(player.controls.isPlaying());
        MediaViewerTest.press(header, R.id.exo_pause);
        assertFalse(player.controls.isPlaying());
        MediaViewerTest.press(header, R.id.exo_ffwd);
        assertEquals(5000, player.controls.getCurrentPosition());
        MediaViewerTest.press(header, R.id.exo_rew);
        assertEquals(0, player.controls.getCurrentPosition());
        // the book's only chapter: no chapter to skip to; the player's full-screen button turns the
        // viewer to landscape
        assertFalse(header.findViewById(MediaViewerTest.NEXT).isEnabled() || header.findViewById(MediaViewerTest.PREVIOUS).isEnabled());
        MediaViewerTest.press(fragment.playerView, R.id.rewind_button);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, viewer.getRequestedOrientation());
        MediaViewerTest.press(header, R.id.speed_card);
        MediaViewerTest.pick(fragment, "2.0x");
        assertEquals(2.0f, player.controls.getPlaybackParameters().speed, 0.001f);
        MediaViewerTest.press(header, R.id.exo_play);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // its notification shows the chapter; the media session's pause (the notification's and
        // the system's controls) pauses it
        MediaViewerService service = fragment.getViewModel().serviceBinder.service;
        NotificationManager notifications = viewer.getSystemService(NotificationManager.class);
        SignedIn.waitFor(() -> shadowOf(notifications).getNotification(service.instance) != null);
        assertEquals(TITLE, shadowOf(notifications).getNotification(service.instance).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        service.mediaSession.getController().getTransportControls().pause();
        SignedIn.waitFor(() -> !player.controls.isPlaying());
        // its tap opens the book's viewer
        shadowOf(notifications).getNotification(service.instance).contentIntent.send();
        Intent tap = shadowOf(viewer).getNextStartedActivity();
        assertEquals(MediaViewerActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(VIDEO, tap.getStringExtra(MediaViewerViewModel2.bookIdKey));
        assertTrue(player.controls.getCurrentPosition() >= 1000);
        SignedIn.save(root, "media-viewer-video");

        // the download card, then the row opens it from the device: the video instructions, then the player
        MediaViewerTest.download(viewer);
        MediaViewerTest.close(controller);
        assertTrue(MediaViewerTest.row(main, TITLE).performClick());
        ActivityController<MediaViewerActivity> again = MediaViewerTest.started(main);
        SignedIn.waitFor(() -> again.get().getSupportFragmentManager().findFragmentByTag(MediaViewerActivity.TAG_INSTRUCTIONS_DISPLAY) != null);
        SignedIn.save(again.get().getWindow().getDecorView(), "media-viewer-video-instructions");
        for (int page = 0; page < 3 && again.get().getSupportFragmentManager().findFragmentByTag(MediaViewerActivity.TAG_INSTRUCTIONS_DISPLAY) != null; page++) {
            MediaViewerTest.press(again.get().getWindow().getDecorView(), R.id.start_button);
        }
        MediaViewerTest.prepared(again);
        assertEquals(TITLE, MediaViewerTest.player(again.get()).getViewModel().getCurrentChapter().title);
        assertFalse(MediaViewerTest.player(again.get()).getViewModel().getPlayer().playerManager.mediaInfo.url.startsWith("http"));
        MediaViewerTest.close(again);
    }
}
