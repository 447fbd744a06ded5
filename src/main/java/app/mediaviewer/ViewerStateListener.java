/*
 * Translates player callbacks into media viewer service behaviour. When ready it clears the
 * loading flag and resets a subtitle selection that matches none of the available URLs. At the end
 * of a chapter it moves on according to the play mode. It stamps when playback starts and records
 * history when it stops. Failed events are stored through the bookmark store off the main thread.
 */
package app.mediaviewer;

import android.content.Context;

import app.dravevo.ServiceHolder;
import app.dravevo.DatabaseTask;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import app.viewer3.PlaybackSession;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import contracts.BookListContract;

import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerService;
import tw.com.dordalor.app.books_ebook_android.model.ChapterVO;

public final class ViewerStateListener extends PlaybackSession {

    public final MediaViewerService viewerService;

    public ViewerStateListener(MediaViewerService viewerService, Context mContext) {
        super(mContext);
        this.viewerService = viewerService;
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        super.onPlaybackStateChanged(playbackState);
        MediaViewerService service = this.viewerService;
        // 3 = ready, 4 = ended
        if (playbackState != 3) {
            if (playbackState == 4) {
                // Play mode by ordinal: 0 ends the book after the last chapter, 1 wraps to the
                // first chapter and 2 replays the current one. While a next chapter exists, both 0
                // and 1 break out to skipToNext, and modes beyond 2 do nothing.
                switch (service.playMode.ordinal()) {
                    case 0:
                        if (!service.hasNextChapter()) {
                            // 結束整本書籍
                            service.loadingSubject.onNext(true);
                            service.playerController.sendEvent("121", "結束書籍", null);
                            return;
                        }
                        break;
                    case 1:
                        if (service.hasNextChapter()) {
                            break;
                        }
                        // A missing chapter list fails here with NullPointerException; an empty
                        // list would instead throw on get(0).
                        List<ChapterVO> chapterList = service.viewerData.chapters;
                        Objects.requireNonNull(chapterList);
                        service.playChapter(chapterList.get(0));
                        return;
                    case 2:
                        service.playChapterAt(service.currentChapterIndex(), null);
                        return;
                    default:
                        return;
                }
                MediaViewerService.skipToNext(service);
            }
            return;
        }
        service.loadingSubject.onNext(false);
        String activeSubtitle = service.playerController.subtitleState.getValue();
        // A null subtitle is treated like an empty one, meaning none is selected, so the URL check
        // is skipped.
        if (activeSubtitle == null) {
            activeSubtitle = "";
        }
        if (!"".equals(activeSubtitle)) {
            // The selection is kept if it equals any available URL; otherwise it is reset to
            // empty.
            for (final Object url : service.playerController.getSubtitleUrls()) {
                if (Objects.equals(url, activeSubtitle)) return;
            }
            service.playerController.setSubtitle("");
        }
    }

    @Override
    public final void onEventFailed(JSONObject event) {
        BookListContract bookmarkStore = viewerService.bookmarkStore;
        String json = event.toString();
        ServiceHolder storeImpl = (ServiceHolder) bookmarkStore;
        // The event's JSON is written through a database task subscribed on the IO scheduler, and
        // the observer drops both the completion and any error.
        DatabaseTask task = new DatabaseTask(storeImpl, 1, json);
        new CompletableFromAction(task)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new SaveStateBreakdownLogger());
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        super.onIsPlayingChanged(isPlaying);
        MediaViewerService service = viewerService;
        Long timer;
        if (isPlaying) {
            timer = System.currentTimeMillis();
        } else {
            // recordHistory runs while timerMillis still holds the start of the interval that just
            // ended.
            service.recordHistory();
            timer = null;
        }
        service.timerMillis = timer;
    }
}
