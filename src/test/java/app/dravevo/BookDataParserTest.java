/*
 * Tests BookDataParser's static conversions between CMS field strings and app values. Product and
 * format codes round-trip. Timestamps parse only in full ISO form with an offset and within a
 * range. Ratios and leading numbers come from slash-separated text. A missing or unreadable rights
 * payload gives a ReadingSetting with every permission allowed.
 */
package app.dravevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import app.book2.BookEntity;
import app.notes.model.MediaType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The CMS book fields as the book sync reads them: codes both ways, the read window's times, the reading rights. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BookDataParserTest {

    @Test
    public void productAndFormatCodesReadBackAsTheyAreSent() {
        for (MediaType type : MediaType.values()) {
            // A product code followed by other characters still maps to its type, for every
            // MediaType.
            assertEquals(type, BookDataParser.parseProductType(BookDataParser.toProductCode(type) + "123"));
        }
        assertEquals("all", BookDataParser.toProductCode(null));
        assertNull(BookDataParser.parseProductType("X99"));
        // Format codes 1 through 4 each survive conversion to a name and back.
        for (int code = 1; code <= 4; code++) {
            assertEquals(code, BookDataParser.parseFormatCode(BookDataParser.toFormatName(code)));
        }
        // A null format name parses to the code whose name is "reflowable".
        assertEquals("reflowable", BookDataParser.toFormatName(BookDataParser.parseFormatCode(null)));
        assertEquals(1, BookDataParser.parseLicenseType("normal"));
        assertEquals(2, BookDataParser.parseLicenseType("trial"));
        assertEquals(0, BookDataParser.parseLicenseType("other"));
    }

    @Test
    public void timesOutsideTheWindowOrUnreadableAreDropped() {
        // 2024-03-01 08:00 at +08:00 is 00:00 UTC, which is 1,709,251,200,000 ms since the epoch.
        assertEquals(1709251200000L, (long) BookDataParser.parseTimestamp("2024-03-01T08:00:00+08:00"));
        // A year-2100 time, a time before the epoch, a bare date without a time, and empty text
        // all give null.
        assertNull(BookDataParser.parseTimestamp("2100-01-01T00:00:00+08:00"));
        assertNull(BookDataParser.parseTimestamp("1969-12-31T00:00:00+00:00"));
        assertNull(BookDataParser.parseTimestamp("2024-03-01"));
        assertNull(BookDataParser.parseTimestamp(""));
        // "3/3/4" gives 0.75, the ratio of its last two parts, while a lone "3" gives null.
        assertEquals(0.75f, BookDataParser.parseRatio("3/3/4"), 0f);
        assertNull(BookDataParser.parseRatio("3"));
        assertEquals(3, (int) BookDataParser.parseIntBeforeSlash("3/3/4"));
    }

    @Test
    public void missingOrUnreadableRightsGiveTheDefaults() {
        // Null and arbitrary text are both treated as a missing payload.
        for (String payload : new String[] {null, "not a payload"}) {
            BookEntity.ReadingSetting setting = BookDataParser.parseFlags(payload);
            assertTrue(setting.drmAllowAnnotation && setting.drmAllowBookMark && setting.drmAllowLike
                    && setting.drmAllowNote && setting.drmAllowPublic && setting.drmAllowShare);
            assertNull(setting.drmAllowReadStartTime);
            assertNull(setting.drmAllowReadEndTime);
            assertEquals("1", setting.drmType);
        }
    }
}
