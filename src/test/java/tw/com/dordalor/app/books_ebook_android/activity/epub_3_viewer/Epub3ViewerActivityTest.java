package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import app.book.model2.Book;
import app.cms.SignInSyncDownloadTest;
import app.dravevo.BookRepository2;
import app.dravevo.ServiceLocator;
import app.splash.SplashFragment;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import host.ScriptRecordingWebView;
import host.SignedIn;
import org.robolectric.annotation.Config;
import start.Start;
import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;

/**
 * The EPUB 3 reader on the seed's downloaded EPUB, opened as the book's intro opens it. Robolectric's
 * WebView runs no script: the test does the WebView's part (the page's load finishing) and feeds the
 * page's messages through the bridge object that the fragment hands the page, in the shapes that
 * assets/epub3/viewer.js posts them (src/test/js checks the page itself in chromium).
 */
@RunWith(Start.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ScriptRecordingWebView.class)
public class Epub3ViewerActivityTest {
    static final String EPUB = "E050000001_reflowable_normal";
    static final String PAGE_1 = "epubcfi(/6/2!/4/2/1:0)", PAGE_2 = "epubcfi(/6/2!/4/4/1:40)";

    static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    /** The seed's account signs in, syncs its bookcase and downloads the free EPUB. */
    static BookRepository2 signInAndDownload() throws Exception {
        new SignInSyncDownloadTest().theSeededAccountSignsInSyncsItsBookcaseAndDownloadsAnEpub();
        return (BookRepository2) ServiceLocator.getFileStore(RuntimeEnvironment.getApplication());
    }

    /** The reader as BookIntroActivity starts it, with its page loaded: returns the web view. */
    static ActivityController<Epub3ViewerActivity> open(BookRepository2 books) throws Exception {
        BookVO book = BookVO.fromRecord(RuntimeEnvironment.getApplication(), (Book) books.fetchBooks(EPUB).blockingGet());
        ActivityController<Epub3ViewerActivity> reader = Robolectric.buildActivity(Epub3ViewerActivity.class,
                Epub3ViewerActivity.IntentFactory.INSTANCE.createIntent(RuntimeEnvironment.getApplication(), book, null)).setup();
        idle(20);
        WebView web = web(reader.get());
        assertEquals("https://app.reader.example/assets/epub3/index.html", shadowOf(web).getLastLoadedUrl());
        // The page and the book's files are answered by the fragment's own WebViewClient.
        for (String file : new String[] {"assets/epub3/index.html", "book/META-INF/container.xml"}) {
            android.webkit.WebResourceResponse answer = shadowOf(web).getWebViewClient().shouldInterceptRequest(web, SignedIn.request("https://app.reader.example/" + file));
            assertTrue(file, answer != null && answer.getData() != null);
        }
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        idle(10);
        return reader;
    }

    static WebView web(Epub3ViewerActivity reader) {
        return reader.getWebViewFragment().binding.webView;
    }

    static String script(Epub3ViewerActivity reader) {
        return shadowOf(web(reader)).getLastEvaluatedJavascript();
    }

    /** What the page posts to BooksComJsBridge.postMessage. */
    static void post(Epub3ViewerActivity reader, String event, String data) throws Exception {
        SignedIn.post(web(reader), event, data);
        idle(3);
    }

