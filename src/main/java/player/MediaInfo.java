package player;

import com.google.android.exoplayer2.MediaItem;

import org.json.JSONObject;

/**
 * One chapter prepared for the player: who plays it, which book and chapter, the address loaded,
 * the book's details sent with every tracker event and the media item built for it.
 */
public final class MediaInfo {
    /** The book's and the chapter's ids; the player titles the media item "userAgent-manifestUri". */
    public String userAgent;
    public String manifestUri;
    public String memberId;
    public String itemId;
    public String chapterNo;
    public JSONObject bookInfo;
    public String url;
    public MediaItem mediaItem;
}
