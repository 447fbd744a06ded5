/*
 * Opens the fixed-layout viewer's view model over a two-chapter, four-page book. It checks the
 * header text, chapter subtitle, slider value, slider changes and the back step, for both reading
 * directions.
 */
package viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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
import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.widget.BookPageInfoList;

/** The fixed-layout viewer's header: page of total with the chapter's title, and "back" returns to the page before a jump. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewerViewModelTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Gson gson = new Gson();

    /** A four-page book of two chapters, opened at page {@code page} as ViewerFragment does it. */
    private ViewerViewModel open(int direction, int page) throws Exception {
        ViewerViewModel model = new ViewerViewModel(app);
        // A direction of 1 mirrors the slider, as the second test shows.
        model.direction = direction;
        model.setPageInfos(gson.fromJson("[{id:'c1',link:'p1',title:'Opening'},{id:'c2',link:'p3',title:'Storm'}]",
                new TypeToken<List<TocEntry>>() {}.getType()));
        List<PageText> pages = gson.fromJson("[{id:'c1',page:1,cfi:'1/1'},{id:'a',page:2,cfi:'1/2'},"
                + "{id:'c2',page:3,cfi:'2/1'},{id:'b',page:4,cfi:'2/2'}]", new TypeToken<List<PageText>>() {}.getType());
        // build reads pageInfoMap only after setPageInfos has run, the same order the page view
        // model's test keeps.
        model.pageInfos = BookPageInfoList.build(pages, model.pageInfoMap);
        model.reset();
        model.setPageCount(4, true);
        model.setCurrentPage(page, null);
        // With singleMode off, the title is expected in the two-pages format that header() builds.
        model.singleMode = false;
        model.updatePage(model.currentPage);
        return model;
    }

    /**
     * Formats the expected title from the same resource, so the test follows the resource's
     * wording in any locale.
     */
    private String header(String pages) {
        return app.getString(R.string.pageinfo_fixed_twopages, pages);
    }

    @Test
    public void headerShowsPageOfTotalAndChapterAndBackReturnsBeforeTheJump() throws Exception {
        ViewerViewModel model = open(0, 4);
        assertEquals(header("4/4"), model.titleData.getValue());
        assertEquals("Storm", model.subtitleData.getValue());
        // With direction 0 the slider sits on the current page number, 4 of 4.
        assertEquals(4f, model.sliderValueData.getValue(), 0f);

        // Jumping to page 2 with its key updates both the title and the subtitle.
        model.setCurrentPage(2, "1/2");
        assertEquals(header("2/4"), model.titleData.getValue());
        assertEquals("Opening", model.subtitleData.getValue());

        // The first step back seeks page 4, the page before the jump. Once seekData is cleared, a
        // second step back sets nothing.
        model.stepBack();
        assertEquals(4, (int) model.seekData.getValue());
        model.seekData.setValue(null);
        model.stepBack();
        assertNull(model.seekData.getValue());
    }

    @Test
    public void rightToLeftBooksMirrorTheSliderAndStepBackOnePageLower() throws Exception {
        ViewerViewModel model = open(1, 2);
        // With direction 1, page 2 of 4 sits at slider value 3, since 4 - 2 + 1 = 3. By the same
        // mirror, moving the slider to 1 reaches page 4.
        assertEquals(3f, model.sliderValueData.getValue(), 0f);
        model.onSliderChanged(1f);
        assertEquals(header("4/4"), model.titleData.getValue());

        model.setCurrentPage(4, "2/2");
        // With rightToLeft set, stepping back after these moves seeks page 1.
        model.rightToLeft = true;
        model.stepBack();
        assertEquals(1, (int) model.seekData.getValue());
    }
}
