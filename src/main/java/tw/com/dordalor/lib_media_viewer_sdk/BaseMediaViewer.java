package tw.com.dordalor.lib_media_viewer_sdk;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

import player.MediaInfo;
import player.PlayerManager;

/**
 * Base of the app's players (the media viewer's playback session, the chapter downloader and the
 * log uploader): it owns a PlayerManager and listens to it, handing loaded media and tracker
 * results to the subclass and error events to viewerListener.
 */
public class BaseMediaViewer {
    public final Context context;
    public final PlayerManager playerManager;
    /** Told of errors and of the player's release; by default it logs them. */
    public Listener viewerListener = new Listener() {
        @Override
        public void onReleased() {
            Log.i("PlayerSDK", "released");
        }

        @Override
        public void onError(MediaViewerException error) {
            Log.e("PlayerSDK", "error", error);
        }
    };
    public final PlayerManager.EventListener managerListener = new PlayerManager.EventListener() {
        @Override
        public void onMediaLoaded(MediaInfo mediaInfo) {
            BaseMediaViewer.this.onMediaLoaded(mediaInfo);
        }

        @Override
        public void onTrackerResult(Boolean success, JSONArray data) {
            BaseMediaViewer.this.onTrackerResult(success, data);
        }

        @Override
        public void onEvent(String event, String msg) {
            viewerListener.onError(new MediaViewerException(event, msg));
        }
    };

    public BaseMediaViewer(Context context) {
        this.context = context;
        this.playerManager = new PlayerManager(context);
        playerManager.listeners.add(managerListener);
    }

    public void onMediaLoaded(MediaInfo item) {
    }

    public void onTrackerResult(Boolean success, JSONArray messages) {
    }

    /**
     * The chapter's details for the player and its tracker: the member (email), the book and the
     * chapter, and the book details that every event carries.
     */
    public MediaInfo prepare(String bookId, String uniId, String filePath, String fileType, String email, String category) {
        MediaInfo info = new MediaInfo();
        info.userAgent = bookId;
        info.manifestUri = uniId;
        info.memberId = email;
        info.itemId = bookId;
        info.chapterNo = uniId;
        info.url = filePath;
        JSONObject bookInfo = new JSONObject();
        try {
            bookInfo.put("processingID", fileType);
            bookInfo.put("bookUniID", uniId);
            bookInfo.put("useDevice", "Android");
            bookInfo.put("rightType", category);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        info.bookInfo = bookInfo;
        return info;
    }

    /** Plays a chapter's downloaded file: prepares it and loads the file's address. */
    public void openLocal(String bookId, String uniId, String filePath, String fileType, String email, String category) {
        MediaInfo info = prepare(bookId, uniId, filePath, fileType, email, category);
        playerManager.mediaInfo = info;
        playerManager.loadMedia(Uri.fromFile(new File(filePath)).toString());
    }

    public interface Listener {
        void onReleased();

        void onError(MediaViewerException error);
    }
}
