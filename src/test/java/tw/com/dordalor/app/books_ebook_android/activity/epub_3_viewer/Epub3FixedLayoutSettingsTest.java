package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import androidx.fragment.app.DialogFragment;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkManagerImpl;
import app.book.dialog.OpenBookDialog;
import app.book.model2.Book;
import app.dravevo.BookRepository2;
import app.dravevo.ServiceLocator;
import host.ScriptRecordingWebView;
import host.SignedIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.Start;
import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivity;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;

/**
 * The EPUB 3 reader's fixed-layout settings: the bought fixed-layout book, downloaded from its
 * bookcase row and opened as its intro opens it, its settings sheet's page spread changed; the page
 * is handed the new layout and the book opens with it again. The sheet marks the page direction that
 * the page turns follow, the book's own before any choice, and a press on the other takes.
 */
@RunWith(Start.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ScriptRecordingWebView.class)
public class Epub3FixedLayoutSettingsTest {
    private static final String BOOK = "E050000003_fixedlayout_normal";
    private static final String UNIQUE = "epub_download_worker_76754e72193242d797567a4191359bcf." + BOOK;

    private static String last(String start) {
        String found = null;
        for (String script : ScriptRecordingWebView.SCRIPTS) {
            found = script.startsWith(start) ? script : found;
        }
        return found;
    }

    private static WorkInfo.State state(MainActivity main) {
        try {
            return WorkManagerImpl.getInstance(main).getWorkInfosForUniqueWork(UNIQUE).get().get(0).getState();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The reader as the intro starts it, its page loaded and the page's answer posted. */
    private static ActivityController<Epub3ViewerActivity> open(BookRepository2 books) throws Exception {
        BookVO book = BookVO.fromRecord(org.robolectric.RuntimeEnvironment.getApplication(), (Book) books.fetchBooks(BOOK).blockingGet());
        ScriptRecordingWebView.SCRIPTS.clear();
        ActivityController<Epub3ViewerActivity> reader = Robolectric.buildActivity(Epub3ViewerActivity.class,
                Epub3ViewerActivity.IntentFactory.INSTANCE.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), book, null)).setup();
        SignedIn.idleFor(2000);
        WebView web = Epub3ViewerActivityTest.web(reader.get());
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        SignedIn.waitFor(() -> last("Viewer.loadBook(") != null);
        Epub3ViewerActivity activity = reader.get();
        Epub3ViewerActivityTest.post(activity, "onChangeDirection", "{\"direction\":false,\"isFromMeta\":false}");
        Epub3ViewerActivityTest.post(activity, "onChangeTOC", "[{\"id\":\"toc-1\",\"label\":\"The Red Boat\",\"href\":\"OEBPS/page1.xhtml\",\"displayHref\":\"\","
                + "\"fileName\":\"OEBPS/page1.xhtml\",\"parent\":\"\",\"linear\":true,\"subitems\":[]}]");
        Epub3ViewerActivityTest.post(activity, "onBookReady", "null");
        Epub3ViewerActivityTest.post(activity, "onChangePage", "{\"cfi\":\"epubcfi(/6/2!/4/2/1:0)\",\"chapter\":\"The Red Boat\",\"page\":\"1\","
                + "\"previewText\":\"The Red Boat\",\"progress\":0.3}");
        return reader;
    }

    private static String cfi(int page) {
        return "epubcfi(/6/" + 2 * page + "!/4/2/1:0)";
    }

