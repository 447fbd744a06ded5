package tw.com.dordalor.app.books_ebook_android.activity.epub_viewer;

import static host.SignedIn.click;
import static host.SignedIn.finger;
import static host.SignedIn.idleFor;
import static host.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tw.com.dordalor.app.books_ebook_android.activity.epub_viewer.EpubViewerThumbnailTest.rect;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkManagerImpl;
import app.book.dialog.OpenBookDialog;
import app.dispatch.EpubWebController;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import host.ScriptRecordingWebView;
import host.SignedIn;
import host.StartedServices;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import start.Start;
import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivity;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.tts.TTSPlayerService;
import viewer.ViewerFragment2;

/**
 * The bookcase's reader: the downloaded EPUB opened from the main screen, and each of its jobs
 * driven through the reader's own views and the _App bridge calls that its page makes, with the
 * arguments that ViewerPageTest sees the page make (Robolectric's WebView runs no script).
 */
@RunWith(Start.Runner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(shadows = {ScriptRecordingWebView.class, host.MediaSessionRelay.Sessions.class, host.MediaSessionRelay.Controls.class, host.PacedSpeech.class})
public class EpubViewerActivityTest {
    private static final String EPUB = "E050000001_reflowable_normal";
    private static final String UNIQUE = "epub_download_worker_76754e72193242d797567a4191359bcf." + EPUB;
    private static final String SYNC = "user_data_update_worker_66d18b8def6149078b4d-843cba764c36";
    private static final String TOC = "[{\"id\":\"OEBPS/chapter1.xhtml\",\"href\":\"OEBPS/chapter1.xhtml\",\"link\":\"OEBPS/chapter1.xhtml\","
            + "\"label\":\"The Lamp\",\"title\":\"The Lamp\",\"level\":0,\"spinePos\":0,\"cfi\":\"0/1\",\"subitems\":[]},{\"id\":\"OEBPS/chapter2.xhtml\","
            + "\"href\":\"OEBPS/chapter2.xhtml\",\"link\":\"OEBPS/chapter2.xhtml\",\"label\":\"The Storm\",\"title\":\"The Storm\",\"level\":0,\"spinePos\":1,\"cfi\":\"1/1\",\"subitems\":[]}]";
    private static final String PAGES = "[{\"id\":\"OEBPS/chapter1.xhtml\",\"page\":1,\"cfi\":\"0/1\",\"text\":\"The Lamp Every evening\",\"version\":0},"
            + "{\"id\":\"OEBPS/chapter1.xhtml\",\"page\":2,\"cfi\":\"0/2\",\"text\":\"the keeper climbed\",\"version\":0},"
            + "{\"id\":\"OEBPS/chapter2.xhtml\",\"page\":3,\"cfi\":\"1/1\",\"text\":\"The Storm One winter night\",\"version\":0}]";

    private org.robolectric.android.controller.ActivityController<EpubViewerActivity> screen;
    private static final String BOOKMARK = "{\"type\":\"bookmark\",\"action\":\"red\",\"cfi\":\"0:0\",\"chapter\":\"The Lamp\","
            + "\"page\":\"1/3\",\"color\":\"red\",\"highlight_text\":\"The Lamp Every evening\",\"text\":\"\"}";
    private static final String HIGHLIGHT = "{\"type\":\"highlight\",\"cfi\":\"0:32\",\"cfieven\":\"0:38\",\"chapter\":\"The Lamp\","
            + "\"page\":\"1/3\",\"highlight_text\":\"keeper\",\"text\":\"\",\"action\":\"green\",\"color\":\"green\"}";
    private static final String NOTED = "{\"type\":\"highlight\",\"cfi\":\"0:81\",\"cfieven\":\"0:87\",\"chapter\":\"The Lamp\","
            + "\"page\":\"1/3\",\"highlight_text\":\"passed\",\"text\":\"\",\"action\":\"annotate\",\"color\":\"yellow\"}";
    private static final String RESULTS = "[{\"cfi\":\"0:7\",\"text\":\"The Lamp Every evening the\",\"html\":\"\",\"end\":false},"
            + "{\"cfi\":\"0:77\",\"text\":\"d steps and lit the lamp. Ships passed in\",\"html\":\"\",\"end\":false},"
            + "{\"cfi\":\"\",\"text\":\"\",\"html\":\"\",\"end\":true}]";
    private MainActivity main;
    private EpubViewerActivity reader;
    private EpubViewerFragment fragment;
    private WebView web;
    private EpubWebController.JsBridge page;

    /** Signs in, downloads the EPUB and opens it from the main screen; the page loads and lays the book out. */
    private void open() throws Exception {
        MainActivity main = SignedIn.mainActivity();
        // the sync that sign-in queued, started as WorkManager's scheduler would, fills the bookcase
        SignedIn.startWork(SYNC);
        waitFor(() -> main.getBookcaseFragment().bookList.getChildCount() == 2);
        // the EPUB's row: its dialog's Read now downloads it (into free space); pressed again, it opens
        org.robolectric.shadows.ShadowStatFs.registerStats(main.getFilesDir(), 100_000, 50_000, 50_000);
        assertTrue(row(main).performClick());
        idleFor(1500);
        for (androidx.fragment.app.Fragment dialog : main.getSupportFragmentManager().getFragments()) {
            if (dialog instanceof OpenBookDialog) {
                click(dialog.requireView(), main.getString(tw.com.dordalor.app.books_ebook_android.R.string.dialog_read_now));
            }
        }
        SignedIn.startWork(UNIQUE);
        waitFor(() -> {
            try {
                return WorkManagerImpl.getInstance(main).getWorkInfosForUniqueWork(UNIQUE).get().get(0).getState() == WorkInfo.State.SUCCEEDED;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        idleFor(500);
        this.main = main;
        openFromRow();
    }

    /** Presses the downloaded EPUB's row; the reader that it starts comes up and its page loads the book. */
    private void openFromRow() throws Exception {
        openFromRow(null);
    }

    /** The same by a finger on the row; given a choice, the prompt of a newer place on another device is answered with it first. */
    private void openFromRow(String choice) throws Exception {
        SignedIn.touch(main.getWindow().getDecorView(), row(main));
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(EpubViewerActivity.class.getName(), intent.getComponent().getClassName());
        screen = Robolectric.buildActivity(EpubViewerActivity.class, intent).setup();
        reader = screen.get();
        idleFor(2000);
        readGuide(reader);
        fragment = reader.viewerFragment;
        app.dialog.TextDialogFragment prompt = (app.dialog.TextDialogFragment) fragment.getChildFragmentManager().findFragmentByTag("TextDialogFragment");
        assertEquals(choice != null, prompt != null);
        if (prompt != null) {
            View asked = prompt.requireDialog().getWindow().getDecorView();
            SignedIn.save(asked, "reader-remote-progress-prompt");
            String message = ((android.widget.TextView) SignedIn.find(asked, R.id.message)).getText().toString();
            assertTrue(message, message.matches("As of [-\\d]{10} [:\\d]{5}, another device has saved a newer reading position. Open from which device\\?"));
            SignedIn.find(asked, "This device");
            SignedIn.find(asked, "Other device");
            click(asked, choice);
        }
        web = fragment.jsBridge.webView;
        // The engine's part: the blank page, then the reader's page, finish loading.
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageFinished(web, "about:blank");
        SignedIn.idle();
        String index = shadowOf(web).getLastLoadedUrl();
        assertEquals("https://fake.viewer.example/(ASSETS)/epub/index.html", index);
        client.onPageFinished(web, index);
        idleFor(500);
        assertTrue(script(), script().startsWith("Viewer.init(") && script().contains("'https://fake.viewer.example/books/" + EPUB + "/'"));
        page = (EpubWebController.JsBridge) shadowOf(web).getJavascriptInterface("_App");
        page.onChangeTOC(TOC);
        page.onCalculationComplete(1, 3, true);
        page.setPageList(PAGES);
        page.onCalculation();
        page.onChangePage("The Lamp Every evening", "0/1", 1, 3);
        page.onToggleLoading(false);
        idleFor(1000);
    }

    /** The guide that the reader shows on a book's first open, read to its end as a user does. */
    static void readGuide(EpubViewerActivity reader) throws Exception {
        View screen = reader.getWindow().getDecorView();
        androidx.fragment.app.FragmentManager children = reader.viewerFragment.getChildFragmentManager();
        String tag = app.reader.ui.ViewerTutorialFragment.class.getSimpleName();
        if (children.findFragmentByTag(tag) != null) {
            SignedIn.save(screen, "reader-guide");
            // the guide stands over the reader's toolbar
            android.view.ViewGroup frame = (android.view.ViewGroup) screen.findViewById(R.id.toggle_group_container).getParent();
            assertEquals(frame.getChildCount() - 1, frame.indexOfChild(screen.findViewById(R.id.toggle_group_container)));
            for (int step = 0; step < 10 && !"Start reading".contentEquals(((android.widget.TextView) SignedIn.find(screen, R.id.start_button)).getText()); step++) {
                click(screen, "Next");
            }
            click(screen, "Start reading");
            waitFor(() -> children.findFragmentByTag(tag) == null);
        }
    }

    /** The page direction hint that the guide's end shows: no word of it over a control of the toolbar or the bars below. */
    static void hintClear(EpubViewerFragment fragment) {
        List<View> controls = new java.util.ArrayList<>(fragment.binding.toolbar.getTouchables());
        controls.addAll(fragment.contentFragment.requireView().getTouchables());
        for (View word : new View[] {fragment.brightnessFragment.binding.firstTextView, fragment.brightnessFragment.binding.secondTextView}) {
            android.graphics.Rect at = new android.graphics.Rect(), control = new android.graphics.Rect();
            assertTrue(word.getGlobalVisibleRect(at));
            for (View view : controls) {
                assertTrue(view + " under " + ((android.widget.TextView) word).getText(), !view.getGlobalVisibleRect(control) || !android.graphics.Rect.intersects(at, control));
            }
        }
    }

    /**
     * A tap on the page's middle slides the top bar away: the toolbar, the read-aloud button, the page indicator's
     * lines and the book's title leave the screen; a second tap brings them back whole, the title under the indicator.
     */
    static void topBar(EpubViewerFragment fragment, String png) throws Exception {
        View title = fragment.binding.rootLayout.findViewById(R.id.book_title_text);
        View[] bar = {fragment.binding.toolbar, fragment.binding.ttsButton, fragment.binding.titleView, fragment.binding.pageIndicator, title};
        for (int tap = 0; tap < 2; tap++) {
            tap(fragment, 0.5f);
            idleFor(300);
            SignedIn.save(fragment.jsBridge.webView.getRootView(), png + (tap == 0 ? "-hidden" : "-shown"));
            for (View view : bar) {
                assertTrue(view + " at " + rect(view), tap == 0 ? rect(view).bottom <= 0 : rect(view).top >= 0);
            }
        }
        assertTrue(whole(fragment.binding.toolbar) && whole(fragment.binding.pageIndicator) && whole(title));
        assertTrue(rect(title) + " under " + rect(fragment.binding.pageIndicator), rect(title).top >= rect(fragment.binding.pageIndicator).bottom);
    }

    /** The note editor that the reader shows, if any. */
    private app.ui.click.NoteEditDialogFragment editor() {
        for (androidx.fragment.app.Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (child instanceof app.ui.click.NoteEditDialogFragment) {
                return (app.ui.click.NoteEditDialogFragment) child;
            }
        }
        return null;
    }

    private static View row(MainActivity main) {
        androidx.recyclerview.widget.RecyclerView list = main.getBookcaseFragment().bookList;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if ("The Lighthouse Keeper".contentEquals(((android.widget.TextView) row.findViewById(tw.com.dordalor.app.books_ebook_android.R.id.textView_title)).getText())) {
                return row;
            }
        }
        throw new AssertionError("no row of the EPUB");
    }

    private String script() {
        return shadowOf(web).getLastEvaluatedJavascript();
    }

    /**
     * Presses a control of the settings sheet and reads the script that it handed the page, before the main
     * looper runs on: 300 ms after the last change the reader reloads the page (setSwipeEnabled), which on a slow
     * machine came between two presses spaced by click()'s idle, and its gotoPosition was then the last script.
     */
    private String press(View settings, String control) {
        SignedIn.press(settings, control);
        return script();
    }

    /** A finger at the middle of where the view stands on the screen, handed to the topmost window there. */
    private static void touch(View view, int action) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        long now = SystemClock.uptimeMillis();
        org.robolectric.shadows.ShadowUiAutomation.injectInputEvent(MotionEvent.obtain(now, now, action, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0));
    }

    private void tap(float x) throws InterruptedException {
        tap(fragment, x);
    }

    /** A tap on the reader's page at the share {@code x} of its width, half way down. */
    private static void tap(EpubViewerFragment fragment, float x) throws InterruptedException {
        WebView web = fragment.jsBridge.webView;
        long now = SystemClock.uptimeMillis();
        // the page's width as the reader measured it (EdgeDetector splits it in three)
        int width = fragment.getScreenSize().x > 0 ? fragment.getScreenSize().x : web.getWidth();
        float px = width * x, py = web.getHeight() / 2f;
        web.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, px, py, 0));
        web.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, px, py, 0));
        idleFor(200);
    }

    /** The drawer slid as on a device, which moves it on each frame that it draws (computeScroll); the host draws none. */
    static void slide(androidx.drawerlayout.widget.DrawerLayout drawer) throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            drawer.computeScroll();
            idleFor(50);
        }
    }

    /**
     * The settings sheet's brightness slider, between its two pictures: dragged on the sheet's window from a
     * quarter to three quarters of it, the screen's brightness (the system setting that it writes) follows.
     */
    static void slideBrightness(viewer.settings.ViewerSettingsFragment sheet, String png) throws Exception {
        View window = sheet.requireDialog().getWindow().getDecorView();
        com.google.android.material.slider.Slider slider = SignedIn.find(sheet.requireView(), R.id.viewer_setting_fixed_layout_slider);
        for (View shown : new View[] {SignedIn.find(sheet.requireView(), R.id.viewer_setting_fixed_layout_view_6), slider,
                SignedIn.find(sheet.requireView(), R.id.viewer_setting_fixed_layout_view_8)}) {
            assertTrue(shown + " shows whole", whole(shown) && shown.getWidth() > 0);
        }
        drag(window, slider, 0.25f, 10);
        SignedIn.save(window, png);
        int max = viewer.settings.LayoutSettingViewModel.maxScreenBrightness();
        int set = android.provider.Settings.System.getInt(window.getContext().getContentResolver(), android.provider.Settings.System.SCREEN_BRIGHTNESS, -1);
        assertTrue(set + " of " + max, set > max * 0.6 && set < max * 0.95);
        assertEquals(set, Math.round(slider.getValue()));
    }

    /** A finger on the window dragged along the slider from the share {@code from} of its width, by 0.05 a step. */
    private static void drag(View window, com.google.android.material.slider.Slider slider, float from, int steps) {
        int[] at = new int[2];
        slider.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i <= steps; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i < steps ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 50, action, at[0] + slider.getWidth() * (from + i * 0.05f), at[1] + slider.getHeight() / 2f, 0));
        }
        SignedIn.idle();
    }

    /**
     * The slider without the leave to write system settings (the host denies it, as a device does until the user allows
     * it): a drag asks for it, and the prompt's Confirm opens the system page that grants it to this app (which declares
     * it); then the host gives it.
     */
    private static void askBrightness(viewer.settings.ViewerSettingsFragment sheet) throws Exception {
        android.content.Context app = sheet.requireContext().getApplicationContext();
        assertTrue(java.util.Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions).contains(android.Manifest.permission.WRITE_SETTINGS));
        org.robolectric.shadows.ShadowAppOpsManager ops = shadowOf(app.getSystemService(android.app.AppOpsManager.class));
        ops.setMode(android.app.AppOpsManager.OPSTR_WRITE_SETTINGS, android.os.Process.myUid(), app.getOpPackageName(), android.app.AppOpsManager.MODE_ERRORED);
        com.google.android.material.slider.Slider slider = SignedIn.find(sheet.requireView(), R.id.viewer_setting_fixed_layout_slider);
        drag(sheet.requireDialog().getWindow().getDecorView(), slider, 0.1f, 4);
        androidx.fragment.app.DialogFragment prompt = (androidx.fragment.app.DialogFragment) sheet.getChildFragmentManager().findFragmentByTag("ViewerSettingsFragment");
        View asked = prompt.requireDialog().getWindow().getDecorView();
        SignedIn.save(asked, "reader-settings-brightness-prompt");
        SignedIn.find(asked, "Allow");
        SignedIn.find(asked, "Allow changing system settings to adjust the brightness");
        click(asked, "Confirm");
        Intent opened = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS, opened.getAction());
        assertEquals("package:tw.com.dordalor.app.books_ebook_android", opened.getDataString());
        ops.setMode(android.app.AppOpsManager.OPSTR_WRITE_SETTINGS, android.os.Process.myUid(), app.getOpPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
    }

    /** The action logs that the stand-in took (LogMemberActivity), as JSON. */
    private static String activityLogs(Object server) {
        try {
            return server.getClass().getMethod("activityLogs").invoke(server).toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Whether the view shows whole on its window's screen. */
    static boolean whole(View view) {
        android.graphics.Rect shown = new android.graphics.Rect();
        return view.getGlobalVisibleRect(shown) && view.getHeight() > 0 && shown.height() == view.getHeight();
    }

    /** Answers the page's last script that asked for a result (Viewer.getPageText()) with that text. */
    private void answerPageText(String text) {
        java.util.regex.Matcher call = java.util.regex.Pattern.compile("_App.onDispatchResult\\((\\d+), JSON.stringify\\(Viewer.getPageText\\(\\)\\)\\)")
                .matcher(String.join("\n", ScriptRecordingWebView.SCRIPTS));
        String id = null;
        while (call.find()) {
            id = call.group(1);
        }
        page.onDispatchResult(Integer.parseInt(id), org.json.JSONObject.quote(text));
    }

    /** Hands the started services their intents (the host's part) and tells whether the condition holds. */
    private static boolean delivered(java.util.function.BooleanSupplier done) {
        try {
            StartedServices.deliver();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return done.getAsBoolean();
    }

    /**
     * Read aloud from the bottom bar: the service (started as Android starts it) reads on from the
     * page shown with the device's speech engine (a page takes ten minutes), the reader follows its
     * pages, and its notification shows; the sleep timer set in the read-aloud sheet counts down on
     * the floating button and stops the reading; the notification's tap brings the reader back.
     */
    private void readAloud(ViewerFragment2 bar) throws Exception {
        // The device's part: the Google speech engine is installed.
        android.content.ComponentName engine = new android.content.ComponentName("com.google.android.tts", "com.google.android.tts.Engine");
        android.content.IntentFilter ttsFilter = new android.content.IntentFilter("android.intent.action.TTS_SERVICE");
        ttsFilter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(reader.getPackageManager()).addServiceIfNotPresent(engine);
        shadowOf(reader.getPackageManager()).addIntentFilterForService(engine, ttsFilter);
        ScriptRecordingWebView.SCRIPTS.clear();
        SignedIn.save(bar.requireView(), "reader-tts-bar");
        assertEquals(View.VISIBLE, bar.binding.skipButton.getVisibility());
        assertTrue(bar.binding.skipButton.performClick());
        // the service starts and takes the book's pages; the reader asks the page for its text
        waitFor(() -> delivered(() -> StartedServices.running(TTSPlayerService.class) != null));
        idleFor(300);
        StartedServices.deliver();
        answerPageText("the keeper climbed");
        waitFor(() -> delivered(() -> StartedServices.running(TTSPlayerService.class) != null
                && bar.readerViewModel.playingLive.getValue()));
        TTSPlayerService service = StartedServices.running(TTSPlayerService.class);
        assertEquals(List.of("the keeper climbed"), shadowOf(service.tts).getSpokenTextList());
        SignedIn.save(reader.getWindow().getDecorView(), "reader-tts-playing");
        // Its notification: the book's title, and Pause while it reads.
        android.app.NotificationManager notifications = reader.getSystemService(android.app.NotificationManager.class);
        for (int i = 0; i < 40 && shadowOf(notifications).getNotification(1) == null; i++) {
            idleFor(250);
        }
        android.app.Notification notification = shadowOf(notifications).getNotification(1);
        assertEquals("Pause", notification.actions[1].title);
        assertEquals("The Lighthouse Keeper", notification.extras.getString(android.app.Notification.EXTRA_TITLE));

        // The sleep timer: the floating read-aloud button opens the read-aloud sheet, whose 15 minutes
        // count down on the button.
        SignedIn.save(fragment.binding.ttsButton, "reader-tts-button");
        int reading = SignedIn.shade(fragment.binding.ttsButton.icon.getDrawable());
        assertTrue(fragment.binding.ttsButton.icon.performClick());
        idleFor(500);
        app.dispatch.ToggleGroupFragment ttsSheet = (app.dispatch.ToggleGroupFragment) fragment.getChildFragmentManager()
                .findFragmentByTag(app.dispatch.ToggleGroupFragment.class.getSimpleName());
        SignedIn.save(ttsSheet.requireView(), "reader-tts-sheet");
        // Back closes the sheet and the reader stays, reading on; the button opens the sheet again.
        reader.onBackPressed();
        idleFor(500);
        assertFalse(reader.isFinishing());
        assertEquals(null, fragment.getChildFragmentManager().findFragmentByTag(app.dispatch.ToggleGroupFragment.class.getSimpleName()));
        assertTrue(bar.readerViewModel.playingLive.getValue());
        SignedIn.save(reader.getWindow().getDecorView(), "reader-tts-sheet-back");
        assertTrue(fragment.binding.ttsButton.icon.performClick());
        idleFor(500);
        ttsSheet = (app.dispatch.ToggleGroupFragment) fragment.getChildFragmentManager()
                .findFragmentByTag(app.dispatch.ToggleGroupFragment.class.getSimpleName());
        // the choices in force marked from the start: 1.0×, no timer, Mandarin
        for (View choice : new View[] {ttsSheet.binding.zoomOutButton, ttsSheet.binding.lastPageButton, ttsSheet.binding.pauseButton}) {
            assertTrue(((android.widget.Checkable) choice).isChecked());
        }
        assertTrue(ttsSheet.binding.previousPageButton.performClick());
        waitFor(() -> delivered(() -> fragment.binding.ttsButton.label.getText().toString().matches("15:00|14:5\\d")));
        assertTrue(((android.widget.Checkable) ttsSheet.binding.previousPageButton).isChecked() && !((android.widget.Checkable) ttsSheet.binding.lastPageButton).isChecked());
        assertEquals(View.VISIBLE, fragment.binding.ttsButton.label.getVisibility());
        // Ten minutes on, the first page is read and the next one follows in the reader.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(10));
        waitFor(() -> delivered(() -> shadowOf(service.tts).getSpokenTextList().size() == 2));
        assertEquals("The Storm One winter night", shadowOf(service.tts).getLastSpokenText());
        assertTrue(ScriptRecordingWebView.SCRIPTS.toString(), ScriptRecordingWebView.SCRIPTS.contains("Viewer.gotoPage(\"3\")"));
        assertTrue(fragment.binding.ttsButton.label.getText().toString().matches("0[45]:\\d\\d"));
        SignedIn.save(fragment.binding.ttsButton, "reader-tts-timer");
        // At fifteen minutes the timer stops the reading mid-page.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(5));
        waitFor(() -> delivered(() -> !bar.readerViewModel.playingLive.getValue()));
        assertTrue(shadowOf(service.tts).isStopped());
        assertEquals(2, shadowOf(service.tts).getSpokenTextList().size());
        waitFor(() -> "00:00".contentEquals(fragment.binding.ttsButton.label.getText()));
        // the button turns from Pause to Play
        waitFor(() -> delivered(() -> SignedIn.shade(fragment.binding.ttsButton.icon.getDrawable()) != reading));
        SignedIn.save(fragment.binding.ttsButton, "reader-tts-stopped");
        // The read-aloud sheet, on its own background, scrolls to its Play/Pause and its Stop; Stop,
        // touched on the screen, takes the sheet away.
        View screenRoot = reader.getWindow().getDecorView();
        SignedIn.save(screenRoot, "reader-tts-sheet-top");
        assertEquals(255, ((android.graphics.drawable.ColorDrawable) ttsSheet.requireView().getBackground()).getAlpha());
        int[] sheetAt = new int[2];
        ttsSheet.requireView().getLocationInWindow(sheetAt);
        finger(screenRoot, screenRoot.getWidth() / 2f, sheetAt[1] + ttsSheet.requireView().getHeight() - 20, sheetAt[1] + 20);
        assertTrue(whole(ttsSheet.binding.playStateIcon));
        View stop = SignedIn.find(ttsSheet.requireView(), "Stop reading aloud");
        assertTrue(whole(stop));
        SignedIn.save(screenRoot, "reader-tts-sheet-end");
        SignedIn.touch(screenRoot, stop);
        idleFor(500);
        assertEquals(null, fragment.getChildFragmentManager().findFragmentByTag(app.dispatch.ToggleGroupFragment.class.getSimpleName()));

        // Back to the book: the notification's tap brings the reader's task to the front (the
        // system's task list, the host's part, has the reader on top of the app's task).
        android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
        task.id = reader.getTaskId();
        task.topActivity = reader.getComponentName();
        shadowOf(reader.getSystemService(android.app.ActivityManager.class)).setTasks(java.util.Collections.singletonList(task));
        notification = shadowOf(notifications).getNotification(1);
        notification.contentIntent.send();
        idleFor(300);
        assertEquals(null, shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // With the reader's task behind the main screen's, the same tap starts a reader in a task
        // of its own, on the book that read aloud reads.
        task.topActivity = main.getComponentName();
        notification.contentIntent.send();
        idleFor(300);
        Intent back = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EpubViewerActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        EpubViewerActivity again = Robolectric.buildActivity(EpubViewerActivity.class, back).create().get();
        assertEquals(EPUB, again.viewerFragment.bookId);
        assertEquals("The Lighthouse Keeper", again.getViewModel().book.publisherName);
    }

    /**
     * One run through the reader's jobs (each sign-in of the seeded account after the first in one
     * class finds its sync empty, so the jobs share one): pages by taps and keys, a bookmark and a
     * highlight stored, the in-book search, and the reading session saved on leaving.
     */
    @Test
    public void theDownloadedEpubOpensAndItsJobsWork() throws Exception {
        open();
        SignedIn.save(reader.getWindow().getDecorView(), "reader-page-1");
        hintClear(fragment);
        SignedIn.save(fragment.binding.toolbar, "reader-toolbar");
        topBar(fragment, "reader-top-bar");

        // Pages: a tap on the right turns forward, on the left back, the D-pad's right key forward.
        ViewerFragment2 bar = (ViewerFragment2) fragment.contentFragment;
        tap(0.9f);
        assertEquals("Viewer.clickNext()", script());
        page.onChangePage("the keeper climbed", "0/2", 2, 3);
        idleFor(300);
        assertEquals(2, bar.viewModel.currentPage);
        assertEquals("Pages 2/3", bar.viewModel.titleData.getValue());
        tap(0.1f);
        assertEquals("Viewer.clickPrevious()", script());
        reader.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals("Viewer.clickNext()", script());
        SignedIn.save(reader.getWindow().getDecorView(), "reader-page-2");

        // A bookmark: the toolbar's button asks the page, which has none here; red in the popup adds it.
        click(fragment.binding.toolbar, R.id.btn_book_mark);
        assertEquals("Viewer.checkBookmark( 0 )", script());
        page.onNewBookmark();
        idleFor(300);
        View popup = fragment.colorPopup.getContentView();
        assertTrue(fragment.colorPopup.isShowing());
        SignedIn.save(popup, "reader-bookmark-popup");
        click(popup, R.id.red_button);
        assertEquals("Viewer.setEditHighlight(\"red\")", script());
        page.onAddBookmark(BOOKMARK, "Viewer.onBookmarkAdded");
        // stored in Room under a new uuid, which the bridge keeps for the page
        waitFor(() -> page.bookmarks.size() == 1);
        assertTrue(page.bookmarks.values().iterator().next().toString().contains("\"color\":\"red\""));

        // A highlight: a selection brings the highlight popup; green adds it.
        page.onToggleNewActionMode(true);
        idleFor(300);
        View highlightPopup = fragment.highlightPopup.getContentView();
        assertTrue(fragment.highlightPopup.isShowing());
        SignedIn.save(highlightPopup, "reader-highlight-popup");
        click(highlightPopup, R.id.green_button);
        assertEquals("Viewer.setHighlight(\"green\")", script());
        page.onAddHighlight(HIGHLIGHT, "Viewer.onHighlightAdded");
        waitFor(() -> page.highlights.size() == 1);
        assertTrue(page.highlights.values().iterator().next().toString().contains("keeper"));

        // The mark tapped, its popup's Share: the page shares it (its onShareHighlight), and the chooser's link
        // names the highlight and, as the Notes tab's does, the book.
        page.onToggleActionMode(true, "green");
        idleFor(300);
        SignedIn.save(highlightPopup.getRootView(), "reader-highlight-share");
        click(highlightPopup, "Share");
        assertEquals("Viewer.setEditHighlight(\"share\")", script());
        String shared = page.highlights.keySet().iterator().next();
        page.onShareHighlight(shared);
        idleFor(300);
        Intent chooser = shadowOf(reader).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String link = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(link, link.contains("/annotation/" + shared + "?") && link.endsWith("utm_term=" + EPUB));

        // A highlight with a note: another selection, the popup's More, then Note; the page adds
        // it, the note editor opens on it, and the typed note is saved with it.
        page.onToggleNewActionMode(true);
        idleFor(300);
        click(highlightPopup, "More");
        SignedIn.save(highlightPopup, "reader-highlight-more");
        click(highlightPopup, "Note");
        assertEquals("Viewer.setHighlight(\"annotate\")", script());
        page.onAddHighlightAnnotate(NOTED, "Viewer.onHighlightAdded");
        waitFor(() -> page.highlights.size() == 2 && editor() != null);
        View editor = editor().requireDialog().getWindow().getDecorView();
        ((android.widget.EditText) editor.findViewById(R.id.noteEditText)).setText("ships in the dark");
        SignedIn.save(editor().requireView(), "reader-note-edit");
        click(editor, R.id.saveButton);
        waitFor(() -> editor() == null || editor().getChildFragmentManager().getFragments().size() > 0);
        if (editor() != null) {
            // the changed text: the editor asks whether to save it
            androidx.fragment.app.DialogFragment confirm = (androidx.fragment.app.DialogFragment) editor().getChildFragmentManager().getFragments().get(0);
            click(confirm.requireDialog().getWindow().getDecorView(), "Save");
        }
        waitFor(() -> editor() == null);
        String noted = page.highlights.entrySet().stream().filter(e -> e.getValue().toString().contains("passed")).findFirst().get().getKey();
        app.book.model2.NoteDO stored = (app.book.model2.NoteDO) ((app.dravevo.BookRepository) fragment.annotationRepository).getNote(noted)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).blockingGet();
        assertEquals("ships in the dark", tw.com.dordalor.app.books_ebook_android.model.NoteVO.fromDO(stored).contentText);

        // The in-book search: the toolbar's search, a word typed, the page's results listed, one picked.
        click(fragment.binding.toolbar, R.id.btn_book_search);
        app.search.ui.SearchFragment search = fragment.findSearchFragment();
        search.binding.inputField.setText("lamp");
        idleFor(300);
        assertEquals("Viewer.searchText(\"lamp\")", script());
        page.onSearchResult("lamp", RESULTS);
        idleFor(500);
        // the results that the panel lists: the end mark with no text is left out
        assertEquals(2, search.viewModel.results.size());
        assertEquals("0:77", ((app.search.ui.SearchFragment.Item) search.viewModel.results.get(1)).cfi);

        SignedIn.save(reader.getWindow().getDecorView(), "reader-search");
        // The panel's Close takes it away and shuts the drawer (its slide, which runs on the
        // display's frames, is ended at once: the host draws no frames).
        click(fragment.binding.navigationView, "Close");
        assertEquals(null, fragment.findSearchFragment());
        fragment.binding.drawerLayout.closeDrawer(5, false);
        idleFor(300);
        // Opened again (the drawer's slide ended at once), its Cancel drops the results and closes it too.
        click(fragment.binding.toolbar, R.id.btn_book_search);
        fragment.binding.drawerLayout.openDrawer(5, false);
        app.search.ui.SearchFragment again = fragment.findSearchFragment();
        again.binding.inputField.setText("ships");
        page.onSearchResult("ships", RESULTS);
        idleFor(500);
        assertEquals(2, again.viewModel.results.size());
        click(fragment.binding.navigationView, "Cancel");
        assertEquals(0, again.viewModel.results.size());
        assertEquals(null, fragment.findSearchFragment());
        fragment.binding.drawerLayout.closeDrawer(5, false);
        idleFor(300);

        // The floating controls: the page's sound played (its onPlayAudio) opens the floating
        // player over the reader (the overlay permission granted, the host's part) with that sound.
        // Its windows are placed by their gravity and sized as they ask, as Android's window manager does.
        System.setProperty("robolectric.windowManager.useRequestedSize", "true");
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        host.MediaHost.playsFor(60_000);
        page.onPlayAudio("https://fake.viewer.example/books/" + EPUB + "/OEBPS/audio/bell.wav", "", "");
        waitFor(() -> fragment.floatWindowService != null);
        tw.com.dordalor.app.books_ebook_android.epub_viewer.MediaFloatWindowService floating = fragment.floatWindowService;
        assertTrue(floating.mAudioPlayerView.srcPath.endsWith("bell.wav"));
        assertTrue(floating.mAudioPlayerView.isAttachedToWindow() && floating.Play_Pause_Button.isAttachedToWindow());
        // The screen with every window drawn where it stands: the player's rewind and forward, the Less/More beside them.
        android.graphics.Bitmap shot = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().getUiAutomation().takeScreenshot();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream("target/screens/reader-floating-player.png")) {
            shot.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // A finger on forward, through the windows (the topmost there takes it), presses forward and leaves the player
        // open; one on Less/More closes the player and another opens it again.
        View forward = floating.mAudioPlayerView.forwardButton;
        touch(forward, MotionEvent.ACTION_DOWN);
        assertTrue(forward.isPressed() && !floating.Expand_Button.isPressed());
        touch(forward, MotionEvent.ACTION_UP);
        idleFor(300);
        assertTrue(floating.mAudioPlayerView.isShown());
        for (int visibility : new int[] {View.GONE, View.VISIBLE}) {
            touch(floating.Expand_Button, MotionEvent.ACTION_DOWN);
            touch(floating.Expand_Button, MotionEvent.ACTION_UP);
            idleFor(300);
            assertEquals(visibility, floating.mAudioPlayerView.getVisibility());
        }
        // A finger's press at a quarter of the seek bar while the sound plays, through the windows, the main looper
        // running between its down and up (the down pauses the player), seeks to a quarter of the sound, which plays on.
        android.widget.SeekBar seekBar = floating.mAudioPlayerView.seekBar;
        assertTrue(floating.mAudioPlayerView.mediaPlayer.isPlaying());
        SignedIn.save(seekBar.getRootView(), "reader-floating-player-playing");
        int[] at = new int[2];
        seekBar.getLocationOnScreen(at);
        float x = at[0] + seekBar.getPaddingLeft() + (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight()) / 4f, y = at[1] + seekBar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        org.robolectric.shadows.ShadowUiAutomation.injectInputEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        idleFor(100);
        org.robolectric.shadows.ShadowUiAutomation.injectInputEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        SignedIn.idle();
        SignedIn.save(seekBar.getRootView(), "reader-floating-player-after");
        assertEquals(15_000, floating.mAudioPlayerView.mediaPlayer.getCurrentPosition(), 2_000);
        assertTrue(floating.mAudioPlayerView.mediaPlayer.isPlaying());
        // Less/More dragged 180 px by a finger (the button's window follows it, so the finger stays on the button) and
        // lifted there moves it and leaves the player open: a drag is no click.
        long down = SystemClock.uptimeMillis();
        for (int step = 0; step <= 10; step++) {
            MotionEvent drag = MotionEvent.obtain(down, down + step * 20, step == 0 ? MotionEvent.ACTION_DOWN : step == 10 ? MotionEvent.ACTION_UP
                    : MotionEvent.ACTION_MOVE, 600 - Math.min(step, 9) * 20, 600 + Math.min(step, 9) * 20, 0);
            drag.setLocation(floating.Expand_Button.getWidth() / 2f, floating.Expand_Button.getHeight() / 2f);
            floating.Expand_Button.dispatchTouchEvent(drag);
        }
        idleFor(300);
        assertEquals(View.VISIBLE, floating.mAudioPlayerView.getVisibility());
        System.clearProperty("robolectric.windowManager.useRequestedSize");

        // The page's film played (its onPlayVideo) opens the video dialog; a tap on the film hides its controls.
        page.onPlayVideo("https://fake.viewer.example/books/" + EPUB + "/OEBPS/video/sea.webm");
        waitFor(() -> app.dispatch.VideoPlayerDialogFragment.instance != null && app.dispatch.VideoPlayerDialogFragment.instance.playPauseButton != null
                && app.dispatch.VideoPlayerDialogFragment.instance.playPauseButton.isShown());
        app.dispatch.VideoPlayerDialogFragment film = app.dispatch.VideoPlayerDialogFragment.instance;
        SignedIn.save(film.videoView.getRootView(), "reader-video-player");
        touch(film.videoView, MotionEvent.ACTION_DOWN);
        idleFor(300);
        SignedIn.save(film.videoView.getRootView(), "reader-video-player-tapped");
        assertFalse(film.playPauseButton.isShown());
        film.replayButton.performClick();
        idleFor(300);
        // The page's picture tapped (its onDisplayImage) opens the picture dialog; its close button shows its picture and a finger on it shuts the dialog.
        page.onDisplayImage("https://fake.viewer.example/books/" + EPUB + "/OEBPS/images/lamp.png");
        idleFor(500);
        app.dispatch.CoverDialogFragment picture = (app.dispatch.CoverDialogFragment) reader.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof app.dispatch.CoverDialogFragment).findFirst().get();
        View pictureScreen = picture.requireDialog().getWindow().getDecorView();
        SignedIn.save(pictureScreen, "reader-picture");
        assertTrue(picture.closeButton.getDrawable() != null && whole(picture.closeButton));
        SignedIn.touch(pictureScreen, picture.closeButton);
        idleFor(300);
        assertFalse(picture.isAdded());

        // Settings: the toolbar's layout button opens the sheet; on its layout page a larger text,
        // the widest line spacing, a font and the black background are pressed, each handed to the page.
        click(fragment.binding.toolbar, R.id.btn_settings);
        assertEquals("Viewer.intoSetting()", script());
        viewer.settings.ViewerSettingsFragment sheet = fragment.findSettingFragment();
        View settings = sheet.requireView();
        assertEquals("Viewer.setTextAppearance(3, [0, 0, 0])", press(settings, "A+"));
        assertEquals("Viewer.setLineSpacing(3)", press(settings, "Line spacing 3"));
        assertEquals("Viewer.setFont(2)", press(settings, "Cursive"));
        // the rows below Cursive are reached by dragging them up, and Black is touched on the sheet's window
        View sheetWindow = sheet.requireDialog().getWindow().getDecorView();
        SignedIn.save(sheetWindow, "reader-settings-top");
        finger(sheetWindow, sheetWindow.getWidth() / 2f, sheetWindow.getHeight() - 20, 60);
        assertTrue(whole(SignedIn.find(settings, "Monospace")));
        SignedIn.touch(sheetWindow, SignedIn.find(settings, "Black"));
        assertEquals("Viewer.setBackgroundColor([0, 0, 0])", script());
        idleFor(500);
        SignedIn.save(sheetWindow, "reader-settings");
        // its last rows, dragged up: the brightness slider
        finger(sheetWindow, sheetWindow.getWidth() / 2f, sheetWindow.getHeight() - 20, 60);
        askBrightness(sheet);
        slideBrightness(sheet, "reader-settings-brightness");
        assertEquals(null, sheet.getChildFragmentManager().findFragmentByTag("ViewerSettingsFragment"));
        // The second tab, Reading mode: its ten buttons show their words whole, the last ones dragged up; Next on
        // left, then the book's direction, hand the page its turn.
        click(settings, "Reading mode");
        View mode = (View) SignedIn.find(settings, "Book's page direction").getParent();
        List<String> words = new java.util.ArrayList<>(List.of("Portrait", "Landscape", "Pages", "Scroll", "Single page", "Side by side",
                "Roll", "Book's page direction", "Next on left", "Next on right"));
        SignedIn.save(sheetWindow, "reader-settings-read-mode");
        words.removeIf(word -> whole(SignedIn.find(mode, word)));
        finger(sheetWindow, sheetWindow.getWidth() / 2f, sheetWindow.getHeight() - 20, 60);
        SignedIn.save(sheetWindow, "reader-settings-read-mode-end");
        words.removeIf(word -> whole(SignedIn.find(mode, word)));
        assertEquals(List.of(), words);
        assertEquals("Viewer.setNextType(\"left\")", press(mode, "Next on left"));
        assertEquals("Viewer.setNextType(\"default\")", press(mode, "Book's page direction"));
        sheet.dismiss();
        idleFor(300);

        readAloud(bar);

        // Leaving: the reading session is saved and uploaded.
        reader.onBackPressed();
        assertTrue(reader.isFinishing());
        screen.pause().stop();
        idleFor(1000);
        String save = "reading_record_save_worker_7f374d725d0f4c9289d8e271e7145c51";
        SignedIn.startWork(save);
        waitFor(() -> {
            try {
                return WorkManagerImpl.getInstance(reader).getWorkInfosForUniqueWork(save).get().get(0).getState().isFinished();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(WorkInfo.State.SUCCEEDED, WorkManagerImpl.getInstance(reader).getWorkInfosForUniqueWork(save).get().get(0).getState());
        // the save queued the upload of the reading records (PUT EBookPrivaDex)
        String upload = "user_data_upload_worker_1c1d4a16561b442f8d685d8fb3589e3a";
        SignedIn.startWork(upload);
        waitFor(() -> {
            try {
                return WorkManagerImpl.getInstance(reader).getWorkInfosForUniqueWork(upload).get().get(0).getState().isFinished();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(WorkInfo.State.SUCCEEDED, WorkManagerImpl.getInstance(reader).getWorkInfosForUniqueWork(upload).get().get(0).getState());
        // the stand-in holds the session of this book
        Object server = Class.forName("host.StandInServer", true, ClassLoader.getSystemClassLoader()).getMethod("start").invoke(null);
        String records = server.getClass().getMethod("readingRecords", String.class).invoke(server, SignedIn.ACCOUNT).toString();
        assertTrue(records, records.contains("\"book_uni_id\":\"" + EPUB + "\""));
        // the page turns were logged with the time spent on the page (LEAVE_PAGE), and uploaded
        SignedIn.startWork("tw.com.dordalor.app.books_ebook_android.worker.ActionLogUploadWorker");
        waitFor(() -> activityLogs(server).contains("\"LEAVE_PAGE\""));
        for (JsonElement log : JsonParser.parseString(activityLogs(server)).getAsJsonArray()) {
            if ("LEAVE_PAGE".equals(log.getAsJsonObject().get("action").getAsString())) {
                assertTrue(log.toString(), log.getAsJsonObject().get("duration").getAsLong() >= 0);
            }
        }
        screen.destroy();
        // the reader's leaving stops the read-aloud service
        waitFor(() -> delivered(() -> StartedServices.running(TTSPlayerService.class) == null));
        // and leaves no sleep timer's receiver registered
        assertTrue(shadowOf(reader.getApplication()).getReceiversForIntent(new Intent("broadcast_timer_millis")).isEmpty());

        // Reopened from the bookcase, the reader hands the page the settings kept: the text level,
        // font and black background in its init, white text and the line spacing once laid out.
        ScriptRecordingWebView.SCRIPTS.clear();
        openFromRow();
        List<String> scripts = ScriptRecordingWebView.SCRIPTS;
        assertTrue(scripts.toString(), scripts.stream().anyMatch(s -> s.startsWith("Viewer.init(1,[255, 255, 255],[0, 0, 0],")
                && s.endsWith(",true,3,3,'2')")));
        assertTrue(scripts.toString(), scripts.contains("Viewer.setTextAppearance(3, [255, 255, 255])"));
        assertTrue(scripts.toString(), scripts.contains("Viewer.setLineSpacing(3)"));
        SignedIn.save(reader.getWindow().getDecorView(), "reader-reopened");
        // Larger text again: the page lays the book out anew, the contents with the page list (as
        // ViewerPageTest sees), where chapter two now starts on page 4.
        click(fragment.binding.toolbar, R.id.btn_settings);
        click(fragment.findSettingFragment().requireView(), "A+");
        fragment.findSettingFragment().dismiss();
        idleFor(300);
        page.onChangeTOC(TOC);
        page.onCalculationComplete(1, 4, true);
        page.setPageList(PAGES.replace("{\"id\":\"OEBPS/chapter2.xhtml\",\"page\":3",
                "{\"id\":\"OEBPS/chapter1.xhtml\",\"page\":3,\"cfi\":\"0/3\",\"text\":\"lit the lamp\",\"version\":0},{\"id\":\"OEBPS/chapter2.xhtml\",\"page\":4"));
        page.onCalculation();
        page.onChangePage("The Lamp Every evening", "0/1", 1, 4);
        idleFor(500);
        // Contents: the toolbar's button opens the drawer on the book's chapters, under the drawer's
        // app bar titled for them; the bar's Close, touched on the screen, shuts the drawer
        View screenRoot = reader.getWindow().getDecorView();
        for (int open = 0; open < 2; open++) {
            click(fragment.binding.toolbar, R.id.btn_toc);
            slide(fragment.binding.drawerLayout);
            if (open == 0) {
                SignedIn.save(screenRoot, "reader-contents");
                // its second tab, the book's introduction, ends with the button that reports a problem
                app.book.viewer.BookTabsFragment tabs = (app.book.viewer.BookTabsFragment) fragment.getChildFragmentManager().findFragmentByTag(EpubViewerFragment.tagBookIntroductionHost);
                assertTrue(tabs.binding.tabLayout.getTabAt(1).view.performClick());
                idleFor(1500);
                SignedIn.save(screenRoot, "reader-contents-introduction");
                app.book.viewer.BookIntroPagerFragment intro = (app.book.viewer.BookIntroPagerFragment) tabs.getChildFragmentManager().getFragments().stream()
                        .filter(f -> f instanceof app.book.viewer.BookIntroPagerFragment).findFirst().get();
                assertEquals("Report a problem", intro.binding.actionButton.getText().toString());
                // under the cover, the book's author (seed's Mei Lin), not the cover's address
                intro.requireView().scrollTo(0, SignedIn.find(intro.requireView(), "Mei Lin").getTop());
                SignedIn.save(screenRoot, "reader-contents-introduction-author");
                assertTrue(tabs.binding.tabLayout.getTabAt(0).view.performClick());
                idleFor(500);
                assertEquals("Contents", fragment.binding.appBarLayout.titleView.getText().toString());
                assertTrue(whole(fragment.binding.appBarLayout.titleView));
                // the bar's navigation button, whose picture reads Close
                com.google.android.material.appbar.MaterialToolbar appBar = fragment.binding.appBarLayout.getToolbar();
                View close = java.util.stream.IntStream.range(0, appBar.getChildCount()).mapToObj(appBar::getChildAt)
                        .filter(v -> v instanceof android.widget.ImageButton).findFirst().get();
                assertTrue(whole(close));
                SignedIn.touch(screenRoot, close);
                slide(fragment.binding.drawerLayout);
                assertTrue(!fragment.binding.drawerLayout.isDrawerOpen(android.view.Gravity.RIGHT));
                assertEquals(null, fragment.getChildFragmentManager().findFragmentByTag(EpubViewerFragment.tagBookIntroductionHost));
                SignedIn.save(screenRoot, "reader-contents-closed");
            }
        }
        // its second chapter's row: the page goes to that chapter, and to no other page after it
        ScriptRecordingWebView.SCRIPTS.clear();
        click(fragment.binding.navigationView, "The Storm");
        assertEquals(List.of("Viewer.gotoLink(\"OEBPS\\/chapter2.xhtml\")", "Viewer.gotoPage(\"4\")"), ScriptRecordingWebView.SCRIPTS.subList(0, 2));
        fragment.binding.drawerLayout.closeDrawer(android.view.Gravity.RIGHT, false);
        idleFor(300);

        // The book's end: on the last page a turn onward makes the page post showBookEndPage, and
        // the book's info shows with Mark as finished, which stores the finish time and uploads it.
        page.onChangePage("The Storm One winter night", "1/1", 4, 4);
        idleFor(300);
        tap(0.9f);
        assertEquals("Viewer.clickNext()", script());
        page.epubLastPage(true);
        page.showBookEndPage();
        idleFor(500);
        app.book.viewer.BookIntroFragment end = (app.book.viewer.BookIntroFragment) fragment.getChildFragmentManager().findFragmentByTag("a");
        View prompt = end.requireView();
        SignedIn.save(end.requireDialog().getWindow().getDecorView(), "reader-book-end");
        // each row's value beside its label; the title and the last button show whole
        android.widget.TextView[] values = {end.contributorsText, end.illustratorsText, end.mediaByText, end.translatorsText, end.publisherText, end.releaseDateText, end.activitiesInfoText};
        String[] rows = {"Published \\d{4}-\\d{2}-\\d{2}", "ISBN 9780000000011", "Format EPUB流動版型/4 kB", "Device 手機、平板", "Publisher Harbour Press", "Version 1", "Category Fiction"};
        for (int i = 0; i < rows.length; i++) {
            String row = ((android.widget.TextView) ((android.view.ViewGroup) values[i].getParent()).getChildAt(0)).getText() + " " + values[i].getText();
            assertTrue(row, row.matches(rows[i]));
        }
        assertEquals("Mei Lin", end.authorsText.getText().toString());
        assertEquals("Reading", end.lastReadTitleText.getText().toString());
        for (View shown : new View[] {end.lastReadTitleText, end.markUnreadButton}) {
            android.graphics.Rect whole = new android.graphics.Rect();
            assertTrue(shown.getGlobalVisibleRect(whole) && whole.height() == shown.getHeight());
        }
        click(prompt, "Mark as finished");
        // stored, the prompt offers the other (the upload is queued then)
        waitFor(() -> end.markReadButton.isShown() && !end.markUnreadButton.isShown());
        SignedIn.startWork(upload);
        waitFor(() -> tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ReaderMediaTest.standInFinishTime() != null);
        SignedIn.save(end.requireDialog().getWindow().getDecorView(), "reader-book-finished");
        // Mark as not finished asks first; its confirm makes the book unfinished: the upload clears the finish time.
        click(prompt, "Mark as not finished");
        app.dialog.TextDialogFragment ask = (app.dialog.TextDialogFragment) end.getChildFragmentManager().getFragments().get(0);
        idleFor(300);
        SignedIn.save(ask.requireDialog().getWindow().getDecorView(), "reader-ask-not-finished");
        SignedIn.find(ask.requireDialog().getWindow().getDecorView(), "Mark this book as not finished?");
        click(ask.requireDialog().getWindow().getDecorView(), "Confirm");
        waitFor(() -> end.markUnreadButton.isShown() && !end.markReadButton.isShown());
        SignedIn.startWork(upload);
        waitFor(() -> tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ReaderMediaTest.standInFinishTime() == null);
        SignedIn.save(end.requireDialog().getWindow().getDecorView(), "reader-book-not-finished");
        // Share hands the book's address to the system's chooser; Close takes the prompt away.
        click(prompt, "Share");
        Intent share = shadowOf(reader).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).contains(EPUB));
        click(prompt, "Close");
        idleFor(300);
        assertEquals(null, fragment.getChildFragmentManager().findFragmentByTag("a"));
        // Left there and opened from the row again, the book opens at its end (1/1), where it was left.
        leave();
        ScriptRecordingWebView.SCRIPTS.clear();
        openFromRow();
        assertTrue(ScriptRecordingWebView.SCRIPTS.toString(), ScriptRecordingWebView.SCRIPTS.stream().anyMatch(s -> s.startsWith("Viewer.init(") && s.contains(",0,'1/1','")));
        page.onChangePage("The Storm One winter night", "1/1", 4, 4);
        idleFor(300);
        SignedIn.save(reader.getWindow().getDecorView(), "reader-reopened-at-end");

        // A tap on the left turns back to page 3 (0/3), where this device leaves the book; the upload sends that place.
        // Another device of the account then reads at page 2 (0/2), and the bookcase's pull brings its place. Opened
        // from the row, the reader asks: This device opens at 0/3 (left there, it asks again), Other device at 0/2,
        // where the book is left: no longer older, it opens there unasked.
        tap(0.1f);
        assertEquals("Viewer.clickPrevious()", script());
        page.onChangePage("lit the lamp", "0/3", 3, 4);
        idleFor(300);
        leave();
        SignedIn.startWork(upload);
        waitFor(() -> app.bookcase.BookcaseTest.works(upload).get(0).getState() == WorkInfo.State.SUCCEEDED);
        anotherDeviceReadsOn("0/2");
        for (String choice : new String[] {"This device", "Other device", null}) {
            ScriptRecordingWebView.SCRIPTS.clear();
            openFromRow(choice);
            boolean local = "This device".equals(choice);
            String cfi = local ? "0/3" : "0/2";
            assertTrue(ScriptRecordingWebView.SCRIPTS.toString(), ScriptRecordingWebView.SCRIPTS.stream().anyMatch(s -> s.startsWith("Viewer.init(") && s.contains(",0,'" + cfi + "','")));
            // the page shows that place
            page.onChangePage(local ? "lit the lamp" : "the keeper climbed", cfi, local ? 3 : 2, 4);
            idleFor(300);
            leave();
        }
        // Turned, the reader is built anew: the read-aloud bar's new controller replaces the old, whose receiver goes.
        openFromRow();
        android.content.BroadcastReceiver old = ((ViewerFragment2) fragment.contentFragment).readerViewModel.ttsPresenter.receiver;
        screen.recreate();
        idleFor(1000);
        assertFalse(shadowOf(reader.getApplication()).getReceiversForIntent(new Intent("broadcast_play")).contains(old));
        screen.pause().stop().destroy();
    }

    /** Back out of the reader, which saves the place left. */
    private void leave() throws Exception {
        reader.onBackPressed();
        screen.pause().stop();
        idleFor(1000);
        screen.destroy();
    }

    /**
     * Another device of the account posts a place of the EPUB to the stand-in as the app's progress upload does
     * (POST BookReadProgress), a second after this device's upload; then the bookcase's pull to refresh runs the sync.
     */
    private void anotherDeviceReadsOn(String cfi) throws Exception {
        app.cms.CmsApi api = ((app.dravevo.BookRepository2) app.dravevo.ServiceLocator.getFileStore(main)).remoteSource;
        String uploaded = api.listBookAndDrm(50, null, "N", 0, "asc", "Y", "w1", "1").execute().body().getRecords().stream()
                .filter(book -> EPUB.equals(book.getBookUniId())).findFirst().get().getItemInfo().getLastReadTime();
        anotherDevicePosts(api, EPUB, cfi, 66, app.dravevo.BookDataParser.parseTimestamp(uploaded) + 1000);
        long synced = app.sso.AuthRepository.loadMemberInfo(prefs.store.UserInfoPrefs.getInstance(main)).lastDataUpdateTime;
        main.getBookcaseFragment().refreshListener.onRefresh();
        String sync = WorkManagerImpl.getInstance(main).getWorkInfosForUniqueWork(SYNC).get().stream()
                .filter(info -> info.getState() == WorkInfo.State.ENQUEUED).findFirst().get().getId().toString();
        WorkManagerImpl.getInstance(main).startWork(new androidx.work.impl.StartStopToken(new androidx.work.impl.model.WorkGenerationalId(sync, 0)));
        waitFor(() -> app.sso.AuthRepository.loadMemberInfo(prefs.store.UserInfoPrefs.getInstance(main)).lastDataUpdateTime != synced);
        idleFor(1000);
    }

    /** Another device of the account posts a book's place read at that time, as the app's progress upload sends it (POST BookReadProgress). */
    public static void anotherDevicePosts(app.cms.CmsApi api, String book, String cfi, int percentage, long time) throws Exception {
        tw.com.dordalor.lib_cms_api.request.BookReadProgressRequestBody.Record record = new tw.com.dordalor.lib_cms_api.request.BookReadProgressRequestBody.Record();
        record.bookUniId = book;
        record.percentage = percentage;
        record.lastLoc = cfi;
        record.lastReadTime = record.updateTime = app.dravevo.BookDataParser.formatDateTime(time);
        tw.com.dordalor.lib_cms_api.request.BookReadProgressRequestBody body = new tw.com.dordalor.lib_cms_api.request.BookReadProgressRequestBody();
        body.records = List.of(record);
        assertTrue(api.postBookReadProgress(body).execute().body().isSuccessful());
    }
}
