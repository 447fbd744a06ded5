/*
 * Single source that requests one page of books and DRM data changed since the last stored query
 * time, 100 items per page, and lets BookAndDrmResponseHandler settle the emitter.
 */
package app.dravevo;

import app.cms.CmsApi;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

public final class NextBuyListQuery implements SingleOnSubscribe {
    public final String keyword;
    public final int page;
    public final BookRepository2 repo;
    public final int pageSize;
    public final String version;

    public NextBuyListQuery(BookRepository2 bookRepository, int page, String keyword) {
        this.repo = bookRepository;
        this.pageSize = 100;
        this.page = page;
        this.keyword = keyword;
        this.version = "2.3.118";
    }

    @Override // SingleOnSubscribe
    public final void subscribe(SingleEmitter emitter) {
        String startTime;
        String firstFlag;
        BookRepository2 bookRepo = this.repo;
        // A missing preference reads as -1, taken as no earlier query: the request then starts
        // from a fixed earliest date with first flag "Y"; otherwise the stored millis are
        // formatted and the flag is "N".
        long lastAuthTime = bookRepo.preferences.prefs.getLong("lastAuthBookQueryTime_9ab5220124db4632ad1e7d8d18840e27", -1);
        if (lastAuthTime == -1) {
            startTime = "1900-01-01T00:00:00+08:00";
            firstFlag = "Y";
        } else {
            Long lastAuth = Long.valueOf(lastAuthTime);
            startTime = BookDataParser.formatDateTime(lastAuth);
            firstFlag = "N";
        }
        // Preferences are read at subscribe time, so each subscription uses the value stored at
        // that moment.
        int size = this.pageSize;
        int page = this.page;
        String keyword = this.keyword;
        String version = this.version;
        CmsApi apiClient = bookRepo.remoteSource;
        apiClient.listBookAndDrm(size, startTime, "N", page, "TimeDesc", firstFlag, keyword, version).enqueue(new BookAndDrmResponseHandler(emitter));
    }
}