    /** The page's answer to loadBook for the seed's EPUB: direction, contents, ready, its page and page list. */
    static void bookShown(Epub3ViewerActivity reader, String cfi, String page) throws Exception {
        post(reader, "onChangeDirection", "{\"direction\":false,\"isFromMeta\":false}");
        post(reader, "onChangeTOC", "[{\"id\":\"toc-1\",\"label\":\"The Lamp\",\"href\":\"OEBPS/chapter1.xhtml\",\"displayHref\":\"\","
                + "\"fileName\":\"OEBPS/chapter1.xhtml\",\"parent\":\"\",\"linear\":true,\"subitems\":[]},{\"id\":\"toc-2\",\"label\":\"The Storm\","
                + "\"href\":\"OEBPS/chapter2.xhtml\",\"displayHref\":\"\",\"fileName\":\"OEBPS/chapter2.xhtml\",\"parent\":\"\",\"linear\":true,\"subitems\":[]}]");
        post(reader, "onBookReady", "null");
        post(reader, "onChangePage", "{\"cfi\":\"" + cfi + "\",\"chapter\":\"The Lamp\",\"page\":\"" + page
                + "\",\"previewText\":\"The Lamp Every evening\",\"progress\":0.5}");
        post(reader, "onLocatedLastPage", "false");
        post(reader, "onRequestPageList", "[\"1\",\"k\"]");
        post(reader, "onPageListChanged", "{\"pageList\":{\"1\":{\"k\":["
                + "{\"absolutePage\":1,\"cfi\":\"" + PAGE_1 + "\",\"contentText\":\"The Lamp Every evening\",\"displayed\":{\"page\":1,\"total\":2},"
                + "\"href\":\"OEBPS/chapter1.xhtml\",\"index\":0,\"label\":\"1\",\"originalPage\":1,\"imgFileName\":null},"
                + "{\"absolutePage\":2,\"cfi\":\"" + PAGE_2 + "\",\"contentText\":\"Ships passed in the dark\",\"displayed\":{\"page\":2,\"total\":2},"
                + "\"href\":\"OEBPS/chapter1.xhtml\",\"index\":0,\"label\":\"2\",\"originalPage\":2,\"imgFileName\":null}]}}}");
        idle(10);
    }

    static Bitmap shot(View screen) {
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        return shot;
    }

