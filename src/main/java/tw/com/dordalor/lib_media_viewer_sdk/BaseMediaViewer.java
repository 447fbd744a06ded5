package tw.com.dordalor.lib_media_viewer_sdk;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CopyOnWriteArraySet;

import download.Downloader;
import io.reactivex.rxjava3.schedulers.Schedulers;

import player.MediaInfo;
import player.PlayerComponents;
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

    /**
     * Plays a chapter online, one that no stored address names (not on the device): prepares it
     * and streams its file from the address given (the CMS's, with the member's download token).
     */
    public void openLocal(String bookId, String uniId, String fileUrl, String fileType, String email, String category) {
        MediaInfo info = prepare(bookId, uniId, fileUrl, fileType, email, category);
        playerManager.mediaInfo = info;
        playerManager.loadMedia(fileUrl);
    }

    /**
     * Downloads one chapter's media file on an io thread: sourceUrl is read (the member's token as
     * bearer) into filePath, and the download tracker's progress listeners hear of its percent, its
     * end or its failure (no address, an HTTP error, a file that can't be written). Before its end
     * the written file is loaded as the chapter's media, so the manager's listeners get it
     * (onMediaLoaded) with the file's path as its address. A trial chapter's address is already
     * its preview's, so trial changes nothing here.
     */
    public void downloadChapter(String chapterId, String sourceUrl, String fileType, boolean trial, String token, String filePath) {
        Schedulers.io().scheduleDirect(() -> {
            CopyOnWriteArraySet<Object> listeners = PlayerComponents.getDownloadTracker(context).listeners;
            File file = new File(filePath);
            File part = new File(filePath + ".part");
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(sourceUrl).openConnection();
                connection.setRequestProperty("Authorization", "Bearer " + token);
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    long length = connection.getContentLengthLong();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        for (Object listener : listeners) {
                            if (length > 0 && listener instanceof Downloader.ProgressListener)
                                ((Downloader.ProgressListener) listener).onProgress(done * 100f / length);
                        }
                    }
                } finally {
                    connection.disconnect();
                }
                if (!part.renameTo(file)) throw new IOException("not written: " + filePath);
            } catch (IOException e) {
                Log.e("PlayerSDK", "chapter download failed", e);
                part.delete();
                for (Object listener : listeners) {
                    if (listener instanceof Downloader.ProgressListener) ((Downloader.ProgressListener) listener).onFailure();
                }
                return;
            }
            playerManager.mediaInfo = prepare(chapterId, chapterId, filePath, fileType, "", "");
            playerManager.loadMedia(filePath);
            for (Object listener : listeners) {
                if (listener instanceof Downloader.ProgressListener) ((Downloader.ProgressListener) listener).onComplete();
            }
        });
    }

    public interface Listener {
        void onReleased();

        void onError(MediaViewerException error);
    }
}
