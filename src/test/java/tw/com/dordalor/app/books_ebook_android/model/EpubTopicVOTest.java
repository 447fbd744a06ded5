/*
 * Parses a small nested table of contents with Gson and flattens it with
 * TopicTreeBuilder.buildTree. It checks the order, depth and link of each entry.
 */
package tw.com.dordalor.app.books_ebook_android.model;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import java.util.List;
import org.junit.Test;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view.js_model.Epub3TopicJS;

/** The reader's table of contents: nested chapters listed in reading order with their depth; one without a link is listed but not available. */
public class EpubTopicVOTest {

    @Test
    public void nestedTopicsAreFlattenedInReadingOrderWithTheirDepth() {
        // Gson's lenient parsing accepts the unquoted keys and single-quoted strings used here.
        Epub3TopicJS part = new Gson().fromJson("{id:'p1',label:' Part One ',href:'a.xhtml',subitems:["
                + "{id:'c1',label:'Chapter 1',href:'a.xhtml',displayHref:'a.xhtml#c1',subitems:[{id:'s1',label:'Scene',href:'b.xhtml'}]},"
                + "{id:'c2',label:'Notes'}]}", Epub3TopicJS.class);

        List<EpubTopicVO> list = EpubTopicVO.TopicTreeBuilder.buildTree(part, 0);

        // The four entries come out depth first. The part is at depth 0 with its label trimmed,
        // and the first chapter is at 1 with its displayHref as the link. The scene is at 2 and
        // comes before the second chapter, and the second chapter, which has no href, gets an
        // empty link and false.
        assertEquals(4, list.size());
        assertEquals(new EpubTopicVO("a.xhtml", "p1", true, "Part One", 0), list.get(0));
        assertEquals(new EpubTopicVO("a.xhtml#c1", "c1", true, "Chapter 1", 1), list.get(1));
        assertEquals(new EpubTopicVO("b.xhtml", "s1", true, "Scene", 2), list.get(2));
        assertEquals(new EpubTopicVO("", "c2", false, "Notes", 1), list.get(3));
    }
}
