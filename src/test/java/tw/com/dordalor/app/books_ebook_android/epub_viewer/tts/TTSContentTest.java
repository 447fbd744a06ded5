/*
 * Sets up a viewer-side TTSContent over three parsed pages and writes it to a Parcel, as it would
 * be handed to the reading service. It reads the Parcel back and gives the copy a page list
 * rebuilt from the JSON of the original. It then checks that the copy starts on the same page and
 * steps forward to the end.
 */
package tw.com.dordalor.app.books_ebook_android.epub_viewer.tts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Parcel;
import app.book.model.PageText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.util.HashMap;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.widget.BookPageInfoList;

/** Read aloud: the viewer hands the service its place and page list, and the service reads on page by page to the end. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TTSContentTest {

    @Test
    public void theServiceReadsOnFromTheHandedOverPage() throws Exception {
        // Gson's lenient parsing accepts these unquoted names and single-quoted strings and builds
        // the PageText list from them.
        List<PageText> pages = new Gson().fromJson("[{id:'c1',page:1,cfi:'1/1',text:'One'},{id:'a',page:2,cfi:'1/2',text:'Two'},"
                + "{id:'c2',page:3,cfi:'2/1',text:'Three'}]", new TypeToken<List<PageText>>() {}.getType());
        TTSContent viewer = new TTSContent();
        viewer.title = "Book";
        viewer.pageInfoList = BookPageInfoList.build(pages, new HashMap<>());
        // The lookup is by page number 2, and the restored copy's pageIndex leads back to this
        // same page.
        assertEquals("Two", viewer.getPageText(2));
        String pageList = viewer.pageInfoList.toJson().toString();

        Parcel parcel = Parcel.obtain();
        viewer.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        TTSContent service = TTSContent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // The page list is set after unparcelling, from the JSON string taken before parcelling,
        // so the list's own JSON round trip is also exercised.
        service.pageInfoList = new BookPageInfoList(new JSONObject(pageList));

        assertEquals("Book", service.title);
        assertEquals("Two", service.getPageText(service.pageIndex));
        assertEquals("1-2", service.getPositionKey());
        // Stepping from page 2 to page 3 changes the position key from "1-2" to "2-3".
        assertEquals("Three", service.getNextPageText());
        assertEquals("2-3", service.getPositionKey());
        // Past the last page, getNextPageText returns null, which ends reading.
        assertNull(service.getNextPageText());
    }
}
