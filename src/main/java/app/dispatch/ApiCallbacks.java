/*
 * Packs two objects into one callback that serves three libraries: an RxJava Consumer, a Play
 * services task Continuation and an RxJava SingleOnSubscribe. Each entry point casts first and
 * second to its own types, so an instance works only for the entry point its pair was built for.
 * accept starts or redirects audio playback for the EPUB viewer, subscribe turns a pending
 * read-list record into an enqueued Retrofit call, and then hands a finished task to Firebase
 * Remote Config's fetch handler.
 */
package app.dispatch;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.provider.Settings;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import app.dravevo.ResultCallback;
import app.dravevo.ResultDelegate;
import app.dravevo.RepositoryHub;
import app.book2.PendingRecord;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.MediaFloatWindowService;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.core.SingleEmitter;

public final class ApiCallbacks implements Consumer, com.google.android.gms.tasks.Continuation, SingleOnSubscribe {
    /**
     * Receiver of the call: an EpubViewerFragment for accept, a RepositoryHub for subscribe, or a
     * ConfigFetchHandler for then.
     */
    public final Object first;

    /**
     * Argument of the call: the audio source path, a PendingRecord, or the map handed on to the
     * fetch.
     */
    public final Object second;

    public ApiCallbacks(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void accept(Object value) {
        Boolean bool = (Boolean) value;
        EpubViewerFragment epubViewerFragment = (EpubViewerFragment) this.first;
        MediaFloatWindowService mediaFloatWindowService = epubViewerFragment.floatWindowService;
        // With a bound service present, only the player's source path changes; no permission check
        // or new binding happens.
        if (mediaFloatWindowService != null) {
            AudioPlayerView audioPlayerView = mediaFloatWindowService.mAudioPlayerView;
            if (audioPlayerView != null) {
                audioPlayerView.setSrcPath((String) this.second);
            }
        } else {
            String str = MediaFloatWindowService.currentSrcPath;
            // Without overlay permission the user is sent to the system settings screen, and
            // nothing is bound in this call.
            if (!Settings.canDrawOverlays(epubViewerFragment.getActivity())) {
                epubViewerFragment.getActivity().startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION));
            } else if (epubViewerFragment.floatWindowService == null) {
                ServiceConnection serviceConnection = epubViewerFragment.serviceConnection;
                String srcPath = (String) this.second;
                // The static callback is set before binding.
                MediaFloatWindowService.playbackCallback = epubViewerFragment;
                Intent intent = new Intent(epubViewerFragment.getActivity(), MediaFloatWindowService.class);
                intent.putExtra("srcPath", srcPath);
                // The path travels in the srcPath extra; BIND_AUTO_CREATE creates the service if
                // it is not running yet.
                epubViewerFragment.getActivity().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            }
        }
    }

    @Override
    public void subscribe(SingleEmitter emitter) {
        RepositoryHub repositoryHub = (RepositoryHub) this.first;
        Objects.requireNonNull(repositoryHub);
        PendingRecord pendingRecord = (PendingRecord) this.second;
        // count is turned into an action code: count 2 gives a = 1 and deletes from the read list,
        // count 3 gives a = 2 and updates it, and any other count enqueues nothing.
        int a = (pendingRecord.count - 1);
        retrofit2.Call call;
        if (a == 1) {
            call = repositoryHub.settingsStore.deleteMemberReadList(pendingRecord.comment);
            // The callback gets both the emitter and the record, so the Single's outcome comes
            // from the Retrofit response.
            call.enqueue(new ResultCallback(emitter, pendingRecord));
        } else if (a == 2) {
            call = repositoryHub.settingsStore.updateMemberReadList(pendingRecord.comment, pendingRecord.sourceId);
            call.enqueue(new ResultDelegate(emitter, pendingRecord));
        }
    }

    @Override
    public Object then(com.google.android.gms.tasks.Task task) {
        HashMap map = (HashMap) (Map) this.second;
        // Passes the finished task, a zero interval and the map to the fetch handler and returns
        // its result as the continuation's value.
        return ((com.google.firebase.remoteconfig.internal.ConfigFetchHandler) this.first).fetchIfCacheExpiredAndNotThrottled(task, 0L, map);
    }
}
