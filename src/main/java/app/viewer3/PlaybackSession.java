/*
 * Plays media on a player shared through playerManager and reports user and player events to the
 * event tracker service. The constructor builds that shared player once, wraps it in
 * PlayerControls and listens to it. onMediaLoaded then loads an item, reports the start once, and
 * seeks to resumePositionMs on the first load only. Play, pause, seek, subtitle, end, error and
 * read events go through sendEvent, which posts JSON with OkHttp or reports failure straight back
 * when offline. Playing state, speed and subtitle language are published through BehaviorSubjects,
 * and release() completes them and lets go of the player.
 */
package app.viewer3;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import callback.EventTrackerCallback;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;


import app.dispatch.BackgroundTaskRunnable;

import com.google.android.exoplayer2.offline.Download;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.HashMap;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import player.EventTracker;
import player.MediaInfo;
import player.PlaybackApi;
import player.PlayerComponents;
import player.PlayerManager;

import com.google.android.exoplayer2.source.TrackGroupArray;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;

import tw.com.dordalor.lib_media_viewer_sdk.BaseMediaViewer;
import tw.com.dordalor.lib_media_viewer_sdk.MediaViewerException;


/**
 * 播放輔助類別，結束時呼叫release()釋放資源
 */
public class PlaybackSession extends BaseMediaViewer implements Player.Listener {
    /**
     * Wraps the shared player and reports each play, pause and seek made through it via sendEvent;
     * this session is registered as its listener.
     */
    public final PlayerControls controls;
    /**
     * Taken from the shared player, so subtitle settings made here apply to that player for any
     * session using it.
     */
    public final DefaultTrackSelector trackSelector;
    /**
     * Starts false; set true when an item is loaded and false when openLocal stops playback.
     */
    public final BehaviorSubject<Boolean> playingState;
    /**
     * Receives the playback speed from onPlaybackParametersChanged; starts at 1.0.
     */
    public final BehaviorSubject<Float> volumeState;
    /**
     * Holds the last language passed to setSubtitle; starts empty.
     */
    public final BehaviorSubject<String> subtitleState;
    public final long previewDurationMs; //有效閱讀計時(毫秒)

    /**
     * Replaced each time playback starts before the read is reported, and cancelled on pause and
     * on release.
     */
    public ReadTimer readTimer;
    public boolean readTimedOut; //是否已回報有效閱讀
    public boolean resumeApplied; //防止單元切換後再次跳到上次播放位置
    public boolean startReported; //起始播放回報
    /**
     * Null until the first onMediaLoaded; sendEvent does nothing while it is null.
     */
    public MediaInfo currentItem;
    public Long resumePositionMs; //上次播放進度，首次載入時跳至此位置

    public PlaybackSession(Context context) {
        super(context);
        // Each subject replays its latest value to new subscribers, so these defaults are what a
        // subscriber sees before any event.
        playingState = BehaviorSubject.createDefault(false);
        volumeState = BehaviorSubject.createDefault(1.0F);
        subtitleState = BehaviorSubject.createDefault("");
        PlayerManager manager = playerManager;
        // 尚未建立播放器時，建立共用的播放器
        if (manager.player == null) {
            Context appContext = PlayerManager.context;
            // Extension renderers are preferred over built-in ones, the same mode DownloadLauncher
            // uses.
            DefaultRenderersFactory downloadManager = new DefaultRenderersFactory(appContext.getApplicationContext());
            downloadManager.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
            // Media sources load through the manager's cache data source factory.
            com.google.android.exoplayer2.source.DefaultMediaSourceFactory mediaSourceFactory =
                    new com.google.android.exoplayer2.source.DefaultMediaSourceFactory(manager.cacheDataSourceFactory);
            // Stored on the manager so that later sessions reach the same selector through the
            // player.
            manager.trackSelection = new DefaultTrackSelector(PlayerManager.context);
            Context builderContext = PlayerManager.context;
            ExoPlayer.Builder builder = new ExoPlayer.Builder(builderContext, downloadManager);
            // Each builder step must come before the build; the player builds it, so the builder
            // cannot be reused.
            builder.setMediaSourceFactory(mediaSourceFactory);
            DefaultTrackSelector sharedTrackSelector = manager.trackSelection;
            builder.setTrackSelector(sharedTrackSelector);
            (manager.player = new SimpleExoPlayer(builder)).addListener(manager.playerListener);
            // Default attributes with no audio focus handling; the line after this block replaces
            // them for every session.
            manager.player.setAudioAttributes(AudioAttributes.DEFAULT, false);
            // Pauses when audio output becomes noisy, such as headphones being unplugged.
            manager.player.setHandleAudioBecomingNoisy(true);
        }
        // The handler and background task are created once per manager; the task is first posted
        // 2000 ms after the first session is built.
        if (manager.handler == null) {
            (manager.handler = new Handler(Looper.getMainLooper()))
                    .postDelayed(manager.backgroundTask = new BackgroundTaskRunnable(4, manager), 2000L);
        }
        // Runs on every construction and replaces the attributes set when the player was built;
        // false leaves audio focus unhandled.
        playerManager.player.setAudioAttributes(new AudioAttributes(3, 0, 1, 3, 0), false);
        SimpleExoPlayer player = playerManager.player;
        trackSelector = (DefaultTrackSelector) player.getTrackSelector();
        // 60,000 ms: a ReadTimer of this length must run out during playback before event 201 is
        // sent.
        previewDurationMs = 60000L;
        // This registration makes the Player.Listener callbacks below (state, errors, speed,
        // playing) fire for the wrapped player.
        controls = new PlayerControls(this, playerManager.player);
        controls.addListener(this);
    }

