package bookintro;

import java.util.ArrayList;
import java.util.List;

import app.book2.NewsEntity;
import app.dravevo.BookDataParser;
import app.dravevo.ReadingDataRepository;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import tw.com.dordalor.app.books_ebook_android.worker.NotificationUpdateWorker;
import tw.com.dordalor.lib_cms_api.response.GetNewsResponse;

/**
 * The notification update worker's callbacks, chosen by kind like the other kinded callbacks.
 * Kind 1 is the error consumer of its stages: a failure stops the worker (its later stages are
 * skipped and it returns Failure). Kind 7 turns the CMS news response into the step that stores
 * the news items (NewsSyncDao.saveAll, which also stamps the news' last update).
 */
public final class BookIntroViewModel2 implements Consumer<Throwable>, Function<Object, CompletableSource> {
    public final int kind;
    public final Object target;

    public BookIntroViewModel2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Throwable error) {
        ((NotificationUpdateWorker) this.target).stopped = true;
    }

    @Override
    public final CompletableSource apply(Object value) {
        final ReadingDataRepository repository = (ReadingDataRepository) this.target;
        GetNewsResponse response = (GetNewsResponse) value;
        List<GetNewsResponse.Record> records = response.getRecords();
        final ArrayList<NewsEntity> items = new ArrayList<>(records == null ? 0 : records.size());
        if (records != null) {
            for (GetNewsResponse.Record record : records) {
                NewsEntity item = new NewsEntity();
                item.newsId = record.getNewsId();
                item.newsTitle = record.getTitle();
                item.newsContentText = record.getContent();
                item.newsContentUrl = record.getUrl();
                item.newsPicUrl = record.getPicUrl();
                item.newsMemo = record.getMemo();
                item.newsStartDate = BookDataParser.parseTimestamp(record.getStartDate());
                item.newsExpireDate = BookDataParser.parseTimestamp(record.getExpireDate());
                items.add(item);
            }
        }
        return new CompletableFromAction(() -> repository.store.saveAll(items));
    }
}
