package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer;

import static tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityTest.PAGE_1;
import static tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityTest.bookShown;
import static tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityTest.post;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import app.dravevo.BookRepository2;
import host.ScriptRecordingWebView;
import host.SignedIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.Start;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_bookmark_actions.EpubBookmarkActionsFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_highlight_actions.EpubHighlightActionsFragment;

/**
 * The EPUB 3 reader's own tools on the seed's downloaded EPUB, opened as its intro opens it (see
 * Epub3ViewerActivityTest): the book's summary and contents from the
 * toolbar, a selection highlighted from the highlight sheet and its colour changed.
 */
@RunWith(Start.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ScriptRecordingWebView.class)
public class Epub3ReaderToolsTest {

    private static boolean ran(String part) {
        return ScriptRecordingWebView.SCRIPTS.stream().anyMatch(script -> script.contains(part));
    }

    static boolean shows(View root, String text) {
        try {
            return SignedIn.find(root, text) != null;
        } catch (AssertionError notYet) {
            return false;
        }
    }

    /** The screen draws a frame, as a device does on each: the drawer's slide moves on while it draws. */
    private static boolean drawn(View screen) {
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        return true;
    }

    private static String last(String start) {
        String found = null;
        for (String script : ScriptRecordingWebView.SCRIPTS) {
            found = script.startsWith(start) ? script : found;
        }
        return found;
    }

    private static final String HIGHLIGHTS = "Epub3ViewerActivity.TAG_EPUB_HIGHLIGHT_ACTIONS";

    /** The highlight sheet's window, once it shows. */
    private static View sheet(Epub3ViewerActivity reader) {
        EpubHighlightActionsFragment sheet = (EpubHighlightActionsFragment) reader.getSupportFragmentManager().findFragmentByTag(HIGHLIGHTS);
        return sheet == null || sheet.getDialog() == null ? null : sheet.getDialog().getWindow().getDecorView();
    }

    /** The highlight of that text, tapped in the page: its sheet shows (any other sheet closed first). */
    private static void highlight(Epub3ViewerActivity reader, String text) throws Exception {
        if (sheet(reader) != null) {
            ((EpubHighlightActionsFragment) reader.getSupportFragmentManager().findFragmentByTag(HIGHLIGHTS)).getDialog().onBackPressed();
        }
        SignedIn.waitFor(() -> sheet(reader) == null);
        String note = notes("Viewer.injectHighlights(").stream().filter(light -> light.contains(text)).findFirst().orElseThrow(AssertionError::new);
        post(reader, "onSelectedHighlight", "{\"highlight\":{\"uuid\":\"" + note.replaceAll(".*\"uuid\":\"([^\"]*)\".*", "$1") + "\"}}");
        SignedIn.waitFor(() -> sheet(reader) != null);
    }

    /** The note editor that the sheet's Note opened: the note typed and saved. */
    private static void note(Epub3ViewerActivity reader, String text) throws Exception {
        androidx.fragment.app.DialogFragment[] edit = new androidx.fragment.app.DialogFragment[1];
        SignedIn.waitFor(() -> (edit[0] = (androidx.fragment.app.DialogFragment) reader.getSupportFragmentManager().findFragmentByTag("Epub3ViewerActivity.TAG_NOTE_ITEM")) != null
                && edit[0].getDialog() != null && edit[0].getDialog().isShowing());
        View editor = edit[0].getDialog().getWindow().getDecorView();
        ((android.widget.EditText) editor.findViewById(tw.com.dordalor.app.books_ebook_android.R.id.noteEditText)).setText(text);
        SignedIn.save(editor, "epub3-note-edit");
        SignedIn.click(editor, tw.com.dordalor.app.books_ebook_android.R.id.saveButton);
        if (!edit[0].getChildFragmentManager().getFragments().isEmpty()) {
            SignedIn.click(((androidx.fragment.app.DialogFragment) edit[0].getChildFragmentManager().getFragments().get(0)).getDialog().getWindow().getDecorView(), "Save");
        }
    }

