/*
 * Holds a CMS API client, a parser and two concurrent maps keyed by String, one for EPUB download
 * tasks and one for secure download tasks; both maps start empty with each instance and, being
 * ConcurrentHashMaps, reject null keys and values.
 */
package app.dravevo;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

import app.cms.CmsApi;
import app.cms.CmsUtils;
import app.cms.EpubDownloadTask;
import app.cms.SecureDownloadTask;
import contracts.CacheContract;

public final class CacheRepository implements CacheContract {
    public final CmsApi api;
    public final ConcurrentHashMap<String, EpubDownloadTask> sessionCache = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<String, SecureDownloadTask> chapterCache = new ConcurrentHashMap<>();
    public final BookDataParser mapper;

    public CacheRepository(Context context) {
        this.api = CmsUtils.getCmsApi(context);
        this.mapper = new BookDataParser();
    }
}