    @Test
    public void aPageSpreadPickedInTheSheetGoesToThePageAndStays() throws Exception {
        // The account has bought the book; its bookcase row's Read now downloads it.
        MainActivity main = SignedIn.mainActivityWithBook(BOOK);
        org.robolectric.shadows.ShadowStatFs.registerStats(main.getFilesDir(), 100_000, 50_000, 50_000);
        SignedIn.click(main.getBookcaseFragment().bookList, "Three Boats");
        SignedIn.idleFor(1500);
        for (androidx.fragment.app.Fragment dialog : main.getSupportFragmentManager().getFragments()) {
            if (dialog instanceof OpenBookDialog) {
                SignedIn.click(dialog.requireView(), main.getString(R.string.dialog_read_now));
            }
        }
        SignedIn.startWork(UNIQUE);
        SignedIn.waitFor(() -> state(main) == WorkInfo.State.SUCCEEDED);
        BookRepository2 books = (BookRepository2) ServiceLocator.getFileStore(main);

        ActivityController<Epub3ViewerActivity> first = open(books);
        Epub3ViewerActivity reader = first.get();
        View screen = reader.getWindow().getDecorView();
        String spread = last("Viewer.loadBook(").replaceAll(".*\"spread\":(\\d+).*", "$1");
        SignedIn.idleFor(1000);
        SignedIn.save(screen, "epub3-fixed-layout-page");

        // The page list of its three pages: the controller's slider pulled to its end shows the third page.
        StringBuilder list = new StringBuilder();
        for (int page = 1; page <= 3; page++) {
            list.append(page > 1 ? "," : "").append("{\"absolutePage\":").append(page).append(",\"cfi\":\"").append(cfi(page))
                    .append("\",\"title\":\"Boat ").append(page).append("\",\"thumbnailInfo\":{\"imgFileName\":\"THUMBNAIL/thumbnail000").append(page).append(".jpg\",\"itemrefIndex\":").append(page - 1).append("}}");
        }
        Epub3ViewerActivityTest.readTutorial(reader);
        Epub3ViewerActivityTest.post(reader, "onPageListChanged", "{\"pageList\":{\"1\":{\"k\":[" + list + "]}}}");
        Epub3ViewerActivityTest.post(reader, "onTouch", "[160,200]");
        com.google.android.material.slider.Slider slider = SignedIn.find(screen, R.id.fragment_epub_3_controller_slider);
        SignedIn.save(screen, "epub3-controller");
        // The toolbar leaves the controller's Thumbnails uncovered.
        android.graphics.Rect thumbnails = new android.graphics.Rect(), toolbar = new android.graphics.Rect();
        SignedIn.find(screen, "Thumbnails").getGlobalVisibleRect(thumbnails);
        ((View) SignedIn.find(screen, "Notes").getParent().getParent()).getGlobalVisibleRect(toolbar);
        org.junit.Assert.assertFalse(thumbnails + " under " + toolbar, android.graphics.Rect.intersects(thumbnails, toolbar));
        // Nor does the page's footer show in part under the toolbar: the screen draws the same without its chapter.
        View chapter = reader.getWebViewFragment().binding.captionView;
        int shown = chapter.getVisibility();
        android.graphics.Bitmap withChapter = Epub3ViewerActivityTest.shot(screen);
        chapter.setVisibility(View.INVISIBLE);
        assertTrue(withChapter.sameAs(Epub3ViewerActivityTest.shot(screen)));
        chapter.setVisibility(shown);
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            slider.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, slider.getWidth() - 1, slider.getHeight() / 2f, 0));
        }
        SignedIn.waitFor(() -> ScriptRecordingWebView.SCRIPTS.contains("Viewer.display(\"" + cfi(3) + "\")"));
        // Thumbnails opens the strip of the book's three pages; a press on the second shows it.
        Epub3ViewerActivityTest.post(reader, "onTouch", "[160,200]");
        SignedIn.click(screen, "Thumbnails");
        androidx.recyclerview.widget.RecyclerView strip = SignedIn.find(screen, R.id.fragment_epub_3_controller_recycler_view);
        SignedIn.waitFor(() -> strip.getChildCount() == 3);
        SignedIn.save(screen, "epub3-thumbnails");
        // The page shown is marked in the strip, the others not.
        assertTrue(((com.google.android.material.card.MaterialCardView) strip.getChildAt(0)).isChecked());
        org.junit.Assert.assertFalse(((com.google.android.material.card.MaterialCardView) strip.getChildAt(1)).isChecked());
        assertTrue(strip.getChildAt(1).performClick());
        SignedIn.waitFor(() -> ScriptRecordingWebView.SCRIPTS.contains("Viewer.display(\"" + cfi(2) + "\")"));

        // The toolbar's Settings opens the fixed-layout sheet; the spread other than the book's is picked.
        Epub3ViewerActivityTest.post(reader, "onTouch", "[160,200]");
        SignedIn.click(screen, "Settings");
        SignedIn.waitFor(() -> reader.getSupportFragmentManager().findFragmentByTag("Epub3ViewerActivity.TAG_FIXED_LAYOUT_SETTINGS") != null);
        View sheet = ((DialogFragment) reader.getSupportFragmentManager().findFragmentByTag("Epub3ViewerActivity.TAG_FIXED_LAYOUT_SETTINGS")).getDialog().getWindow().getDecorView();
        SignedIn.idleFor(500);
        SignedIn.save(sheet, "epub3-fixed-layout-settings");
        // No direction chosen yet: the sheet marks the book's own, left to right, which a right tap follows.
        com.google.android.material.button.MaterialButtonToggleGroup directions = SignedIn.find(sheet, R.id.fourth_toggle_group);
        org.junit.Assert.assertEquals(R.id.eleventh_button, directions.getCheckedButtonId());
        Epub3ViewerActivityTest.post(reader, "onTouch", "[300,200]");
        org.junit.Assert.assertEquals("Viewer.nextPage()", Epub3ViewerActivityTest.script(reader));
        // Right to left pressed: it is marked and a right tap turns back.
        SignedIn.click(sheet, "Right to left");
        SignedIn.waitFor(() -> directions.getCheckedButtonId() == R.id.tenth_button);
        // Pressed again, it stays marked and followed.
        SignedIn.click(sheet, "Right to left");
        org.junit.Assert.assertEquals(R.id.tenth_button, directions.getCheckedButtonId());
        SignedIn.idleFor(500);
        SignedIn.save(sheet, "epub3-fixed-layout-settings-rtl");
        Epub3ViewerActivityTest.post(reader, "onTouch", "[300,200]");
        org.junit.Assert.assertEquals("Viewer.prevPage()", Epub3ViewerActivityTest.script(reader));
        SignedIn.click(sheet, "2".equals(spread) ? R.id.eighth_button : R.id.fragment_epub_fixed_layout_settings_first_button);
        String other = "2".equals(spread) ? "1" : "2";
        SignedIn.waitFor(() -> ScriptRecordingWebView.SCRIPTS.contains("Viewer.setLayoutMode(" + other + ")"));

        first.pause().stop().destroy();
        SignedIn.idleFor(1000);
        open(books);
        String reload = last("Viewer.loadBook(");
        assertTrue(reload, reload.contains("\"spread\":" + other + ","));
    }
}
