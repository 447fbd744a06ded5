package app.dispatch;

import android.content.Context;

import appcore.AppInstance;
import io.reactivex.rxjava3.core.CompletableEmitter;
import components.ComponentCreator;
import components.ComponentKey;
import components.ComponentLookup;
import app.content.StateViewModel;
import events.ValueSource;
import heartbeat.HeartbeatController;
import heartbeat.HeartbeatListener;
import mediautil.ListenerRegistry;
import playback.PlaybackSnapshot;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import app.dravevo.PrivateReadListCallback;
import app.dravevo.RepositoryHub;
import io.reactivex.rxjava3.functions.Consumer;
import scheduling.PersistedStore;
import sync.SyncGuard;
import text.StringUtils;
import useragent.UserAgentSource;

import java.util.concurrent.Executor;

import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerViewModel;

public final class MultiCallback implements ValueSource.Listener, SyncGuard.Section, ListenerRegistry.Event, Consumer,
        CompletableOnSubscribe, ComponentCreator {

    public final Object self;

    public MultiCallback(Object self) {
        this.self = self;
    }

    @Override
    public void invoke(Object param) {
        ((com.google.android.exoplayer2.w_2.c_2) param).B(((PlaybackSnapshot) self).parameters);
    }

    @Override
    public Object execute() {
        return ((PersistedStore) self).cleanUp();
    }

    @Override
    public void accept(Object param) {
        String param1 = (String) param;
        MediaViewerViewModel.MediaServiceConnection caller = (MediaViewerViewModel.MediaServiceConnection) self;
        String tp = MediaViewerViewModel.TAG;
        StateViewModel s = caller.outer;
        ((MediaViewerViewModel.UiState) s.getState()).isTrackVisible.setContent(!"".equals(param1));
        s.publishState();
    }

    @Override
    public void subscribe(CompletableEmitter callback) {
        RepositoryHub hub = (RepositoryHub) self;
        if (hub.tokenStore.prefs.getBoolean("isPrivateReadListPasswordSet", false)) {
            callback.onComplete();
        } else {
            String blank = StringUtils.normalize(null);
            hub.settingsStore.submit(blank).subscribe(new PrivateReadListCallback(callback));
        }
    }

    @Override
    public Object create(ComponentLookup p) {
        return new HeartbeatController(p.get(Context.class), p.get(AppInstance.class).getKey(),
                p.setOf(ComponentKey.of(HeartbeatListener.class)), p.providerOf(UserAgentSource.class),
                (Executor) p.getQualified((ComponentKey) self));
    }

}
