package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer;

import static tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityTest.PAGE_1;
import static tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityTest.PAGE_2;
import static tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityTest.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import androidx.fragment.app.DialogFragment;
import host.MediaHost;
import host.ScriptRecordingWebView;
import host.SignedIn;
import host.BoundServiceStarts;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.annotation.GraphicsMode;
import start.Start;
import tw.com.dordalor.app.books_ebook_android.R;

/**
 * What the seed EPUB's page holds besides text, from the page's messages as viewer.js posts them
 * (its picture double-tapped, its sound and film clicked) and the reader's own buttons, and the
 * prompt shown when the reader turns on past the book's last page.
 */
@RunWith(Start.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ScriptRecordingWebView.class, host.MediaSessionRelay.Sessions.class, host.MediaSessionRelay.Controls.class, host.PacedSpeech.class})
public class Epub3ReaderMediaTest {
    private static final String BOOK = "\"https://app.reader.example/book/OEBPS/";

    /** The window of the dialog shown under that tag, once it shows. */
    private static View dialog(Epub3ViewerActivity reader, String tag) {
        DialogFragment shown = (DialogFragment) reader.getSupportFragmentManager().findFragmentByTag("Epub3ViewerActivity." + tag);
        return shown == null || shown.getDialog() == null || !shown.getDialog().isShowing() ? null : shown.getDialog().getWindow().getDecorView();
    }

    /** The picture's ground (its file's #E0A030, as the decoder and scaling leave it). */
    private static boolean orange(int pixel) {
        return Color.red(pixel) > 0xC0 && Color.green(pixel) > 0x80 && Color.green(pixel) < 0xC0 && Color.blue(pixel) < 0x60;
    }

    private static boolean shows(View root, String text) {
        try {
            return SignedIn.find(root, text) != null;
        } catch (AssertionError notShown) {
            return false;
        }
    }

