/*
 * Maps one book list item through ChapterVO.fromResponseList, writes the resulting chapter to an
 * Android Parcel and reads it back through CREATOR. It then checks that each field survived the
 * round trip.
 */
package tw.com.dordalor.app.books_ebook_android.model;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Parcel;
import app.book.model2.BookListItem;
import app.util.BookLayout;
import host.HostRunner;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** The media viewer's chapter list: each chapter list item becomes a chapter that survives a parcel whole. */
@RunWith(HostRunner.class)
@Config(application = Application.class)
public class ChapterVOTest {

    @Test
    public void chaptersOfTheListKeepTheirBookAndLengthThroughAParcel() {
        // fromResponseList returns a raw list, so the item is cast below. The expected values show
        // which inputs reach which fields, for example the "k" argument becoming chapterId and
        // 95_000L the duration.
        ArrayList list = ChapterVO.fromResponseList(Arrays.asList(
                new BookListItem(true, "https://c/1.jpg", 1, "B1", "Book One", "3", "k", 2, true, false, false,
                        "C7", 95_000L, "Chapter Seven", "s7.txt")));
        ChapterVO chapter = (ChapterVO) list.get(0);

        Parcel parcel = Parcel.obtain();
        chapter.writeToParcel(parcel, 0);
        // The parcel must be rewound to position 0 before reading, because writing leaves the
        // position at the end of the data.
        parcel.setDataPosition(0);
        ChapterVO read = ChapterVO.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("k", read.chapterId);
        assertEquals("Chapter Seven", read.title);
        assertEquals(BookLayout.AUDIO, read.layout);
        assertEquals(2, read.chapterNumber);
        assertEquals("s7.txt", read.fileName);
        assertEquals("B1", read.bookId);
        assertEquals("https://c/1.jpg", read.coverUrl);
        assertEquals(95_000L, read.durationMillis);
        assertEquals("Book One", read.subtitle);
    }
}