    /** The next activity of that action that the app started. */
    private static android.content.Intent started(Epub3ViewerActivity reader, String action) throws Exception {
        android.content.Intent[] next = new android.content.Intent[1];
        SignedIn.waitFor(() -> {
            for (android.content.Intent intent; next[0] == null && (intent = org.robolectric.Shadows.shadowOf(reader).getNextStartedActivity()) != null; ) {
                next[0] = action.equals(intent.getAction()) ? intent : null;
            }
            return next[0] != null;
        });
        return next[0];
    }

    private static final String BOOKMARKS = "Epub3ViewerActivity.TAG_EPUB_BOOKMARK_ACTIONS";

    /** The toolbar's Bookmark opens the bookmark sheet, whose button of that word is pressed. */
    private static void bookmark(Epub3ViewerActivity reader, String word) throws Exception {
        toolbar(reader, "Bookmark");
        SignedIn.waitFor(() -> reader.getSupportFragmentManager().findFragmentByTag(BOOKMARKS) != null
                && ((EpubBookmarkActionsFragment) reader.getSupportFragmentManager().findFragmentByTag(BOOKMARKS)).getDialog() != null);
        View sheet = ((EpubBookmarkActionsFragment) reader.getSupportFragmentManager().findFragmentByTag(BOOKMARKS)).getDialog().getWindow().getDecorView();
        SignedIn.save(sheet, "epub3-bookmark-actions");
        SignedIn.click(sheet, word);
        SignedIn.save(sheet, "epub3-bookmark-" + word);
        // One colour at most is marked.
        org.junit.Assert.assertTrue(((com.google.android.material.button.MaterialButtonToggleGroup) sheet.findViewById(tw.com.dordalor.app.books_ebook_android.R.id.fragment_epub_highlight_actions_view_1)).getCheckedButtonIds().size() <= 1);
        if (!"Delete".equals(word)) {
            ((EpubBookmarkActionsFragment) reader.getSupportFragmentManager().findFragmentByTag(BOOKMARKS)).getDialog().onBackPressed();
            SignedIn.waitFor(() -> reader.getSupportFragmentManager().findFragmentByTag(BOOKMARKS) == null);
        }
    }

    /** The bookmarks that the page was last handed, one JSON object each. */
    private static java.util.List<String> bookmarks() {
        return notes("Viewer.injectBookmarks(");
    }

    /** The notes that the page was last handed by that call, one JSON object each. */
    private static java.util.List<String> notes(String call) {
        String marks = last(call);
        return marks == null ? java.util.List.of() : java.util.Arrays.stream(marks.split("\\},\\{")).filter(mark -> mark.contains("cfi")).collect(java.util.stream.Collectors.toList());
    }

