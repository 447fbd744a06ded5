package download;

/**
 * The media download's side as its workers see it; only the listener type is named by callers.
 */
public interface Downloader {

    /**
     * Told of one chapter download: its progress in percent (may run past 100), its completion,
     * and its failure.
     */
    interface ProgressListener {
        void onProgress(float percent);

        void onComplete();

        void onFailure();
    }
}
