/*
 * Rx Function that sums reading durations from a list of ReadingEntity, writes a progress string
 * and a percentage for one book to the local source, and returns ConsumerCallback(0).
 */
package app.dravevo;

import java.util.Iterator;
import java.util.List;

import app.book.dialog.ConsumerCallback;
import app.book2.ReadingEntity;

public final class ReadingTimeCalculator implements io.reactivex.rxjava3.functions.Function {
    public final String bookUniId;
    public final int limit;
    public final long timestamp;
    public final BookRepository2 repo;
    public final long durationMillis;

    public ReadingTimeCalculator(BookRepository2 bookRepository, int limit, long durationMillis, String bookUniId, long timestamp) {
        this.repo = bookRepository;
        this.limit = limit;
        this.durationMillis = durationMillis;
        this.bookUniId = bookUniId;
        this.timestamp = timestamp;
    }

    @Override // Function
    public final Object apply(Object list) {
        BookRepository2 bookRepo = this.repo;
        Iterator readingTimes = ((List) list).iterator();
        long limit = 0;
        long totalDuration = 0;
        while (readingTimes.hasNext()) {
            ReadingEntity entity = (ReadingEntity) readingTimes.next();
            // The local named limit sums durations of entries whose count is below the limit
            // field, while totalDuration sums all; counts 0 and 3 with limit 2 and durations 1000
            // and 2000 give 1000 and 3000.
            if (entity.count < this.limit) {
                limit += entity.durationMs;
            }
            totalDuration += entity.durationMs;
        }
        long duration = this.durationMillis;
        String progress = "" + this.limit + "@" + (duration / 1000);
        String bookUniId = this.bookUniId;
        long timestamp = this.timestamp;
        // Continuing that example with durationMillis 500: percent is (500 + 1000) / 3000 * 100 =
        // 50, truncated by the int cast, and progress is "2@0" because 500 / 1000 is 0 whole
        // seconds.
        Integer percent = Integer.valueOf((int) ((((double) (duration + limit)) / ((double) totalDuration)) * 100.0d));
        bookRepo.localSource.updateProgress(bookUniId, progress, timestamp, percent);
        return new ConsumerCallback(0);
    }
}