    /** Whether the screen shows each solid pixel of the view as the view draws it, nothing over it. */
    static boolean onTop(View screen, View view) {
        Bitmap all = shot(screen), own = shot(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        for (int x = 0; x < own.getWidth(); x++) {
            for (int y = 0; y < own.getHeight(); y++) {
                if (android.graphics.Color.alpha(own.getPixel(x, y)) == 255 && own.getPixel(x, y) != all.getPixel(at[0] + x, at[1] + y)) {
                    return false;
                }
            }
        }
        return true;
    }

    /** A finger's tap on the screen at (x, y): the view found there takes it. */
    static void tap(View screen, float x, float y) {
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            screen.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, x, y, 0));
        }
    }

    /** The tutorial's pages, next to its last, whose start closes it. */
    static void readTutorial(Epub3ViewerActivity reader) throws Exception {
        View screen = reader.getWindow().getDecorView();
        for (int page = 0; page < 10 && !"Start reading".contentEquals(((TextView) SignedIn.find(screen, R.id.start_button)).getText()); page++) {
            SignedIn.click(screen, "Next");
        }
        SignedIn.click(screen, "Start reading");
        SignedIn.waitFor(() -> reader.getSupportFragmentManager().findFragmentByTag("Epub3ViewerActivity.TAG_INSTRUCTIONS_DISPLAY") == null);
    }

    /**
     * One reading session, job after job, through the reader's own views and the page's messages:
     * the book handed to the page, pages turned, the search, the position on reopening.
     */
    @Test
    public void theBookOpensTurnsPagesSearchesAndReopensWhereItWasLeft() throws Exception {
        BookRepository2 books = signInAndDownload();
        ActivityController<Epub3ViewerActivity> first = open(books);
        Epub3ViewerActivity reader = first.get();
        View screen = reader.getWindow().getDecorView();
        // The page is handed the book's folder, the stored settings, no position yet and its notes.
        String load = script(reader);
        assertTrue(load, load.startsWith("Viewer.loadBook({\"url\":\"https://app.reader.example/book/\""));
        assertTrue(load, load.contains("\"startPos\":\"null\"") && load.endsWith(", [], [])"));
        assertTrue(reader.getSupportFragmentManager().findFragmentById(R.id.fragment_seven) instanceof SplashFragment);
        // While the book loads the tutorial shows over the splash: its Back stands uncovered.
        SignedIn.save(screen, "epub3-loading");
        assertTrue(onTop(screen, SignedIn.find(reader.findViewById(R.id.fragment_four), "Back")));

        bookShown(reader, PAGE_1, "1");
        // Ready: the splash is gone; a first reader reads the tutorial.
        assertNull(reader.getSupportFragmentManager().findFragmentById(R.id.fragment_seven));
        // The book reads left to right: the page-direction tips put Previous page on the left.
        assertEquals("Previous page", ((TextView) Epub3ViewerActivity.Companion.getPageDirectionTipsFragment(reader).requireView().findViewById(R.id.item_title)).getText().toString());
        readTutorial(reader);
        SignedIn.save(screen, "epub3-reader-page");
        SignedIn.find(screen, "Page 1");
        // A tap on the footer's upper line ("Page 1") hides both labels; a second tap at the same place shows them again.
        View footer = reader.getWebViewFragment().binding.container, chapter = reader.getWebViewFragment().binding.captionView;
        View page = reader.getWebViewFragment().binding.titleView;
        assertEquals(View.VISIBLE, chapter.getVisibility());
        int[] upper = new int[2];
        page.getLocationInWindow(upper);
        float x = upper[0] + page.getWidth() / 2f, y = upper[1] + page.getHeight() / 2f;
        int high = footer.getHeight();
        tap(screen, x, y);
        SignedIn.waitFor(() -> chapter.getVisibility() == View.GONE && page.getVisibility() == View.GONE);
        SignedIn.idleFor(300);
        SignedIn.save(screen, "epub3-footer-hidden");
        assertEquals(high, footer.getHeight());
        tap(screen, x, y);
        SignedIn.waitFor(() -> chapter.getVisibility() == View.VISIBLE && page.getVisibility() == View.VISIBLE);
        SignedIn.idleFor(300);
        SignedIn.save(screen, "epub3-footer-shown");

        // Pages: a swipe to the left, a swipe to the right and the volume key turn them.
        post(reader, "onSwipe", "false");
        assertEquals("Viewer.nextPage()", script(reader));
        post(reader, "onSwipe", "true");
        assertEquals("Viewer.prevPage()", script(reader));
        reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        idle(3);
        assertEquals("Viewer.nextPage()", script(reader));
        post(reader, "onChangePage", "{\"cfi\":\"" + PAGE_2 + "\",\"chapter\":\"The Lamp\",\"page\":\"2\",\"previewText\":\"Ships passed\",\"progress\":1.0}");
        idle(5);
        SignedIn.find(screen, "Page 2");

        // Search: the toolbar's search, the keyword sent to the page, its results listed.
        assertTrue(reader.findViewById(R.id.fragment_epub_toolbar_view_4).performClick());
        SignedIn.idleFor(1000);
        TextView input = Epub3ViewerActivity.Companion.getContentSearchFragment(reader).requireView().findViewById(R.id.input);
        // A tap in the field (it shows the search records); an empty keyword is refused with its message; "lamp" goes to the page.
        input.requestFocus();
        SignedIn.idleFor(300);
        ScriptRecordingWebView.SCRIPTS.clear();
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        SignedIn.waitFor(() -> "Try another keyword".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertTrue(ScriptRecordingWebView.SCRIPTS.stream().noneMatch(script -> script.startsWith("Viewer.search(")));
        input.setText("lamp");
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        SignedIn.idleFor(500);
        assertTrue(ScriptRecordingWebView.SCRIPTS.toString(), ScriptRecordingWebView.SCRIPTS.contains("Viewer.search(\"lamp\")"));
        post(reader, "onSearchResultDidChanged", "[{\"cfi\":\"epubcfi(/6/2!/4/2,/1:4,/1:8)\",\"text\":\"The Lamp\"},"
                + "{\"cfi\":\"epubcfi(/6/2!/4/4,/1:63,/1:67)\",\"text\":\"the hundred steps and lit the lamp.\"}]");
        post(reader, "onSearchCompleted", "null");
        SignedIn.idleFor(500);
        SignedIn.save(screen, "epub3-search-results");
        androidx.recyclerview.widget.RecyclerView results = Epub3ViewerActivity.Companion.getContentSearchFragment(reader).requireView().findViewById(R.id.second_list);
        assertEquals(2, results.getAdapter().getItemCount());
        assertTrue("the results are listed", results.isShown());
        // Clear empties the keyword (its listener had no case for the content search, and threw).
        SignedIn.click(screen, "Clear");
        assertEquals("", input.getText().toString());
        reader.onBackPressed();
        SignedIn.idleFor(500);

        // Leaving stores the position; the book opens there again.
        first.pause().stop().destroy();
        idle(10);
        ActivityController<Epub3ViewerActivity> again = open(books);
        String reload = script(again.get());
        assertTrue(reload, reload.contains("\"startPos\":\"" + PAGE_2 + "\""));
        again.pause().stop().destroy();
    }
}