    /** The notes of that type that the stand-in holds for the seed's EPUB. */
    private static long standIn(String type) {
        try {
            app.cms.CmsApi api = ((BookRepository2) app.dravevo.ServiceLocator.getFileStore(org.robolectric.RuntimeEnvironment.getApplication())).remoteSource;
            return api.getMemberBookNotes(50, null, Epub3ViewerActivityTest.EPUB, null, null, 0, "asc", "Y").execute().body().getRecords().stream()
                    .filter(note -> type.equals(note.getType()) && !"del".equals(note.getAction())).count();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A toolbar button: a tap in the page's middle shows the toolbar first where it is hidden. */
    private static void toolbar(Epub3ViewerActivity reader, String word) throws Exception {
        View screen = reader.getWindow().getDecorView();
        if (!shows(screen, word)) {
            post(reader, "onTouch", "[160,200]");
        }
        SignedIn.click(screen, word);
    }

    @Test
    public void theSummaryContentsAndAHighlightsColour() throws Exception {
        BookRepository2 books = Epub3ViewerActivityTest.signInAndDownload();
        ActivityController<Epub3ViewerActivity> first = Epub3ViewerActivityTest.open(books);
        Epub3ViewerActivity reader = first.get();
        View screen = reader.getWindow().getDecorView();
        bookShown(reader, PAGE_1, "1");
        Epub3ViewerActivityTest.readTutorial(reader);
        // A tap in the page's middle shows the toolbar, its buttons with their words.
        post(reader, "onTouch", "[160,200]");
        SignedIn.save(screen, "epub3-toolbar");
        // The next page, then the controller's Back: the page before is shown again.
        ScriptRecordingWebView.SCRIPTS.clear();
        post(reader, "onChangePage", "{\"cfi\":\"" + Epub3ViewerActivityTest.PAGE_2 + "\",\"chapter\":\"The Lamp\",\"page\":\"2\",\"previewText\":\"Ships passed\",\"progress\":1.0}");
        toolbar(reader, "Back");
        SignedIn.waitFor(() -> ran("Viewer.display(\"" + PAGE_1 + "\")"));
        post(reader, "onChangePage", "{\"cfi\":\"" + PAGE_1 + "\",\"chapter\":\"The Lamp\",\"page\":\"1\",\"previewText\":\"The Lamp\",\"progress\":0.5}");

        // Book info: the toolbar's contents open the drawer, whose summary tab shows the book.
        ScriptRecordingWebView.SCRIPTS.clear();
        toolbar(reader, "Contents");
        View info = Epub3ViewerActivity.Companion.getBookInfoFragment(reader).requireView();
        SignedIn.waitFor(() -> drawn(screen) && info.isShown());
        SignedIn.click(info, "Summary");
        SignedIn.waitFor(() -> drawn(screen) && shows(info, "The Lighthouse Keeper") && shows(info, "Author: Mei Lin"));
        SignedIn.save(screen, "epub3-summary");
        // its publisher under a book's label (a media book's says Producer)
        SignedIn.waitFor(() -> shows(info, "Publisher") && shows(info, "Harbour Press"));

        // Contents: the book's chapters; a chapter shows its page and the drawer closes.
        SignedIn.click(info, "Contents");
        SignedIn.waitFor(() -> drawn(screen) && shows(info, "The Lamp"));
        SignedIn.save(screen, "epub3-contents");
        SignedIn.click(info, "The Storm");
        SignedIn.waitFor(() -> ran("Viewer.display(\"OEBPS/chapter2.xhtml\")"));
        SignedIn.waitFor(() -> drawn(screen) && !info.isShown());

        // Highlights: a selection in the page opens the sheet; green highlights it, red recolours it.
        ScriptRecordingWebView.SCRIPTS.clear();
        post(reader, "onSelectedRange", "{\"cfiRange\":{\"cfi\":\"epubcfi(/6/2!/4/4,/1:0,/1:13)\",\"cfieven\":\"epubcfi(/6/2!/4/4,/1:0,/1:13)\","
                + "\"chapter\":\"The Lamp\",\"highlight_text\":\"Every evening\",\"page\":\"1\"}}");
        SignedIn.waitFor(() -> sheet(reader) != null);
        SignedIn.save(sheet(reader), "epub3-highlight-actions");
        SignedIn.click(sheet(reader), "Green");
        SignedIn.waitFor(() -> ran("\"color\":\"green\",\"highlight_text\":\"Every evening\""));
        SignedIn.click(sheet(reader), "Red");
        SignedIn.waitFor(() -> last("Viewer.injectHighlights(").contains("\"color\":\"red\",\"highlight_text\":\"Every evening\""));
        // Only Red is marked, and a second press on it keeps it marked.
        SignedIn.click(sheet(reader), "Red");
        org.junit.Assert.assertEquals(java.util.List.of(tw.com.dordalor.app.books_ebook_android.R.id.fragment_epub_highlight_actions_view_3),
                ((com.google.android.material.button.MaterialButtonToggleGroup) sheet(reader).findViewById(tw.com.dordalor.app.books_ebook_android.R.id.fragment_epub_highlight_actions_view_1)).getCheckedButtonIds());
        SignedIn.save(sheet(reader), "epub3-highlight-recoloured");
        ((EpubHighlightActionsFragment) reader.getSupportFragmentManager().findFragmentByTag(HIGHLIGHTS)).getDialog().onBackPressed();
        SignedIn.waitFor(() -> sheet(reader) == null);
        // A second highlight, then the first deleted from its sheet (a tap on it: Delete, then the prompt's Got it).
        post(reader, "onSelectedRange", "{\"cfiRange\":{\"cfi\":\"epubcfi(/6/2!/4/6,/1:0,/1:5)\",\"cfieven\":\"epubcfi(/6/2!/4/6,/1:0,/1:5)\","
                + "\"chapter\":\"The Lamp\",\"highlight_text\":\"Ships\",\"page\":\"2\"}}");
        SignedIn.waitFor(() -> sheet(reader) != null);
        SignedIn.click(sheet(reader), "Blue");
        SignedIn.waitFor(() -> notes("Viewer.injectHighlights(").size() == 2);
        // Its Note opens the note editor; the note typed and saved goes to the page with the highlight.
        SignedIn.click(sheet(reader), "Note");
        note(reader, "ships in the dark");
        SignedIn.waitFor(() -> notes("Viewer.injectHighlights(").stream().anyMatch(note -> note.contains("Ships") && note.contains("ships in the dark")));
        // Its Share hands the chooser the highlight's link (the note's and the book's ids), Search the web asks the web for it, Search in book the book.
        highlight(reader, "Ships");
        SignedIn.save(sheet(reader), "epub3-highlight-share");
        SignedIn.click(sheet(reader), "Share");
        android.content.Intent share = started(reader, android.content.Intent.ACTION_CHOOSER);
        String ships = notes("Viewer.injectHighlights(").stream().filter(light -> light.contains("Ships")).findFirst().orElseThrow(AssertionError::new).replaceAll(".*\"uuid\":\"([^\"]*)\".*", "$1");
        String link = ((android.content.Intent) share.getParcelableExtra(android.content.Intent.EXTRA_INTENT)).getStringExtra(android.content.Intent.EXTRA_TEXT);
        org.junit.Assert.assertTrue(link, link.startsWith("http://127.0.0.1:18765/share/annotation/" + ships + "?") && link.endsWith("&utm_term=" + Epub3ViewerActivityTest.EPUB));
        highlight(reader, "Ships");
        SignedIn.click(sheet(reader), "Search the web");
        org.junit.Assert.assertEquals("Ships", started(reader, android.content.Intent.ACTION_WEB_SEARCH).getStringExtra(android.app.SearchManager.QUERY));
        highlight(reader, "Ships");
        SignedIn.click(sheet(reader), "Search in book");
        View search = Epub3ViewerActivity.Companion.getContentSearchFragment(reader).requireView();
        SignedIn.waitFor(() -> ran("Viewer.search(\"Ships\")") && drawn(screen) && search.isShown() && shows(search, "Ships"));
        SignedIn.save(screen, "epub3-highlight-search");
        // A word typed before the search text stays there, the cursor after it.
        android.widget.EditText input = Epub3ViewerActivity.Companion.getContentSearchFragment(reader).binding.searchInput;
        input.setSelection(0);
        input.getText().insert(0, "Tall ");
        SignedIn.idleFor(500);
        SignedIn.save(screen, "epub3-search-typed");
        org.junit.Assert.assertEquals("Tall Ships", input.getText().toString());
        org.junit.Assert.assertEquals(5, input.getSelectionStart());
        highlight(reader, "Every evening");
        SignedIn.click(sheet(reader), "Delete");
        EpubHighlightActionsFragment lights = (EpubHighlightActionsFragment) reader.getSupportFragmentManager().findFragmentByTag(HIGHLIGHTS);
        SignedIn.waitFor(() -> lights.getChildFragmentManager().getFragments().size() == 1);
        SignedIn.click(((androidx.fragment.app.DialogFragment) lights.getChildFragmentManager().getFragments().get(0)).getDialog().getWindow().getDecorView(), "Got it");
        SignedIn.waitFor(() -> notes("Viewer.injectHighlights(").size() == 1 && notes("Viewer.injectHighlights(").get(0).contains("Ships"));

        // Bookmarks: the toolbar's Bookmark on two pages, each given a colour, both handed to the page and
        // listed in the notes; the second deleted from its sheet; the upload brings the one left of each to the stand-in.
        bookmark(reader, "Yellow");
        SignedIn.waitFor(() -> bookmarks().size() == 1);
        post(reader, "onChangePage", "{\"cfi\":\"" + Epub3ViewerActivityTest.PAGE_2 + "\",\"chapter\":\"The Lamp\",\"page\":\"2\",\"previewText\":\"Ships passed\",\"progress\":1.0}");
        bookmark(reader, "Blue");
        SignedIn.waitFor(() -> bookmarks().size() == 2);
        toolbar(reader, "Notes");
        View notes = Epub3ViewerActivity.Companion.getNoteListFragment(reader).requireView();
        SignedIn.waitFor(() -> drawn(screen) && notes.isShown() && shows(notes, "Notes: 2"));
        SignedIn.save(screen, "epub3-bookmark-list");
        String second = bookmarks().stream().filter(mark -> mark.contains(Epub3ViewerActivityTest.PAGE_2)).findFirst().orElseThrow(AssertionError::new);
        String shown = "{\"uuid\":\"" + second.replaceAll(".*\"uuid\":\"([^\"]*)\".*", "$1") + "\"}";
        // Its colour changed from its sheet: Red in place of Blue.
        post(reader, "onDisplayBookmark", shown);
        bookmark(reader, "Red");
        SignedIn.waitFor(() -> bookmarks().stream().anyMatch(mark -> mark.contains(Epub3ViewerActivityTest.PAGE_2) && mark.contains("\"color\":\"red\"")));
        // The reader left and come back to with the sheet open, the sheet still changes the colour: Green in place of Red.
        post(reader, "onDisplayBookmark", shown);
        toolbar(reader, "Bookmark");
        SignedIn.waitFor(() -> reader.getSupportFragmentManager().findFragmentByTag(BOOKMARKS) != null
                && ((EpubBookmarkActionsFragment) reader.getSupportFragmentManager().findFragmentByTag(BOOKMARKS)).getDialog() != null);
        first.pause().stop().restart().resume();
        EpubBookmarkActionsFragment back = (EpubBookmarkActionsFragment) reader.getSupportFragmentManager().findFragmentByTag(BOOKMARKS);
        SignedIn.click(back.getDialog().getWindow().getDecorView(), "Green");
        SignedIn.waitFor(() -> bookmarks().stream().anyMatch(mark -> mark.contains(Epub3ViewerActivityTest.PAGE_2) && mark.contains("\"color\":\"green\"")));
        SignedIn.save(back.getDialog().getWindow().getDecorView(), "epub3-bookmark-green-after-restart");
        back.getDialog().onBackPressed();
        SignedIn.waitFor(() -> reader.getSupportFragmentManager().findFragmentByTag(BOOKMARKS) == null);
        // Its Share hands the chooser the bookmark's link (the note's and the book's ids); its Note, typed and saved, goes to the page with it.
        post(reader, "onDisplayBookmark", shown);
        bookmark(reader, "Share");
        String shared = ((android.content.Intent) started(reader, android.content.Intent.ACTION_CHOOSER).getParcelableExtra(android.content.Intent.EXTRA_INTENT)).getStringExtra(android.content.Intent.EXTRA_TEXT);
        org.junit.Assert.assertTrue(shared, shared.startsWith("http://127.0.0.1:18765/share/bookmark/" + shown.replaceAll(".*\"uuid\":\"([^\"]*)\".*", "$1") + "?")
                && shared.endsWith("&utm_term=" + Epub3ViewerActivityTest.EPUB));
        post(reader, "onDisplayBookmark", shown);
        bookmark(reader, "Note");
        note(reader, "the second page");
        SignedIn.waitFor(() -> bookmarks().size() == 2 && bookmarks().stream().anyMatch(mark -> mark.contains("the second page")));
        post(reader, "onDisplayBookmark", shown);
        bookmark(reader, "Delete");
        EpubBookmarkActionsFragment marks = (EpubBookmarkActionsFragment) reader.getSupportFragmentManager().findFragmentByTag(BOOKMARKS);
        SignedIn.waitFor(() -> marks.getChildFragmentManager().getFragments().size() == 1);
        SignedIn.click(((androidx.fragment.app.DialogFragment) marks.getChildFragmentManager().getFragments().get(0)).getDialog().getWindow().getDecorView(), "Delete");
        SignedIn.waitFor(() -> bookmarks().size() == 1 && !bookmarks().get(0).contains(Epub3ViewerActivityTest.PAGE_2));
        SignedIn.startWork("user_data_upload_worker_1c1d4a16561b442f8d685d8fb3589e3a");
        SignedIn.waitFor(() -> standIn("bookmark") == 1 && standIn("highlight") == 1);

        // Settings: larger text, the black theme and more line spacing go to the page and are handed to it again
        // when the book reopens.
        String load = Epub3ViewerActivityTest.script(reader);
        toolbar(reader, "Settings");
        SignedIn.waitFor(() -> reader.getSupportFragmentManager().findFragmentByTag("Epub3ViewerActivity.TAG_REFLOW_ABLE_SETTINGS") != null);
        View settings = ((androidx.fragment.app.DialogFragment) reader.getSupportFragmentManager().findFragmentByTag("Epub3ViewerActivity.TAG_REFLOW_ABLE_SETTINGS")).getDialog().getWindow().getDecorView();
        SignedIn.save(settings, "epub3-settings");
        SignedIn.click(settings, "Larger text");
        SignedIn.waitFor(() -> ran("Viewer.setTextSize("));
        SignedIn.click(settings, "Black");
        SignedIn.waitFor(() -> ran("Viewer.setBackgroundTheme(\"night\")"));
        SignedIn.click(settings, "More line spacing");
        SignedIn.waitFor(() -> ran("Viewer.setLineHeight("));
        String lineHeight = last("Viewer.setLineHeight(").replaceAll("\\D*([0-9.]+).*", "$1");
        SignedIn.click(settings, "Read mode");
        SignedIn.idleFor(500);
        SignedIn.save(settings, "epub3-settings-read-mode");
        // Hide and Horizontal text are saved, and stay checked as the settings come back.
        for (String word : new String[] {"Hide", "Horizontal text"}) {
            SignedIn.click(settings, word);
            SignedIn.waitFor(() -> ((com.google.android.material.button.MaterialButton) SignedIn.find(settings, word)).isChecked());
            SignedIn.idleFor(500);
            org.junit.Assert.assertTrue(word, ((com.google.android.material.button.MaterialButton) SignedIn.find(settings, word)).isChecked());
        }
        // The marked page direction, the book's own, pressed again stays marked, and a left tap still turns back.
        SignedIn.click(settings, "Book's page direction");
        org.junit.Assert.assertTrue(((com.google.android.material.button.MaterialButton) SignedIn.find(settings, "Book's page direction")).isChecked());
        SignedIn.save((View) SignedIn.find(settings, "Book's page direction").getParent(), "epub3-read-mode-direction-again");
        ScriptRecordingWebView.SCRIPTS.clear();
        post(reader, "onTouch", "[20,200]");
        org.junit.Assert.assertTrue(ran("Viewer.prevPage()"));
        for (String word : new String[] {"Portrait", "Two pages", "Next on left"}) {
            SignedIn.find(settings, word);
        }
        // A checked choice stands in another colour than its group's other choices.
        com.google.android.material.button.MaterialButton hide = SignedIn.find(settings, "Hide"), show = SignedIn.find(settings, "Show");
        org.junit.Assert.assertNotEquals(show.getBackgroundTintList().getColorForState(show.getDrawableState(), 0),
                hide.getBackgroundTintList().getColorForState(hide.getDrawableState(), 0));
        SignedIn.save(settings, "epub3-settings-read-mode-checked");
        first.pause().stop().destroy();
        SignedIn.idleFor(1000);
        ScriptRecordingWebView.SCRIPTS.clear();
        Epub3ViewerActivityTest.open(books);
        String reload = last("Viewer.loadBook(");
        org.junit.Assert.assertTrue(reload, reload != null && !reload.contains("\"fontSize\":16,") && reload.contains("\"theme\":\"night\"")
                && reload.contains("\"lineHeight\":" + lineHeight));
    }
}
