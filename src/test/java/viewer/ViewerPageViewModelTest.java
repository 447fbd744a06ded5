/*
 * Loads a two-chapter table of contents and a four-page list into the page view model. It then
 * checks a page jump, an unknown page key and lookups of contents links. setPageInfos runs before
 * BookPageInfoList.build reads pageInfoMap.
 */
package viewer;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import app.book.model.PageText;
import app.book.model.TocEntry;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.widget.BookPageInfoList;

/** The control bar's page numbers: a jump loads the page's key and names its number; a contents link names its chapter's first page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewerPageViewModelTest {

    @Test
    public void jumpsAndContentsLinksNameTheirPagesAndUnknownKeysFallBack() throws Exception {
        Gson gson = new Gson();
        ViewerPageViewModel model = new ViewerPageViewModel(RuntimeEnvironment.getApplication());
        model.setPageInfos(gson.fromJson("[{id:'c1',link:'p1',title:'Opening'},{id:'c2',link:'p3',title:'Storm'}]",
                new TypeToken<List<TocEntry>>() {}.getType()));
        List<PageText> pages = gson.fromJson("[{id:'c1',page:1,cfi:'1/1'},{id:'a',page:2,cfi:'1/2'},"
                + "{id:'c2',page:3,cfi:'2/1'},{id:'b',page:4,cfi:'2/2'}]", new TypeToken<List<PageText>>() {}.getType());
        model.pageInfos = BookPageInfoList.build(pages, model.pageInfoMap);
        model.reset();
        assertEquals(Boolean.TRUE, model.loading.getValue());

        // Jumping to page 4 publishes that page's key "2/2" and its number.
        model.goToPage(4, true);
        assertEquals("2/2", model.keyData.getValue());
        assertEquals(4, (int) model.pageNumber.getValue());
        // A key that is not in the page list gives -1 as the page number.
        model.loadPageKey("9/9", false);
        assertEquals(-1, (int) model.pageNumber.getValue());

        // A contents link is published as status and resolved to its chapter's first page. Here
        // "p3" is chapter c2's link, and c2 starts on page 3.
        model.updatePageNumber("p3");
        assertEquals("p3", model.statusData.getValue());
        assertEquals(3, (int) model.lookupPageNumber.getValue());
        // A chapter id resolves too, here c1 to page 1, while an unknown value gives 0 rather than
        // -1.
        model.updatePageNumber("c1");
        assertEquals(1, (int) model.lookupPageNumber.getValue());
        model.updatePageNumber("missing");
        assertEquals(0, (int) model.lookupPageNumber.getValue());
    }
}