    /** The finish time that the stand-in holds for the seed's EPUB. */
    public static String standInFinishTime() {
        try {
            app.cms.CmsApi api = ((app.dravevo.BookRepository2) app.dravevo.ServiceLocator.getFileStore(org.robolectric.RuntimeEnvironment.getApplication())).remoteSource;
            return api.listBookAndDrm(50, null, "N", 0, "asc", "Y", "w1", "1").execute().body().getRecords().stream()
                    .filter(book -> Epub3ViewerActivityTest.EPUB.equals(book.getBookUniId())).findFirst().orElseThrow(AssertionError::new)
                    .getItemInfo().getFinishTime();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The page's media clicked: the reader prepares it, and the toolbar's player button opens its player. */
    private static View play(Epub3ViewerActivity reader, boolean video, String file, String tag) throws Exception {
        post(reader, "onOpenMedia", "{\"isVideo\":" + video + ",\"mediaUrl\":" + BOOK + file + "\"}");
        post(reader, "onTouch", "[160,200]");
        SignedIn.waitFor(() -> BoundServiceStarts.deliver() && reader.binding.firstButton.isShown());
        // Over the toolbar it shows its word and the untinted play picture, and a finger on it opens the player.
        View screen = reader.getWindow().getDecorView(), button = SignedIn.find(screen, "Media player");
        assertEquals(SignedIn.shade(reader.getDrawable(R.drawable.ic_baseline_play_arrow_24)), SignedIn.shade(reader.binding.firstButton.getIcon()));
        SignedIn.save(screen, "epub3-player-button-" + (video ? "film" : "sound"));
        SignedIn.touch(screen, button);
        SignedIn.waitFor(() -> dialog(reader, tag) != null);
        return dialog(reader, tag);
    }

    /** Presses the read-aloud notification's action of that word, as posted (its own PendingIntent), once it shows. */
    private static void notificationAction(Epub3ViewerActivity reader, String word) throws Exception {
        android.app.Notification.Action[] pressed = new android.app.Notification.Action[1];
        SignedIn.waitFor(() -> shadowOf(reader.getSystemService(android.app.NotificationManager.class)).getAllNotifications().stream()
                .filter(posted -> posted.actions != null).flatMap(posted -> java.util.Arrays.stream(posted.actions))
                .filter(action -> word.contentEquals(action.title)).peek(action -> pressed[0] = action).findFirst().isPresent());
        pressed[0].actionIntent.send();
        SignedIn.waitFor(BoundServiceStarts::deliver);
    }

    /** The reading spans queued for upload (WorkManager starts none under the host, so each stays listed). */
    private static int readingSpans() throws Exception {
        return androidx.work.impl.WorkManagerImpl.getInstance(org.robolectric.RuntimeEnvironment.getApplication())
                .getWorkInfosByTag("reading_record_save_worker_7f374d725d0f4c9289d8e271e7145c51").get().size();
    }

    private static boolean displayed(String cfi) {
        return ScriptRecordingWebView.SCRIPTS.stream().anyMatch(script -> script.contains(cfi));
    }

    @Test
    public void aPictureItsSoundAndFilmAndTheLastPagePrompt() throws Exception {
        MediaHost.playsFor(1000);
        org.robolectric.android.controller.ActivityController<Epub3ViewerActivity> shown = Epub3ViewerActivityTest.open(Epub3ViewerActivityTest.signInAndDownload());
        Epub3ViewerActivity reader = shown.get();
        Epub3ViewerActivityTest.bookShown(reader, PAGE_1, "1");
        Epub3ViewerActivityTest.readTutorial(reader);

        // The picture double-tapped: it shows alone, decoded from the downloaded book.
        post(reader, "onDoubleTapImage", BOOK + "images/lamp.png\"");
        SignedIn.waitFor(() -> dialog(reader, "TAG_EPUB_IMAGE") != null);
        ImageView picture = dialog(reader, "TAG_EPUB_IMAGE").findViewById(R.id.icon_view);
        SignedIn.waitFor(() -> picture.getDrawable() instanceof BitmapDrawable && orange(((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(0, 0)));
        SignedIn.save(dialog(reader, "TAG_EPUB_IMAGE"), "epub3-image");
        SignedIn.click(dialog(reader, "TAG_EPUB_IMAGE"), "Close");
        SignedIn.waitFor(() -> dialog(reader, "TAG_EPUB_IMAGE") == null);

        // The sound, then the film: each opens its player.
        SignedIn.save(play(reader, false, "audio/bell.wav", "TAG_EPUB_AUDIO_PLAYER"), "epub3-audio-player");
        SignedIn.save(play(reader, true, "video/sea.webm", "TAG_EPUB_VIDEO_PLAYER"), "epub3-video-player");

        // Read aloud: the controller's button, with the device's speech engine installed, reads the
        // page shown (a page takes ten minutes), its notification posts, and the next page follows.
        android.content.ComponentName engine = new android.content.ComponentName("com.google.android.tts", "com.google.android.tts.Engine");
        android.content.IntentFilter ttsFilter = new android.content.IntentFilter("android.intent.action.TTS_SERVICE");
        ttsFilter.addCategory(android.content.Intent.CATEGORY_DEFAULT);
        shadowOf(reader.getPackageManager()).addServiceIfNotPresent(engine);
        shadowOf(reader.getPackageManager()).addIntentFilterForService(engine, ttsFilter);
        ShadowTextToSpeech.addLanguageAvailability(java.util.Locale.TAIWAN);
        View screen = reader.getWindow().getDecorView();
        if (!Epub3ViewerActivity.Companion.getControllerFragment(reader).isVisible()) {
            post(reader, "onTouch", "[160,200]");
        }
        SignedIn.click(screen, "Read aloud");
        SignedIn.waitFor(() -> BoundServiceStarts.deliver() && ShadowTextToSpeech.getLastTextToSpeechInstance() != null
                && "The Lamp Every evening".equals(shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText()));
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        SignedIn.waitFor(() -> reader.binding.cardView.isShown()
                && !shadowOf(reader.getSystemService(android.app.NotificationManager.class)).getAllNotifications().isEmpty());
        SignedIn.save(screen, "epub3-tts-reading");
        int reading = SignedIn.shade(reader.binding.secondButton.getIcon());
        // The notification, posted again on each tick of the sleep timer, alerts only the first time.
        android.app.Notification aloud = shadowOf(reader.getSystemService(android.app.NotificationManager.class)).getAllNotifications().stream()
                .filter(posted -> posted.actions != null && java.util.Arrays.stream(posted.actions).anyMatch(action -> "Pause".contentEquals(action.title)))
                .findFirst().orElseThrow(AssertionError::new);
        assertTrue((aloud.flags & android.app.Notification.FLAG_ONLY_ALERT_ONCE) != 0);
        // With the reader in the background, the notification's Pause queues the reading span at once, and its Play
        // starts the next span, which the next Pause queues; the reader then shows again, reading.
        // (the screens that the sign-in left under the reader stop too, as the Home button stops them all).
        androidx.lifecycle.LifecycleRegistry app = (androidx.lifecycle.LifecycleRegistry) androidx.lifecycle.ProcessLifecycleOwner.get().getLifecycle();
        shown.pause().stop();
        app.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP);
        assertFalse(snackbar.SnackbarUtils.isActive());
        int spans = readingSpans();
        notificationAction(reader, "Pause");
        SignedIn.waitFor(speech::isStopped);
        assertEquals(spans + 1, readingSpans());
        notificationAction(reader, "Play");
        SignedIn.waitFor(() -> !speech.isStopped());
        notificationAction(reader, "Pause");
        SignedIn.waitFor(speech::isStopped);
        assertEquals(spans + 2, readingSpans());
        notificationAction(reader, "Play");
        SignedIn.waitFor(() -> !speech.isStopped());
        shown.restart().resume();
        app.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_RESUME);
        // The notification's buttons: Pause stops the speech (the card's button turns from Pause to Play);
        // Next shows the next page, Previous the first again, and Play reads it.
        notificationAction(reader, "Pause");
        SignedIn.waitFor(() -> speech.isStopped() && SignedIn.shade(reader.binding.secondButton.getIcon()) != reading);
        int paused = SignedIn.shade(reader.binding.secondButton.getIcon());
        SignedIn.save(reader.binding.cardView, "epub3-tts-paused");
        ScriptRecordingWebView.SCRIPTS.clear();
        notificationAction(reader, "Next");
        SignedIn.waitFor(() -> displayed(PAGE_2) && speech.isStopped());
        notificationAction(reader, "Previous");
        SignedIn.waitFor(() -> displayed(PAGE_1));
        speech.clearLastSpokenText();
        notificationAction(reader, "Play");
        SignedIn.waitFor(() -> "The Lamp Every evening".equals(speech.getLastSpokenText()) && !speech.isStopped());
        // The card opens the read-aloud sheet: a faster speed, Mandarin and a sleep timer of 15 minutes (shown on the card).
        reader.binding.secondButton.performClick();
        SignedIn.waitFor(() -> dialog(reader, "EPUB_TTS_CONTROLLER") != null);
        View sheet = dialog(reader, "EPUB_TTS_CONTROLLER");
        SignedIn.click(sheet, "Speed 1.2×");
        SignedIn.waitFor(() -> BoundServiceStarts.deliver() && ((host.PacedSpeech) speech).rate == 1.2f && !speech.isStopped());
        SignedIn.click(sheet, "Mandarin");
        SignedIn.waitFor(() -> java.util.Locale.TAIWAN.equals(speech.getCurrentLanguage()) && !speech.isStopped());
        SignedIn.click(sheet, "Stop after 15 minutes");
        SignedIn.waitFor(() -> "15:00".contentEquals(reader.binding.titleText.getText()) || "14:59".contentEquals(reader.binding.titleText.getText()));
        // Each marked choice pressed again stays marked (below) and in force.
        for (String word : new String[] {"Speed 1.2×", "Mandarin", "Stop after 15 minutes"}) {
            SignedIn.click(sheet, word);
        }
        SignedIn.save((View) sheet.findViewById(R.id.toggle_button).getParent(), "epub3-tts-sheet"); // the whole sheet, as it scrolls
        for (int group : new int[] {R.id.fragment_epub_tts_controller_first_toggle_group, R.id.fragment_epub_tts_controller_second_toggle_group,
                R.id.fragment_epub_tts_controller_third_toggle_group}) {
            assertEquals(1, ((com.google.android.material.button.MaterialButtonToggleGroup) sheet.findViewById(group)).getCheckedButtonIds().size());
        }
        // Its play button pauses, and again reads on.
        sheet.findViewById(R.id.confirm_button).performClick();
        SignedIn.waitFor(() -> BoundServiceStarts.deliver() && speech.isStopped());
        sheet.findViewById(R.id.confirm_button).performClick();
        SignedIn.waitFor(() -> BoundServiceStarts.deliver() && !speech.isStopped());
        // Its last row asks for the speech engine on the store.
        SignedIn.click(sheet, "Get the speech engine");
        android.content.Intent store = shadowOf(reader).getNextStartedActivity();
        assertEquals("com.android.vending", store.getPackage());
        assertEquals("https://play.google.com/store/apps/details?id=com.google.android.tts", store.getDataString());
        ((DialogFragment) reader.getSupportFragmentManager().findFragmentByTag("Epub3ViewerActivity.EPUB_TTS_CONTROLLER")).getDialog().onBackPressed();
        SignedIn.waitFor(() -> dialog(reader, "EPUB_TTS_CONTROLLER") == null);
        // The page read (a page takes ten minutes), the next one follows; the timer then stops the reading.
        ScriptRecordingWebView.SCRIPTS.clear();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(10));
        SignedIn.waitFor(() -> BoundServiceStarts.deliver() && "Ships passed in the dark".equals(speech.getLastSpokenText()));
        SignedIn.waitFor(() -> displayed(PAGE_2));
        // At its end the reading pauses: the card shows Play, and the sheet's play reads the page on, the timer set again.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(5));
        SignedIn.waitFor(() -> speech.isStopped() && SignedIn.shade(reader.binding.secondButton.getIcon()) == paused);
        SignedIn.save(reader.binding.cardView, "epub3-tts-timer-ended");
        reader.binding.secondButton.performClick();
        SignedIn.waitFor(() -> dialog(reader, "EPUB_TTS_CONTROLLER") != null);
        View again = dialog(reader, "EPUB_TTS_CONTROLLER");
        speech.clearLastSpokenText();
        again.findViewById(R.id.confirm_button).performClick();
        SignedIn.waitFor(() -> BoundServiceStarts.deliver() && !speech.isStopped() && "Ships passed in the dark".equals(speech.getLastSpokenText())
                && ("15:00".contentEquals(reader.binding.titleText.getText()) || "14:59".contentEquals(reader.binding.titleText.getText())));
        SignedIn.save(reader.binding.cardView, "epub3-tts-read-on");
        // The sheet's close stops read aloud.
        again.findViewById(R.id.toggle_button).performClick();
        SignedIn.waitFor(() -> BoundServiceStarts.deliver() && !reader.binding.cardView.isShown() && dialog(reader, "EPUB_TTS_CONTROLLER") == null);

        // On the last page a turn onwards shows the last-page prompt with the book's summary.
        post(reader, "onChangePage", "{\"cfi\":\"" + PAGE_2 + "\",\"chapter\":\"The Lamp\",\"page\":\"2\",\"previewText\":\"Ships passed\",\"progress\":1.0}");
        post(reader, "onLocatedLastPage", "true");
        ScriptRecordingWebView.SCRIPTS.clear();
        post(reader, "onSwipe", "false");
        SignedIn.waitFor(() -> dialog(reader, "TAG_EPUB_LAST_PAGE_PROMPT") != null);
        View prompt = dialog(reader, "TAG_EPUB_LAST_PAGE_PROMPT");
        SignedIn.waitFor(() -> ScriptRecordingWebView.SCRIPTS.contains("Viewer.forceNextPage()") && prompt.findViewById(R.id.fragment_epub_book_summary_first_button) != null);
        // An unfinished book's prompt offers Mark as finished, which is stored and uploaded; then it offers the other.
        SignedIn.find(prompt, "Mark as finished");
        assertFalse(shows(prompt, "Mark as not finished"));
        SignedIn.save(prompt, "epub3-last-page-prompt");
        SignedIn.click(prompt, "Mark as finished");
        SignedIn.startWork("user_data_upload_worker_1c1d4a16561b442f8d685d8fb3589e3a");
        SignedIn.waitFor(() -> standInFinishTime() != null);
        SignedIn.waitFor(() -> shows(prompt, "Mark as not finished") && !shows(prompt, "Mark as finished"));
        // Mark as not finished asks first; confirmed, the upload clears the finish time on the stand-in.
        SignedIn.click(prompt, "Mark as not finished");
        androidx.fragment.app.Fragment summary = ((DialogFragment) reader.getSupportFragmentManager().findFragmentByTag("Epub3ViewerActivity.TAG_EPUB_LAST_PAGE_PROMPT"))
                .getChildFragmentManager().findFragmentByTag("EpubLastPagePromptFragment.TAG_BOOK_SUMMARY");
        DialogFragment[] ask = new DialogFragment[1];
        SignedIn.waitFor(() -> (ask[0] = (DialogFragment) summary.getChildFragmentManager().findFragmentByTag("EpubBookSummaryFragment.TAG_PROMPT_TO_MAKE_BOOK_UNFINISHED")) != null
                && ask[0].getDialog() != null && ask[0].getDialog().isShowing());
        SignedIn.find(ask[0].getDialog().getWindow().getDecorView(), "Mark this book as not finished?");
        SignedIn.save(ask[0].getDialog().getWindow().getDecorView(), "epub3-ask-not-finished");
        SignedIn.click(ask[0].getDialog().getWindow().getDecorView(), "Confirm");
        SignedIn.startWork("user_data_upload_worker_1c1d4a16561b442f8d685d8fb3589e3a");
        SignedIn.waitFor(() -> standInFinishTime() == null && shows(prompt, "Mark as finished"));
        // Share hands the book's page to the chooser; Report a problem opens the report page about this book.
        while (shadowOf(reader).getNextStartedActivity() != null) { }
        SignedIn.click(prompt, "Share");
        android.content.Intent share = shadowOf(reader).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_CHOOSER, share.getAction());
        android.content.Intent sent = share.getParcelableExtra(android.content.Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(android.content.Intent.EXTRA_TEXT), sent.getStringExtra(android.content.Intent.EXTRA_TEXT).contains("/" + Epub3ViewerActivityTest.EPUB + "?"));
        SignedIn.click(prompt, "Report a problem");
        SignedIn.waitFor(() -> shadowOf(reader).peekNextStartedActivity() != null);
        android.content.Intent report = shadowOf(reader).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, report.getAction());
        assertTrue(report.getDataString(), report.getData().getQueryParameter("description").contains("book=" + Epub3ViewerActivityTest.EPUB + " "));
        // Close leaves the prompt.
        SignedIn.click(prompt, "Close");
        SignedIn.waitFor(() -> dialog(reader, "TAG_EPUB_LAST_PAGE_PROMPT") == null);
    }
}
