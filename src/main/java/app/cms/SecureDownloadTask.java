/*
 * A download task that also keeps a key string; its constructor takes the adapter before the
 * formatter, the reverse of the base order.
 */
package app.cms;

import app.task.dispatch.MultiPurposeAdapter;

import app.home.TrackLabelFormatter;

import okhttp3.OkHttpClient;

public final class SecureDownloadTask extends DownloadTask {
    public final String key;

    public SecureDownloadTask(MultiPurposeAdapter multiPurposeAdapter, TrackLabelFormatter trackLabelFormatter, String contentId, String url, String encryptionScheme, String label, OkHttpClient client, String key) {
        super(trackLabelFormatter, multiPurposeAdapter, contentId, url, encryptionScheme, label, client);
        this.key = key;
    }
}
