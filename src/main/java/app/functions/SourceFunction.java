package app.functions;

import java.util.ArrayList;
import java.util.List;

import app.book2.ContentMeta;
import app.dravevo.AppComponents;
import app.dravevo.BookDataParser;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.functions.Function;
import tw.com.dordalor.lib_cms_api.response.GetEntranceResponse;

/**
 * Stores a CMS response, built with a kind like the other kinded functions. Kind 6, the one kind
 * that a caller passes (app.booklist.BookListViewModel), turns the guide entrance records into
 * ContentMeta rows (title, pictures, start date, sort and action) and returns the step that
 * replaces the stored entrances with them. A response without records stores an empty list.
 */
public final class SourceFunction implements Function<GetEntranceResponse, CompletableSource> {
    public final int kind;
    public final Object target;

    public SourceFunction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final CompletableSource apply(GetEntranceResponse response) {
        final AppComponents components = (AppComponents) target;
        List<GetEntranceResponse.Record> records = response.getRecords();
        final ArrayList<ContentMeta> rows = new ArrayList<>(records == null ? 0 : records.size());
        if (records != null) {
            for (GetEntranceResponse.Record record : records) {
                ContentMeta row = new ContentMeta();
                row.entranceTitle = record.getTitle();
                row.entrancePicUrl = record.getPicUrl();
                row.entrancePicUrlDark = record.getPicUrlDark();
                row.entranceStartDate = BookDataParser.parseTimestamp(record.getStartDate());
                row.entranceSort = record.getSort();
                GetEntranceResponse.Action action = record.getAction();
                if (action != null) {
                    row.entranceActionType = action.getType();
                    row.entranceActionValue = action.getValue();
                }
                rows.add(row);
            }
        }
        return Completable.fromAction(() -> components.itemSync.replaceItems(rows));
    }
}
