/*
 * Serves two callbacks from one stored pair of objects. invoke builds an AnalyticsListener.Events
 * from the given flags and the collector's eventTimes, then passes it with the player to the
 * listener's onEvents. accept turns a Book record into a BookVO using the stored Context, copies
 * and reshapes its fields into a new EpubBookInfo, and hands that result once to the stored
 * LoadCallback's onSuccess.
 */
package app.books.mapping;

import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;

import app.epub.contract.LoadCallback;

import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;

import android.content.Context;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.book.model2.Book;

import app.util.BookLayout;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.model.EpubBookInfo;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import io.reactivex.rxjava3.functions.Consumer;

// One holder shared by two callbacks: the player event dispatch and the book-to-viewer mapping.
public final class BookToViewerMapper implements Consumer, ListenerSet.IterationFinishedEvent {
    /**
     * Each instance serves one callback: invoke casts source to DefaultAnalyticsCollector and context to Player; accept casts source
     * to LoadCallback and context to Context. Calling the other one throws ClassCastException.
     */
    public final Object source;
    public final Object context;

    public BookToViewerMapper(Object source, Object context) {
        this.source = source;
        this.context = context;
    }

    @Override
    public void invoke(Object listener, FlagSet flags) {
        AnalyticsListener target = (AnalyticsListener) listener;
        AnalyticsListener.Events events = new AnalyticsListener.Events(flags, ((DefaultAnalyticsCollector) this.source).eventTimes);
        Player player = (Player) this.context;
        target.onEvents(player, events);
    }

    @Override
    public void accept(Object record) {
        Book book = (Book) record;
        BookVO fromRecord = BookVO.fromRecord((Context) this.context, book);
        EpubBookInfo info = new EpubBookInfo();
        info.bookId = fromRecord.bookId;
        info.coverLargeUrl = fromRecord.coverLargeUrl;
        // BookVO.publisherName holds the book's name (Book.bookName), which the reader reads as its title
        info.title = fromRecord.publisherName;
        info.author = fromRecord.publishDate;
        info.publisher = fromRecord.tagLine;
        info.identifier = fromRecord.illustratorName;
        info.modifiedDate = fromRecord.translatorName;
        info.subject = fromRecord.subtitle;
        info.language = fromRecord.authorName;
        // The layout is read once and used twice: its ordinal goes into width and the enum itself
        // into layout. A null contentFormat makes ordinal() throw NullPointerException.
        BookLayout bookLayout = fromRecord.contentFormat;
        info.bookType = "";
        Long startTime = fromRecord.startTime;
        info.fileSize = startTime;
        info.filePath = fromRecord.providerName;
        info.coverImage = "";
        info.navPath = "";
        // rights is the decimal text of startTime. For a Long variable String.valueOf(Object) is
        // chosen, so a null startTime gives the text "null" while fileSize gets null.
        info.rights = String.valueOf(startTime);
        info.width = bookLayout.ordinal();
        info.pageProgression = fromRecord.coverThumbUrl;
        Long viewCount = fromRecord.viewCount;
        // direction is set only when viewCount is present. The millisecond value is formatted with
        // the yyyy-MM-dd pattern in the default locale and time zone; otherwise direction keeps
        // the EpubBookInfo default.
        if (viewCount != null) {
            info.direction = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(viewCount.longValue()));
        }
        info.contentDir = "";
        info.opfPath = "N";
        info.rootPath = "N";
        // rotation is a bit set: 8 by default, and 8 | 32 = 40 when the book is free.
        short flags = 8;
        info.rotation = (short) 8;
        boolean isFree = fromRecord.isFree;
        if (isFree) {
            info.rotation = (short) (flags | 32);
        }
        info.encryption = null;
        // encryption stays null and hasCover keeps its default unless the bound below is met. The
        // format call takes the Long as epoch milliseconds and uses the default locale and time
        // zone.
        long validUntil = fromRecord.validUntil;
        // Timestamps from the year 2100 on get no date text.
        if (validUntil < 4102329600000L) {
            info.encryption = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(Long.valueOf(validUntil));
            info.hasCover = true;
        }
        info.downloaded = isFree;
        info.readOnly = fromRecord.isPurchased;
        info.layout = bookLayout;
        info.lastUpdated = fromRecord.rankValue;
        info.coverPath = fromRecord.edition;
        info.toc = fromRecord.category;
        info.fontFamily = "";
        info.theme = "";
        info.colorScheme = "";
        info.spreadMode = fromRecord.copyrightNote;
        Integer rankPosition = fromRecord.rankPosition;
        // A missing rankPosition becomes 0, so height is always set.
        info.height = rankPosition == null ? 0 : rankPosition.intValue();
        info.lastPosition = fromRecord.seriesName;
        info.hasAudio = fromRecord.isBundled;
        if (info.spreadMode == null) {
            info.spreadMode = "";
        }
        // The full BookVO goes along with the copied fields.
        info.book = fromRecord;
        ((LoadCallback) this.source).onSuccess(info);
    }
}