    @Override
    public final void onTrackerResult(Boolean success, JSONArray messages) {
        // Only failures go further; the first message goes to onEventFailed. An empty array throws
        // JSONException, which is ignored.
        if (success) return;
        try {
            onEventFailed(messages.getJSONObject(0));
        } catch (JSONException ignore) { }
    }

    @Override
    public final void onMediaLoaded(MediaInfo item) {
        // Stored first because sendEvent returns early while currentItem is null.
        currentItem = item;
        // 開啟播放器時發送 start book event
        if (!startReported) {
            sendEvent("122", "開始書籍", null);
            startReported = true;
        }
        MediaItem mediaItem = item.mediaItem;
        // The item is set and prepared before the seek, so the resume position applies to this
        // item.
        controls.setMediaItem(mediaItem);
        controls.prepare();
        if (!resumeApplied && resumePositionMs != null)
            controls.seekTo(resumePositionMs);
        // Set even with no resume position, so items loaded later in this session are never moved
        // to resumePositionMs.
        resumeApplied = true;
        playingState.onNext(true);
    }

    @Override
    public final void openLocal(String bookId, String uniId, String filePath, String fileType, String email, String category) {
        // Marks playback as stopped and halts the player before the base class opens the new local
        // file.
        playingState.onNext(false);
        controls.stop();
        super.openLocal(bookId, uniId, filePath, fileType, email, category);
    }

    public final ArrayList getSubtitleUrls() {
        // 從 rendererTypes 看 video/audio/text 等分別有幾組 group
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = this.trackSelector.getCurrentMappedTrackInfo();
        ArrayList subtitleUrls;
        // There is no mapping before any track selection has been made, so an empty list is
        // returned.
        if (mappedTrackInfo == null) {
            subtitleUrls = new ArrayList(0);
        } else {
            int rendererCount = mappedTrackInfo.getRendererCount();
            subtitleUrls = new ArrayList(rendererCount);
            for (int r_i = 0; r_i < rendererCount; ++r_i) {
                int trackType = mappedTrackInfo.getRendererType(r_i);
                if (trackType == 3) {
                    // 只看字幕（trackType=3），取每個 group 第一個格式的 id
                    TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(r_i);
                    // Example: a text renderer with two groups adds two ids, one per group; an
                    // empty group adds nothing.
                    for (int g_i = 0; g_i < trackGroups.length; g_i++) {
                        int groupLength = trackGroups.get(g_i).length;
                        if (groupLength < 1) continue;
                        subtitleUrls.add(trackGroups.get(g_i).getFormat(0).id);
                    }

                }
            }
        }
        // Holds the first format id of each text group, in renderer order and then group order.
        return subtitleUrls;
    }

    /**
     * The position is sent in whole seconds; for example, 125,400 ms becomes "125".
     */
    @Override
    public void onPlaybackStateChanged(int playbackState) {
        // 4：播放結束
        if (playbackState == 4)
            sendEvent("111", "結束播放", String.valueOf(controls.getWrappedPlayer().getCurrentPosition() / 1000L));
    }

