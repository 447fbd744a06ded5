/*
 * Connects a PlaybackApi and an ExoPlayer instance to registered EventListeners. The constructor
 * fetches the shared cache source factory and registers itself as the PlaybackApi callback. Events
 * and tracker results from the API are then fanned out to every listener. loadMedia turns a URI
 * into a DRM-configured MediaItem, preferring a stored download request over streaming, stores it
 * in mediaInfo and reports it through onMediaLoaded. The player, trackSelection and mediaInfo
 * fields are not set here. They must be assigned before playerListener is attached or loadMedia is
 * called.
 */
package player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import app.dispatch.BackgroundTaskRunnable;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.offline.DownloadRequest;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONArray;

public final class PlayerManager implements PlayerCallbacks {
    public final CacheDataSource.Factory cacheDataSourceFactory;
    public SimpleExoPlayer player;
    public DefaultTrackSelector trackSelection;

    public static String defaultLabel = "";
    /**
     * Static, so one value applies to every instance. Streamed items send it as the "customdata"
     * license request header.
     */
    public static String customData = "";

    /**
     * Static and overwritten by each constructor call, so the most recently built manager's
     * context is the one loadMedia uses.
     */
    public static Context context;
    public static Boolean enabledFlag = false;

    public BackgroundTaskRunnable backgroundTask;
    public Handler handler;
    /**
     * Reset to 0 on every playback state change except STATE_ENDED.
     */
    public double position = 0;

    public boolean playing = false;
    public boolean tracksLoaded = false;
    /**
     * Subtitle labels gathered on the first onTracksChanged. Entries can be null when a format has
     * no label.
     */
    public ArrayList trackNames = new ArrayList();

    public MediaItem mediaItem;
    public MediaInfo mediaInfo;

    public final PlaybackApi playbackApi;

    /**
     * Every dispatch method calls listeners in insertion order.
     */
    public final ArrayList<PlayerManager.EventListener> listeners = new ArrayList<>();

    public interface EventListener {
        void onMediaLoaded(MediaInfo mediaInfo);
        void onTrackerResult(Boolean success, JSONArray data);
        void onEvent(String event, String msg);
    }

    /**
     * Assigning this.context writes the static field.
     */
    public PlayerManager(Context context) {
        this.context = context;

        this.cacheDataSourceFactory = PlayerComponents.getCacheDataSourceFactory(context);

        PlaybackApi pl = new PlaybackApi();
        pl.setListener(this);
        pl.setContext(context);
        playbackApi = pl;
    }

