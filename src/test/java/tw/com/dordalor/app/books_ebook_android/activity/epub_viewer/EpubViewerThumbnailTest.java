package tw.com.dordalor.app.books_ebook_android.activity.epub_viewer;

import static host.SignedIn.click;
import static host.SignedIn.idleFor;
import static host.SignedIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkManagerImpl;
import app.book.dialog.OpenBookDialog;
import app.dispatch.EpubWebController;
import com.google.android.material.button.MaterialButton;
import host.ScriptRecordingWebView;
import host.SignedIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import reader.view.ThumbnailItem;
import start.Start;
import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivity;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.widget.ThumbnailContainer;
import viewer.ViewerFragment;
import viewer.settings.ViewerSettingsFragment;

/**
 * The bookcase reader's thumbnail bar: a fixed-layout book, bought (the stand-in's grant), is
 * downloaded from its bookcase row with its THUMBNAIL folder, opened, and its bar shows a picture
 * of each page; a picture pressed turns the page to it.
 */
@RunWith(Start.Runner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(shadows = ScriptRecordingWebView.class)
public class EpubViewerThumbnailTest {
    private static final String BOOK = "E050000003_fixedlayout_normal";
    private static final String UNIQUE = "epub_download_worker_76754e72193242d797567a4191359bcf." + BOOK;
    private static final String PAGES = "[{\"id\":\"OEBPS/page1.xhtml\",\"page\":1,\"cfi\":\"0/1\",\"text\":\"The Red Boat\",\"version\":0},"
            + "{\"id\":\"OEBPS/page2.xhtml\",\"page\":2,\"cfi\":\"1/1\",\"text\":\"The Green Boat\",\"version\":0},"
            + "{\"id\":\"OEBPS/page3.xhtml\",\"page\":3,\"cfi\":\"2/1\",\"text\":\"The Blue Boat\",\"version\":0}]";
    private static final String TOC = "[{\"id\":\"OEBPS/page1.xhtml\",\"link\":\"OEBPS/page1.xhtml\",\"title\":\"The Red Boat\",\"level\":0,\"cfi\":\"0/1\"},"
            + "{\"id\":\"OEBPS/page2.xhtml\",\"link\":\"OEBPS/page2.xhtml\",\"title\":\"The Green Boat\",\"level\":0,\"cfi\":\"1/1\"},"
            + "{\"id\":\"OEBPS/page3.xhtml\",\"link\":\"OEBPS/page3.xhtml\",\"title\":\"The Blue Boat\",\"level\":0,\"cfi\":\"2/1\"}]";

    @Test
    public void theThumbnailBarShowsEachPageAndTurnsToThePressedOne() throws Exception {
        // The account has bought the book.
        MainActivity main = SignedIn.mainActivityWithBook(BOOK);
        // Its row's Read now downloads it, with the thumbnails' archive unpacked into THUMBNAIL.
        org.robolectric.shadows.ShadowStatFs.registerStats(main.getFilesDir(), 100_000, 50_000, 50_000);
        assertTrue(row(main).performClick());
        idleFor(1500);
        for (androidx.fragment.app.Fragment dialog : main.getSupportFragmentManager().getFragments()) {
            if (dialog instanceof OpenBookDialog) {
                click(dialog.requireView(), main.getString(R.string.dialog_read_now));
            }
        }
        SignedIn.startWork(UNIQUE);
        waitFor(() -> state(main) == WorkInfo.State.SUCCEEDED);
        idleFor(500);

        // Pressed again, the row opens the reader; the page loads and lays the three pages out.
        assertTrue(row(main).performClick());
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<EpubViewerActivity> readerScreen = Robolectric.buildActivity(EpubViewerActivity.class, intent).setup();
        EpubViewerActivity reader = readerScreen.get();
        idleFor(2000);
        EpubViewerActivityTest.readGuide(reader);
        WebView web = reader.viewerFragment.jsBridge.webView;
        load(web);
        EpubWebController.JsBridge page = (EpubWebController.JsBridge) shadowOf(web).getJavascriptInterface("_App");
        page.onCalculationComplete(1, 3, true);
        page.setPageList(PAGES);
        page.onCalculation();
        page.onChangePage("The Red Boat", "0/1", 1, 3);
        page.onToggleLoading(false);
        idleFor(1000);
        // Loaded, the reader hands the page its settings (Viewer.reload) and its place again
        // (Viewer.gotoLink): the page lays the pages out and shows that place.
        assertTrue(ScriptRecordingWebView.SCRIPTS.contains("Viewer.reload(\"true\")"));
        page.onChangeTOC(TOC);
        page.onCalculationComplete(1, 3, true);
        page.setPageList(PAGES);
        page.onCalculation();
        page.onChangePage("The Red Boat", "0/1", 1, 3);
        page.onChangePage("The Red Boat", "0/1", 1, 3);
        idleFor(500);

        // The bar's button opens the strip: one picture a page, numbered.
        ViewerFragment bar = (ViewerFragment) reader.viewerFragment.contentFragment;
        ThumbnailContainer strip = bar.thumbnailContainer;
        assertTrue(bar.binding.closeButton.isEnabled());
        assertTrue(bar.binding.closeButton.performClick());
        idleFor(300);
        // the frame drawn (the strip lays its pictures out again as it draws)
        SignedIn.save(reader.getWindow().getDecorView(), "reader-thumbnails-opening");
        idleFor(1000);
        assertEquals(3, strip.wheelView.itemsLayout.getChildCount());
        ThumbnailItem third = (ThumbnailItem) strip.wheelView.itemsLayout.getChildAt(2);
        assertEquals("3", third.pageLabel.getText().toString());
        waitFor(() -> third.image.getDrawable() != null);
        SignedIn.save(reader.getWindow().getDecorView(), "reader-thumbnails");
        EpubViewerActivityTest.hintClear(reader.viewerFragment);
        EpubViewerActivityTest.topBar(reader.viewerFragment, "reader-fixed-top-bar");

        // The third touched where it stands on the screen: the page is sent to its place, and the strip marks it.
        SignedIn.touch(reader.getWindow().getDecorView(), third);
        idleFor(300);
        assertEquals("Viewer.gotoLink(\"2\\/1\")", shadowOf(web).getLastEvaluatedJavascript());
        page.onChangePage("The Blue Boat", "2/1", 3, 3);
        idleFor(500);
        assertEquals("Pages 3/3", reader.viewerFragment.binding.pageIndicator.getText().toString());
        assertEquals("The Blue Boat", reader.viewerFragment.binding.titleView.getText().toString());
        assertEquals("The Blue Boat", bar.binding.timeView.getText().toString());
        assertTrue(third.isSelected());
        SignedIn.save(reader.getWindow().getDecorView(), "reader-thumbnail-page-3");

        // The second touched, then Previous position: the page goes back to the third's place.
        ThumbnailItem second = (ThumbnailItem) strip.wheelView.itemsLayout.getChildAt(1);
        SignedIn.touch(reader.getWindow().getDecorView(), second);
        idleFor(300);
        assertEquals("Viewer.gotoLink(\"1\\/1\")", shadowOf(web).getLastEvaluatedJavascript());
        page.onChangePage("The Green Boat", "1/1", 2, 3);
        idleFor(500);
        assertEquals("Pages 2/3", reader.viewerFragment.binding.pageIndicator.getText().toString());
        assertTrue(second.isSelected() && !third.isSelected());
        SignedIn.save(reader.getWindow().getDecorView(), "reader-thumbnail-page-2");
        assertTrue(bar.binding.playButton.performClick());
        idleFor(300);
        assertEquals("Viewer.gotoLink(\"2\\/1\")", shadowOf(web).getLastEvaluatedJavascript());
        page.onChangePage("The Blue Boat", "2/1", 3, 3);
        idleFor(500);
        assertEquals("Pages 3/3", reader.viewerFragment.binding.pageIndicator.getText().toString());
        SignedIn.save(reader.getWindow().getDecorView(), "reader-previous-position");

        // Contents lists the pages; a row pressed turns the page to it (the page sent to its link).
        EpubViewerFragment contents = reader.viewerFragment;
        for (boolean open : new boolean[] {true, false}) {
            // the toolbar's button opens the drawer on the rows; a row pressed closes it
            click(open ? contents.binding.toolbar : contents.binding.navigationView, open ? R.id.btn_toc : "The Green Boat");
            EpubViewerActivityTest.slide(contents.binding.drawerLayout);
            assertEquals(open, contents.binding.drawerLayout.isDrawerOpen(android.view.Gravity.RIGHT));
            if (open) {
                SignedIn.save(reader.getWindow().getDecorView(), "reader-fixed-contents");
            }
        }
        assertEquals("Viewer.gotoLink(\"OEBPS\\/page2.xhtml\")", shadowOf(web).getLastEvaluatedJavascript());
        page.onChangePage("The Green Boat", "1/1", 2, 3);
        idleFor(500);
        assertEquals("Pages 2/3", contents.binding.pageIndicator.getText().toString());
        assertEquals("The Green Boat", contents.binding.titleView.getText().toString());
        SignedIn.save(reader.getWindow().getDecorView(), "reader-fixed-contents-row");

        // The toolbar shows as for a reflowable book, and the bar's two buttons stand at the bottom
        // just over its slider (the strip open), clear of the toolbar, its page indicator and the bar's words.
        EpubViewerFragment viewer = reader.viewerFragment;
        View screen = reader.getWindow().getDecorView();
        assertEquals(View.VISIBLE, viewer.binding.toolbar.getVisibility());
        for (View button : new View[] {bar.binding.playButton, bar.binding.closeButton}) {
            for (View other : new View[] {viewer.binding.toolbar, screen.findViewById(R.id.viewer_setting_title), bar.binding.titleView, bar.binding.timeView}) {
                assertTrue(button + " over " + other, !android.graphics.Rect.intersects(rect(button), rect(other)));
            }
            assertEquals(top(bar.binding.seekSlider), top(button) + button.getHeight(), 2);
        }

        // Pages touched on the screen closes the strip: the bar's buttons and slider stand at the screen's bottom;
        // touched again, it opens: its pictures show whole under the slider, and the buttons stay whole over it.
        for (boolean open : new boolean[] {false, true}) {
            SignedIn.touch(screen, bar.binding.closeButton);
            idleFor(500);
            SignedIn.save(screen, open ? "reader-fixed-bar-open" : "reader-fixed-bar-closed");
            if (open) {
                // drawn, the strip lays its pictures out again; they load, and the screen is saved again
                waitFor(() -> strip.wheelView.itemsLayout.getChildCount() == 3
                        && ((ThumbnailItem) strip.wheelView.itemsLayout.getChildAt(2)).image.getDrawable() != null);
                SignedIn.save(screen, "reader-fixed-bar-open");
            }
            assertEquals(open, strip.ascending);
            android.graphics.Rect slider = rect(bar.binding.seekSlider), below = rect(strip);
            assertEquals(open ? below.top : screen.getHeight(), slider.bottom);
            assertEquals(open ? screen.getHeight() : slider.bottom + below.height(), below.bottom);
            assertTrue(!open || EpubViewerActivityTest.whole(strip) && EpubViewerActivityTest.whole(strip.wheelView.itemsLayout.getChildAt(2)));
            for (View button : new View[] {bar.binding.playButton, bar.binding.closeButton}) {
                assertTrue(button + " whole", EpubViewerActivityTest.whole(button) && rect(button).bottom <= slider.top);
                for (View other : new View[] {viewer.binding.toolbar, screen.findViewById(R.id.viewer_setting_title)}) {
                    assertTrue(button + " over " + other, !android.graphics.Rect.intersects(rect(button), rect(other)));
                }
            }
        }

        // Each choice in the settings sheet, then the sheet closed: the page is back and turns.
        for (int choice = 0; choice < 3; choice++) {
            // Layout, touched on the screen, opens the sheet's fixed-layout page.
            SignedIn.touch(screen, viewer.binding.toolbar.sixthButton);
            idleFor(300);
            ViewerSettingsFragment sheet = viewer.findSettingFragment();
            assertTrue(sheet.fixedLayout);
            if (choice == 0) {
                EpubViewerActivityTest.slideBrightness(sheet, "reader-fixed-settings");
            } else {
                // its buttons in words, the current direction (the book's, then left) and orientation (portrait) checked
                View view = sheet.requireView();
                MaterialButton left = SignedIn.find(view, "Next on left"), portrait = SignedIn.find(view, "Portrait");
                MaterialButton other = SignedIn.find(view, choice == 1 ? "Book's page direction" : "Landscape");
                assertTrue((choice == 1 ? other : left).isChecked() && portrait.isChecked());
                if (choice == 1) {
                    // a page-turn direction (left): checked, and handed to the page
                    assertTrue(left.performClick());
                    idleFor(300);
                    assertEquals("Viewer.setNextType(\"left\")", shadowOf(web).getLastEvaluatedJavascript());
                    assertTrue(left.isChecked() && !other.isChecked());
                } else {
                    // an orientation: page flip off (landscape), then on (portrait), each checked and asked of the screen
                    assertTrue(other.performClick());
                    idleFor(300);
                    assertTrue(other.isChecked() && !portrait.isChecked());
                    assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, reader.getRequestedOrientation());
                    SignedIn.save(sheet.requireDialog().getWindow().getDecorView(), "reader-fixed-settings-left-landscape");
                    assertTrue(portrait.performClick());
                    idleFor(300);
                    assertTrue(portrait.isChecked() && !other.isChecked());
                    assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, reader.getRequestedOrientation());
                    assertTrue(other.performClick());
                    idleFor(300);
                }
            }
            sheet.requireDialog().onBackPressed();
            idleFor(500);
            assertEquals(null, viewer.findSettingFragment());
            ThumbnailItem picture = (ThumbnailItem) strip.wheelView.itemsLayout.getChildAt(choice);
            SignedIn.touch(screen, picture);
            idleFor(300);
            assertEquals("Viewer.gotoLink(\"" + choice + "\\/1\")", shadowOf(web).getLastEvaluatedJavascript());
        }
        SignedIn.save(screen, "reader-fixed-toolbar");

        // Words chosen on a page and marked green; the mark tapped brings its popup, whose Share stops on this book,
        // which allows no sharing (though it allows reading aloud), and says so.
        page.onToggleNewActionMode(true);
        idleFor(300);
        click(viewer.highlightPopup.getContentView(), R.id.green_button);
        page.onAddHighlight("{\"type\":\"highlight\",\"cfi\":\"0:4\",\"cfieven\":\"0:7\",\"chapter\":\"The Red Boat\",\"page\":\"1/3\","
                + "\"highlight_text\":\"Red\",\"text\":\"\",\"action\":\"green\",\"color\":\"green\"}", "Viewer.onHighlightAdded");
        waitFor(() -> page.highlights.size() == 1);
        page.onToggleActionMode(true, "green");
        idleFor(300);
        click(viewer.highlightPopup.getContentView(), "Share");
        app.dialog.TextDialogFragment refusal = (app.dialog.TextDialogFragment) viewer.getChildFragmentManager().getFragments().stream()
                .filter(app.dialog.TextDialogFragment.class::isInstance).findFirst().get();
        View said = refusal.getDialog().getWindow().getDecorView();
        SignedIn.save(said, "reader-fixed-share-not-allowed");
        assertEquals("This book does not allow sharing highlights", ((android.widget.TextView) SignedIn.find(said, R.id.message)).getText().toString());

        // The refusal closed, the popup's Share, Delete and More stand whole on one row of the screen; More, under
        // a finger, opens the edit panel: Web search, Note and Search.
        refusal.getDialog().onBackPressed();
        idleFor(300);
        View popup = viewer.highlightPopup.getContentView().getRootView();
        SignedIn.save(popup, "reader-fixed-highlight-popup");
        View more = SignedIn.find(popup, R.id.menu_button);
        for (int id : new int[] {R.id.menu_button, R.id.delete_button, R.id.note_button}) {
            android.widget.Button button = SignedIn.find(popup, id);
            assertTrue(button.getText() + " is " + button.getWidth() + " px wide on " + button.getLineCount() + " lines at "
                    + top(button) + " px, More at " + top(more),
                    button.getWidth() > 0 && button.getLineCount() == 1 && top(button) == top(more));
        }
        SignedIn.touch(popup, more);
        idleFor(300);
        SignedIn.save(popup, "reader-fixed-highlight-edit-panel");
        for (int id : new int[] {R.id.action_button, R.id.comment_button, R.id.search_button}) {
            assertTrue(SignedIn.find(popup, id).getWidth() > 0);
        }

        // Left (no upload or sync runs here, as offline) and opened again from its row, the book's reader asks for
        // the orientation last chosen (landscape), and its page starts at the place left: The Green Boat (1/1).
        reader.finish();
        readerScreen.pause().stop();
        idleFor(1000);
        assertTrue(row(main).performClick());
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        EpubViewerActivity again = Robolectric.buildActivity(EpubViewerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, again.getRequestedOrientation());
        idleFor(2000);
        WebView reopened = again.viewerFragment.jsBridge.webView;
        load(reopened);
        String init = shadowOf(reopened).getLastEvaluatedJavascript();
        SignedIn.save(again.getWindow().getDecorView(), "reader-fixed-reopened");
        assertTrue(init, init.startsWith("Viewer.init(") && init.contains(",0,'1/1','"));
    }

    /** The engine's part: the blank page, then the reader's page, finish loading. */
    private static void load(WebView web) throws InterruptedException {
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageFinished(web, "about:blank");
        SignedIn.idle();
        client.onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        idleFor(500);
    }

    private static int top(View view) {
        return rect(view).top;
    }

    static android.graphics.Rect rect(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new android.graphics.Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private static WorkInfo.State state(MainActivity main) {
        try {
            return WorkManagerImpl.getInstance(main).getWorkInfosForUniqueWork(UNIQUE).get().get(0).getState();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static View row(MainActivity main) {
        androidx.recyclerview.widget.RecyclerView list = main.getBookcaseFragment().bookList;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if ("Three Boats".contentEquals(((android.widget.TextView) row.findViewById(R.id.textView_title)).getText())) {
                return row;
            }
        }
        throw new AssertionError("no row of the fixed-layout book");
    }
}