    /**
     * Builds an event from currentItem and its bookInfo and sends it; extra carries currentTime,
     * or "" when null.
     */
    public final void sendEvent(String eventId, String eventContent, String currentTime) {
        if (currentItem == null) return;
        String memberId = currentItem.memberId;
        if (currentTime == null) currentTime = "";
        MediaItem mediaItem = currentItem.mediaItem;
        HashMap<Uri, Download> downloads = PlayerComponents.getDownloadTracker(context).downloads;
        Uri uri = mediaItem.localConfiguration.uri;
        Download download = downloads.get(uri);
        // The item counts as streaming when it has no tracked download or its download is in state
        // 4.
        boolean isStreaming = (download == null || download.state == 4);
        EventTracker tracker = playerManager.playbackApi.eventTracker;
        Log.i("PlayerSDK", "eventTracker");
        String accessToken = EventTracker.getAccessToken();
        // Seconds since the epoch; for example, 1,234,567 ms becomes 1234.
        Long currentTimestamp = System.currentTimeMillis() / 1000L;
        // These defaults stay if bookInfo lacks a key. The first missing key stops the later
        // reads, so a missing bookUniID leaves device and rightType empty too.
        String processingId = "";
        String bookUniId = "";
        String rightType = "";
        String device = "";
        try {
            JSONObject bookInfo = currentItem.bookInfo;
            processingId = bookInfo.getString("processingID");
            bookUniId = bookInfo.getString("bookUniID");
            device = bookInfo.getString("useDevice");
            rightType = bookInfo.getString("rightType");
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        // A put that throws is only logged, so the body can be partly filled.
        JSONObject eventBody = new JSONObject();
        try {
            eventBody.put("member_id", memberId);
            eventBody.put("item_id", currentItem.itemId);
            eventBody.put("chapter_no", currentItem.chapterNo);
            eventBody.put("processing_id", processingId);
            eventBody.put("book_uni_id", bookUniId);
            eventBody.put("right_type", rightType);
            eventBody.put("device", device);
            eventBody.put("isStreaming", isStreaming);
            eventBody.put("extra", currentTime);
            eventBody.put("timestamp", currentTimestamp);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        // This is the outer envelope; the event body is nested under event_content.
        JSONObject params = new JSONObject();
        try {
            params.put("event_id", eventId);
            params.put("event_source", eventContent);
            params.put("member_id", memberId);
            params.put("event_content", eventBody);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        // When offline, the params gain error_code 0001 and are handed as a one-item array, with
        // FALSE, to the owner's getEventTrackerResult.
        if (!EventTracker.isNetworkConnected()) {
            // 無網路時直接回報失敗
            Log.i("PlayerSDK", "no network");
            try {
                params.put("error_code", "0001");
                params.put("error_message", "no network");
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
            JSONArray failedEvents = new JSONArray();
            failedEvents.put(params);
            ((PlayerManager) tracker.owner).getEventTrackerResult(Boolean.FALSE, failedEvents);
        } else {
            // Sent asynchronously as a POST to baseUrl plus api/v1/EventTracker with the bearer
            // token; EventTrackerCallback receives the tracker and params.
            RequestBody body = RequestBody.create(EventTracker.JSON, params.toString());
            OkHttpClient.Builder clientBuilder = new OkHttpClient().newBuilder();
            OkHttpClient client = new OkHttpClient(clientBuilder);
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.url(PlaybackApi.baseUrl.concat("api/v1/EventTracker"));
            requestBuilder.header("Authorization", "Bearer " + accessToken);
            requestBuilder.method("POST", body);
            Request request = requestBuilder.build();
            client.newCall(request).enqueue(new EventTrackerCallback(tracker, 1, params));
        }
    }

    /**
     * Handle the evenTracker error
     */
    public void onEventFailed(JSONObject failedMessage) {
    }

    /**
     * Notifies the listener, drops the manager listener, stops the read timer and completes the
     * subjects so subscribers finish. It then detaches and releases through the controls, which
     * forward release to the shared player.
     */
    public final void release() {
        viewerListener.onReleased();
        playerManager.listeners.remove(managerListener);
        if (readTimer != null) readTimer.cancel();
        playingState.onComplete();
        volumeState.onComplete();
        subtitleState.onComplete();
        controls.removeListener(this);
        controls.release();
    }

    /**
     * 設定字幕語系
     * @param language 字幕語系設定
     */
    public final void setSubtitle(String language) {
        DefaultTrackSelector selector = this.trackSelector;
        DefaultTrackSelector.Parameters parameters;
        parameters = selector.getParameters();
        DefaultTrackSelector.Parameters.Builder builder = parameters.buildUpon();
        // Text overrides are cleared first because a track override takes precedence over the
        // preferred language.
        builder.clearOverridesOfType(C.TRACK_TYPE_TEXT);
        builder.setPreferredTextLanguage(language);
        selector.setParameters(builder);
        // Published and reported even if no track in that language exists.
        subtitleState.onNext(language);
        sendEvent("110", "字幕切換", language);
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        String message = error.getMessage();
        // Appends the cause message; for example, "Source error" with cause "timeout" becomes
        // "Source error; timeout".
        if (error.getCause() != null) {
            message += "; " + error.getCause().getMessage();
        }
        sendEvent("999", "異常", message);
        // The error is reported to the tracker first, then passed to the viewer listener.
        viewerListener.onError(new MediaViewerException(error));
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters parameters) {
        // Only the speed is published; pitch is dropped.
        volumeState.onNext(parameters.speed);
    }

    @Override
    public void onIsPlayingChanged(boolean playing) {
        if (playing) {
            // Each start before the read is reported builds a fresh 60,000 ms timer, and a pause
            // cancels it, so the minute must be continuous: play 40 s, pause and play again, and
            // the count restarts from zero.
            if (!readTimedOut) {
                readTimer = new ReadTimer(this, previewDurationMs, previewDurationMs);
                readTimer.start();
            }
        } else {
            if (readTimer != null) readTimer.cancel();
        }
    }

}
