package tw.com.dordalor.lib_media_viewer_sdk;

/**
 * An error of the media viewer SDK: a player failure (its cause) or an event code with its message.
 */
public class MediaViewerException extends Exception {
    public final String code;

    public MediaViewerException(Throwable cause) {
        super(cause);
        this.code = null;
    }

    public MediaViewerException(String code, String message) {
        super(message);
        this.code = code;
    }
}
