/*
 * Holds one final argument that each method casts to the type it needs. getScore checks a codec
 * against a Format. apply turns a member read-list response into pending and trend records and
 * writes both to the repository's stores. onComplete saves the review time in the preferences held
 * by ReviewRequester and then runs an optional callback. accept moves the bookcase view model's
 * audio-count observer onto a new LiveData.
 */
package app.review;

import kotlin.jvm.functions.Function0;
import io.reactivex.rxjava3.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.functions.Function;

import android.app.Activity;

import androidx.lifecycle.LiveData;

import app.book.dialog.ConsumerCallback;
import app.book2.PendingRecord;
import app.book2.TrendRecord;
import app.bookcase2.BookcaseViewModel2;
import app.dravevo.BookDataParser;
import app.dravevo.RepositoryHub;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import android.content.SharedPreferences;


import viewer.settings.ViewerFragmentFactory;

import prefs.store.SecurePrefsStore;

import tw.com.dordalor.lib_cms_api.response.ListMemberReadListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * What `argument` holds depends on the method used: Format for a, RepositoryHub for apply, Function0
 * for onSuccess, BookcaseViewModel2 for accept.
 */
public final class ReviewCallback implements OnCompleteListener,
                                         Consumer,
                                         Function {

    public final Object argument;

    /**
     * The activity is not kept; only the callback becomes argument, and it may be null, which
     * onComplete checks before calling it.
     */
    public ReviewCallback(Function0 callback, Activity activity) {
        this.argument = callback;
    }

    // Codec must match the format's MIME type (or its alternative) and support the format (ExoPlayer's
    // MediaCodecUtil.ScoreProvider, which its stand-in does not hold)
    public int getScore(Object info) {
        com.google.android.exoplayer2.mediacodec.MediaCodecInfo codec = (com.google.android.exoplayer2.mediacodec.MediaCodecInfo) info;
        // Throws NullPointerException for a null codec before any field is read.
        codec.getClass();
        Format format = (Format) argument;
        String sampleMimeType = format.sampleMimeType;
        // A "video/avc" format against a "video/avc" codec scores 1 only if profile and level are
        // supported; a "video/hevc" codec scores 0 unless it equals the alternative MIME type.
        String codecMimeType = codec.mimeType;
        // isCodecProfileAndLevelSupported is only consulted once one of the MIME types matches.
        return (!codecMimeType.equals(sampleMimeType) && !codecMimeType.equals(MediaCodecUtil.getAlternativeCodecMimeType(format)) ? 0 : 1) == 0 || !codec.isCodecProfileAndLevelSupported(format, false) ? 0 : 1;
    }

    @Override
    public Object apply(Object o) {
        {
            // Builds two lists from the same response and writes them in order: pending records go
            // to preferenceStore.syncList first, then trend records go to cacheStore.upsertAll.
            ListMemberReadListResponse response = (ListMemberReadListResponse) o;
            RepositoryHub repository = (RepositoryHub) argument;
            repository.getClass();
            ArrayList<PendingRecord> pending = null;
            java.util.List<ListMemberReadListResponse.Record> records = response.getRecords();
            if (records != null) {
                BookDataParser recordParser = repository.readRecordStore;
                String updatedTime = response.getUpdatedTime();
                recordParser.getClass();
                // A missing or unparseable updatedTime gives null and the timestamp falls back to
                // 0; every record in the batch shares this single value.
                Long ts = BookDataParser.parseTimestamp(updatedTime);
                long timeStamp;
                if (ts != null) {
                    timeStamp = ts;
                } else {
                    timeStamp = 0L;
                }
                // Sized to the full record count, although the filter below can leave the list
                // shorter.
                pending = new ArrayList(response.getRecords().size());
                java.util.List<ListMemberReadListResponse.Record> responseRecords = response.getRecords();
                for (ListMemberReadListResponse.Record record : responseRecords) {
                    String idName = record.getIdName();
                    // Only ids that begin with "custom" are kept, so "custom_12" passes and "fav"
                    // is skipped; the trend pass applies the same filter.
                    if (!idName.startsWith("custom")) continue;
                    PendingRecord pendingRecord = new PendingRecord();
                    pendingRecord.timestamp = timeStamp;
                    String title = record.getTitle();
                    // The title becomes sourceId and the id becomes comment.
                    pendingRecord.sourceId = title;
                    String pendingIdName = record.getIdName();
                    pendingRecord.comment = pendingIdName;
                    pending.add(pendingRecord);
                }
            } else {
                // With no records an empty list is still passed on, so syncList runs in every
                // case.
                pending = new ArrayList<>(0);
            }
            repository.preferenceStore.syncList(pending);
            List<TrendRecord> trends = null;
            List<ListMemberReadListResponse.Record> recordsForTrends = response.getRecords();
            if (recordsForTrends != null) {
                long timeStamp = 0;
                BookDataParser recordParser = repository.readRecordStore;
                String updatedTime = response.getUpdatedTime();
                recordParser.getClass();
                Long ts = BookDataParser.parseTimestamp(updatedTime);
                if (ts != null) {
                    timeStamp = ts;
                }
                trends = new ArrayList(response.getRecords().size());
                java.util.List<ListMemberReadListResponse.Record> responseRecords = response.getRecords();
                for (ListMemberReadListResponse.Record trendSource : responseRecords) {
                    String idName = trendSource.getIdName();
                    if (!idName.startsWith("custom")) continue;
                    TrendRecord trendRecord = new TrendRecord();
                    trendRecord.timestamp = timeStamp;
                    // The order becomes count2 and the id becomes label; the title is not used in
                    // this pass.
                    trendRecord.count2 = trendSource.getOrder();
                    String trendLabel = trendSource.getIdName();
                    trendRecord.label = trendLabel;
                    trends.add(trendRecord);
                }
            } else {
                trends = new ArrayList(0);
            }
            repository.cacheStore.upsertAll(trends);
            // Returned only after both store calls have been made.
            return new ConsumerCallback(0);
        }
    }

    @Override
    public void onComplete(Task task) {
        // The task's outcome is never checked, so the review time is saved whether or not the flow
        // succeeded.
        Intrinsics.checkNotNullParameter(task, "<anonymous parameter 0>");
        SecurePrefsStore prefs = ReviewRequester.preferences;
        // ReviewRequester.requestReview sets this field; if it has not run, this throws
        // UninitializedPropertyAccessException before anything is written.
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appReviewPreferencesService");
            throw null;
        }
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.prefs.edit();
        editor.putLong("Preview_Review_Time", currentTimeMillis);
        // commit writes synchronously, so the new time is stored before the callback runs.
        editor.commit();
        Function0 callback = (Function0) argument;
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    public void accept(Object o) {
        // The shared observer is removed from the old LiveData before it observes the new one;
        // observeForever is not tied to a lifecycle, so without the removal it would stay attached
        // to both.
        LiveData data = (LiveData) o;
        BookcaseViewModel2 bookcaseViewModel = (BookcaseViewModel2) argument;
        LiveData oldAudioCount = bookcaseViewModel.audioCount;
        if (oldAudioCount != null) {
            ViewerFragmentFactory observer = bookcaseViewModel.audioCountObserver;
            oldAudioCount.removeObserver(observer);
        }
        bookcaseViewModel.audioCount = data;
        ViewerFragmentFactory observer = bookcaseViewModel.audioCountObserver;
        data.observeForever(observer);
    }

    public ReviewCallback(Object argument) {
        this.argument = argument;
    }
}
