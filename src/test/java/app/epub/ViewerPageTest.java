package app.epub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.book.model.Annotation2;
import app.book.model.PageText;
import app.book.model.SpineSegment;
import app.book.model.TocEntry;
import app.dispatch.PageListType;
import app.dispatch.SearchResultListType;
import app.dispatch.TocListType;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import host.HeadlessChromium;
import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;

/**
 * The bookcase reader's page (assets epub/index.html and epub/ViewerBridge.js) with the seed's EPUB,
 * in chromium: test resource epub/page-test.html makes the app's Viewer calls and records the
 * page's calls on the _App bridge, which this test reads as EpubWebController's JsBridge does.
 */
public class ViewerPageTest {
    private final Gson gson = new Gson();
    private JsonArray calls;

    @Test
    public void pageLoadsTurnsSearchesAndAddsBookmarksAndHighlights() throws Exception {
        Map<String, File> folders = new LinkedHashMap<>();
        folders.put("/(ASSETS)/", new File("src/main/assets"));
        folders.put("/books/", new File("stubs/server/data/books"));
        folders.put("/test/", new File("src/test/resources/epub"));
        String dom = HeadlessChromium.dumpDom(folders, "/test/page-test.html");
        String out = dom.substring(dom.indexOf("<pre id=\"out\">") + 14, dom.indexOf("</pre>"))
                .replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
        JsonObject result = JsonParser.parseString(out).getAsJsonObject();
        JsonObject steps = result.getAsJsonObject("steps");
        calls = result.getAsJsonArray("calls");
        assertNull(String.valueOf(steps.get("error")), steps.get("error"));

        // Loaded: the contents, the pages and the first page, as the app reads them.
        int loaded = steps.get("loaded").getAsInt();
        List<TocEntry> toc = gson.fromJson(arg(0, loaded, "onChangeTOC", 0), new TocListType().getType());
        assertEquals("The Lamp", toc.get(0).getTitle());
        assertEquals("OEBPS/chapter1.xhtml", toc.get(0).getLink());
        int total = call(0, loaded, "onCalculationComplete").get(2).getAsInt();
        List<PageText> pages = gson.fromJson(arg(0, loaded, "setPageList", 0), new PageListType().getType());
        assertEquals(total, pages.size());
        assertEquals("0/1", pages.get(0).getCfi());
        JsonArray first = call(0, loaded, "onChangePage");
        assertTrue(first.get(1).getAsString().startsWith("The Lamp"));
        assertEquals("0/1", first.get(2).getAsString());
        assertEquals(1, first.get(3).getAsInt());
        assertEquals(total, first.get(4).getAsInt());
        // read aloud speaks the page list's texts: each is its page's whole text
        assertEquals(first.get(1).getAsString(), pages.get(0).getText());

        // The largest text level lays the pages out again: more of them.
        int reformatted = steps.get("reformatted").getAsInt();
        int more = call(loaded, reformatted, "onCalculationComplete").get(2).getAsInt();
        assertTrue(more + " pages after " + total, more > total);
        // the contents come with the new page list, whose pages the app's contents rows take anew
        assertEquals(toc.size(), gson.<List<TocEntry>>fromJson(arg(loaded, reformatted, "onChangeTOC", 0), new TocListType().getType()).size());

        // clickNext twice and clickPrevious once: pages 2, 3, 2; the page text for read aloud; then
        // the page list's key that a fixed-layout book's thumbnail hands gotoLink: page 3.
        int turned = steps.get("turned").getAsInt();
        List<Integer> shown = new ArrayList<>();
        String lastText = null;
        for (JsonArray c : calls(reformatted, turned, "onChangePage")) {
            lastText = shown.size() == 3 ? lastText : c.get(1).getAsString();
            shown.add(c.get(3).getAsInt());
        }
        assertEquals(List.of(2, 3, 2, 3), shown);
        assertTrue(!lastText.isEmpty() && "The Lamp Every evening".contains(lastText));
        assertEquals(lastText, steps.get("pageText").getAsString());

        // Search: each place of the word, then the end mark with no text (which putList skips).
        int searched = steps.get("searched").getAsInt();
        assertEquals("lamp", arg(turned, searched, "onSearchResult", 0));
        List<SpineSegment> found = gson.fromJson(arg(turned, searched, "onSearchResult", 1), new SearchResultListType().getType());
        assertEquals(3, found.size());
        assertTrue(found.get(1).getText().contains("lit the lamp"));
        assertEquals("", found.get(2).getText());

        // Bookmark button on a page with none: onNewBookmark; the colour popup's red adds it; pressed
        // again, the page edits the bookmark that the app stored under its uuid.
        int bookmarked = steps.get("bookmarked").getAsInt();
        call(searched, bookmarked, "onNewBookmark");
        Annotation2 bookmark = gson.fromJson(arg(searched, bookmarked, "onAddBookmark", 0), Annotation2.class);
        assertEquals("red", bookmark.getColor());
        assertEquals("3/" + more, bookmark.getPage());
        assertEquals("uuid-1", arg(searched, bookmarked, "onEditBookmark", 0));

        // A selection asks for the highlight popup; its green adds the highlight, which the page paints.
        int highlighted = steps.get("highlighted").getAsInt();
        assertTrue(call(bookmarked, highlighted, "onToggleNewActionMode").get(1).getAsBoolean());
        Annotation2 highlight = gson.fromJson(arg(bookmarked, highlighted, "onAddHighlight", 0), Annotation2.class);
        assertEquals("keeper", highlight.getHighlightText());
        assertEquals("green", highlight.getColor());
        assertEquals(1, steps.get("highlights").getAsInt());

        // A tap on the chapter's sound: the app's floating player is asked to play its address.
        int played = steps.get("played").getAsInt();
        assertTrue(arg(highlighted, played, "onPlayAudio", 0).endsWith("/OEBPS/audio/bell.wav"));
        // A tap on the chapter's film: the app's video player is asked to play its address.
        int filmed = steps.get("filmed").getAsInt();
        assertTrue(arg(played, filmed, "onPlayVideo", 0).endsWith("/OEBPS/video/sea.webm"));

        // The contents' second chapter (its link, as the contents row hands it): its first page.
        int jumped = steps.get("jumped").getAsInt();
        assertEquals("1/1", call(played, jumped, "onChangePage").get(2).getAsString());

        // Past the last page: the book's end page.
        assertTrue(call(jumped, calls.size(), "epubLastPage").get(1).getAsBoolean());
        call(jumped, calls.size(), "showBookEndPage");
    }

    private List<JsonArray> calls(int from, int to, String name) {
        List<JsonArray> found = new ArrayList<>();
        for (int i = from; i < to; i++) {
            JsonArray c = calls.get(i).getAsJsonArray();
            if (c.get(0).getAsString().equals(name)) {
                found.add(c);
            }
        }
        return found;
    }

    /** The first call of name among calls from..to-1. */
    private JsonArray call(int from, int to, String name) {
        List<JsonArray> found = calls(from, to, name);
        assertTrue(name + " not called in " + calls, !found.isEmpty());
        return found.get(0);
    }

    private String arg(int from, int to, String name, int index) {
        JsonElement value = call(from, to, name).get(index + 1);
        return value.getAsString();
    }
}