    /**
     * Not registered by this class; the caller must add it to the player for these callbacks to
     * run.
     */
    public final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            Log.i("PlayerSDK", "onPlayWhenReadyChanged");
        }

        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {
            Log.i("PlayerSDK", "onTimelineChanged");
        }

        @Override
        public void onIsLoadingChanged(boolean isLoading) {

        }

        @Override
        public void onPlaybackStateChanged(@Player.State int playbackState) {
            Log.i("PlayerSDK", "onPlaybackStateChanged");
            Log.i("PlayerSDK", String.format("state: %d",playbackState));
            // For example, BUFFERING (2), READY (3) and IDLE (1) zero the position, while ENDED
            // (4) keeps its last value.
            if (playbackState != Player.STATE_ENDED) {
                position = 0;
                for (PlayerManager.EventListener listener : listeners) {
                }
            }

            for (PlayerManager.EventListener listener : listeners) {
            }
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            Log.i("PlayerSDK", "onPositionDiscontinuity");
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            Log.i("PlayerSDK", "MainActivity.onPlaybackParametersChanged.".concat(playbackParameters.toString()));
        }

        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            Log.i("PlayerSDK", "onIsPlayingChanged");
            // Mirrors the player, so playing is true only while playback is actually advancing.
            playing = isPlaying;
        }

        @Override
        public void onTracksChanged(Tracks tracks) {
            Log.i("PlayerSDK", "onTracksChanged");

            // The flag is set even when the getRendererCount() check fails, so names are gathered on the first
            // callback at most and later track changes do not rebuild trackNames.
            if (!tracksLoaded) {
                // Dereferences player and trackSelection, so both must be set before tracks
                // change.
                if (player.getRendererCount() > 0) {
                    MappedTrackInfo mappedTrackInfo = trackSelection.getCurrentMappedTrackInfo();

                    trackNames = new ArrayList();

                    // Collect the label of the first format of every non-empty group of text renderers
                    for (int i = 0; i < mappedTrackInfo.getRendererCount(); i++) {
                        if (mappedTrackInfo.getRendererType(i) == C.TRACK_TYPE_TEXT) {
                            TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(i);
                            for (int j = 0; j < trackGroups.length; j++) {
                                if (trackGroups.get(j).length >= 1) {
                                    // Only format 0 of each group is used. A group of three
                                    // subtitle variants therefore adds one label.
                                    trackNames.add(trackGroups.get(j).getFormat(0).label);
                                }
                            }
                        }
                    }

                    for (PlayerManager.EventListener listener : listeners) {
                    }
                }

                tracksLoaded = true;
            }
        }
    };

    /**
     * PlaybackApi events go straight to every listener's onEvent.
     */
    @Override
    public void onEvent(String event, String value) {
        dispatchEvent(event, value);
    }

    @Override
    public void onEventTrackerResult(Boolean success, JSONArray data) {
        getEventTrackerResult(success, data);
    }
    /**
     * The argument is parsed directly as a URI, so it must be a full media URI. For example, a
     * path ending in .m3u8 is inferred as HLS.
     */
    public void loadMedia(String videoID) {
        Log.i("PlayerSDK", "createMediaItem-240911");
        Uri uri = Uri.parse(videoID);

        DownloadTracker downloadTracker = PlayerComponents.getDownloadTracker(context);
        // The download is looked up by the same URI, so offline playback needs the exact URI that
        // was downloaded.
        @Nullable Download download = downloadTracker.getDownload(uri);
        // A failed download is streamed instead.
        @Nullable DownloadRequest downloadRequest = download != null && download.state != Download.STATE_FAILED
                ? download.request
                : null;

        @Nullable String adsResponse = null;
        @Nullable String adTagUri = null;

        if (!TextUtils.isEmpty(adsResponse)) {
            adTagUri = String.valueOf(adsResponse);
        }
        int mediaContentType = Util.SDK_INT;

        mediaContentType = Util.inferContentType(uri);

        String licenseUrl = null;
        MediaItem item;

        // Downloaded content: rebuild the item from the stored download request
        if (downloadRequest != null) {
            // DRM protection
            String ID = mediaInfo.userAgent + "-" + mediaInfo.manifestUri;
            Uri drmLicenseUri = Uri.parse("https://widevine.keyos.com/api/v4/getLicense");
            String drmScheme = "widevine";
            // Maps the scheme name to the UUID the DRM builder needs.
            UUID drmSchemeUUID = Util.getDrmUuid(drmScheme);
            // Reuses the stored request's id, URI, MIME type, stream keys and custom cache key.
            // Reads then resolve to the downloaded cache entries.
            item =
                    new MediaItem.Builder()
                            .setMediaId(downloadRequest.id)
                            .setUri(downloadRequest.uri)
                            .setMimeType(downloadRequest.mimeType)
                            .setStreamKeys(downloadRequest.streamKeys)
                            .setDrmConfiguration(
                                    new MediaItem.DrmConfiguration.Builder(drmSchemeUUID)
                                            .setLicenseUri(drmLicenseUri)
                                            .setMultiSession(true)
                                            .setPlayClearContentWithoutKey(true)
                                            .setKeySetId(downloadRequest.keySetId)
                                            .setForceDefaultLicenseUri(false)
                                            .build())
                            .setCustomCacheKey(downloadRequest.customCacheKey)
                            .setMediaMetadata(new MediaMetadata.Builder().setTitle(ID).build())
                            .build();
        } else {
            item = null;
        }

        if (item != null) {
            mediaItem = item;
        }
        else {
            String ID = mediaInfo.userAgent + "-" + mediaInfo.manifestUri;
            Uri drmLicenseUri = Uri.parse("https://widevine.keyos.com/api/v4/getLicense");
            String drmScheme = "widevine";
            UUID drmSchemeUUID = Util.getDrmUuid(drmScheme);

            String videoMimeType = null;
            if (uri != null) {
                mediaContentType = Util.inferContentType(uri);
                // Any other content type leaves the MIME type null, and the player then infers the
                // format from the URI.
                switch (mediaContentType) {
                    case C.TYPE_DASH:
                        videoMimeType = "application/dash+xml";
                        break;
                    case C.TYPE_SS:
                        videoMimeType = "application/vnd.ms-sstr+xml";
                        break;
                    case C.TYPE_HLS:
                        videoMimeType = "application/x-mpegURL";
                        break;
                    default:
                        break;
                }

                HashMap<String, String> customDataMap = new HashMap<>();
                customDataMap.put("customdata", customData);

                // Same scheme and license URI as the offline path, but the customdata header
                // replaces a stored key set.
                MediaItem.DrmConfiguration drmConf = new MediaItem.DrmConfiguration.Builder(drmSchemeUUID)
                        .setLicenseUri(drmLicenseUri)
                        .setMultiSession(true)
                        .setPlayClearContentWithoutKey(true)
                        .setLicenseRequestHeaders(customDataMap)
                        .setForceDefaultLicenseUri(false)
                        .build();

                if(!TextUtils.isEmpty(licenseUrl)) {
                    licenseUrl = String.valueOf(licenseUrl);
                }

                mediaItem = new MediaItem.Builder()
                        .setUri(uri)
                        .setMimeType(videoMimeType)
                        .setDrmConfiguration(drmConf)
                        .setMediaMetadata(new MediaMetadata.Builder().setTitle(ID).build())
                        .build();
            }
        }

        // mediaInfo carries the chosen item to listeners through onMediaLoaded.
        mediaInfo.mediaItem = mediaItem;

        for (PlayerManager.EventListener listener : listeners) {
            listener.onMediaLoaded(mediaInfo);
        }
    }

    public void getEventTrackerResult(Boolean success, JSONArray data) {
        Log.i("PlayerSDK", "getEventTrackerResult");

        for (PlayerManager.EventListener listener : listeners) {
            listener.onTrackerResult(success, data);
        }
    }

    public void dispatchEvent(String event, String value) {
        for (PlayerManager.EventListener listener : listeners) {
            listener.onEvent(event, value);
        }
    }

}
