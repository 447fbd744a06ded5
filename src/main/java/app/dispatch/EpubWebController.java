/*
 * Couples an EPUB-rendering WebView to the native viewer. Java drives the page by evaluating
 * Viewer.* JavaScript calls through runScript, and the page calls back through the JsBridge
 * registered as _App. Bridge methods run on a WebView thread, so most record the call time, parse
 * their arguments there and post a runnable to mainHandler for the UI thread. Script results
 * return by id: runScript parks a callback in pendingCallbacks and onDispatchResult takes it out.
 * The WebViewClient serves book resources from the file repository by matching request URIs
 * against three base URIs, and the bridge keeps bookmark and highlight maps in step with the
 * reading-info repository.
 */
package app.dispatch;

import app.util.BookLayout;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import javax.crypto.CipherInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import actionlog.ActionLogRepository;
import app.book.model.Annotation2;
import app.book.model.PageSetting;
import app.book.model.PageText;
import app.book.model.SpineSegment;
import app.book.model.TocEntry;
import app.bridge.BundleAdapter;
import app.common.DisplayConstants;
import app.common.GsonHolder;
import app.epub.contract.EpubFileAccess;
import app.epub.contract.EpubRepository;
import app.epub.contract.LoadCallback;
import app.notes.model.BundleCreator;
import com.google.gson.reflect.TypeToken;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import script.JsScriptBuilder;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.model.EpubBookInfo;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.repository.ReadingInfoRepositoryImpl;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.repository.RepositoryProvider;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.repository_define.RangeNotSatisfiableException;

/**
 * Bridges the embedded e-book {@link WebView} with the viewer UI layer and
 * the data repositories.
 */
public final class EpubWebController {

    public static final int DEFAULT_VALUE = 0;
    public EpubBookInfo bookInfo;
    public String pendingUrl;
    public boolean ready;
    /**
     * Handler() binds to the Looper of the thread running the constructor, so the controller must
     * be built on the main thread for posted runnables to reach the UI; the no-argument
     * constructor throws if that thread has no Looper.
     */
    public final Handler mainHandler = new Handler();
    /**
     * One-shot actions keyed by the exact page URL, taken out and run by onPageFinished; access
     * synchronizes on the map itself.
     */
    public final HashMap<String, Runnable> pendingPageFinish = new HashMap<>();
    /**
     * Next id for runScript result callbacks, starting at 1; read and incremented only while
     * holding the pendingCallbacks lock.
     */
    public int callbackId = 1;
    /**
     * Callbacks waiting for a script result, keyed by the id written into the generated script;
     * each entry is removed when onDispatchResult delivers that id.
     */
    public final HashMap<Integer, ValueCallback<String>> pendingCallbacks = new HashMap<>();
    /**
     * Start of the interval that reportReadingTime reports; set at construction and reset on every
     * report.
     */
    public long lastReadTime = System.currentTimeMillis();
    public final EpubRepository readingInfoRepository;
    public final EpubFileAccess bookRepository;
    public final ActionLogRepository progressListener;
    public final ActivityBridge viewerCallbacks;
    public final WebView webView;
    public final Context context;

    @SuppressLint("JavascriptInterface")
    public EpubWebController(final ActivityBridge callbacks, final WebView containerView,
            final ActionLogRepository actionLogRepository) {
        // The reading-info repository is looked up in the shared provider under the interface's
        // simple name, with ReadingInfoRepositoryImpl given as the class to create; the cast
        // requires whatever is stored under that name to implement EpubRepository.
        final RepositoryProvider provider = RepositoryProvider.getInstance();
        this.readingInfoRepository = (EpubRepository) provider
                .getOrCreate(EpubRepository.class.getSimpleName(), ReadingInfoRepositoryImpl.class);
        this.bookRepository = provider.getFileRepository();
        this.progressListener = actionLogRepository;
        this.viewerCallbacks = callbacks;
        this.webView = containerView;
        this.context = containerView.getContext();
        containerView.setLongClickable(false);
        containerView.setOnLongClickListener(new ConsumingLongClickListener());

        final WebSettings settings = containerView.getSettings();
        // Text zoom is pinned at 100 percent so page text is rendered at its CSS size.
        settings.setTextZoom(100);
        // JavaScript is required, since every Viewer.* command and the _App bridge depend on it.
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);

        // No cache is used, in line with the no-cache header put on intercepted book resources.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The name _App must match what the page script calls, including the _App.onDispatchResult
        // call that runScript generates.
        containerView.addJavascriptInterface(new JsBridge(), "_App");
        containerView.setWebViewClient(new EpubWebViewClient(containerView));

    }

    /**
     * Loads the stored annotations of the current book: type 0 loads
     * highlights, any other type loads bookmarks.
     */
    public static void loadAnnotations(final EpubWebController viewer, final int type,
            final LoadCallback callback) {
        // A fresh map is created on each call and handed, together with the caller's callback, to
        // MapLoadCallback; the repository receives only that wrapper.
        final HashMap<String, JSONObject> map = new HashMap<>();
        final MapLoadCallback mapCallback = new MapLoadCallback(viewer, map, callback);
        final EpubRepository readingInfoRepository = viewer.readingInfoRepository;
        // bookInfo must already be assigned, or reading bookId here throws NullPointerException.
        final String bookId = viewer.bookInfo.bookId;
        // Only type 0 goes through addListener; every other value, including the 1 passed by
        // onRequestBookmarks, goes through removeListener.
        if (type == 0) {
            readingInfoRepository.addListener(bookId, mapCallback);
        } else {
            readingInfoRepository.removeListener(bookId, mapCallback);
        }
    }

    public final void clearSelection() {
        System.currentTimeMillis();
        // Fire-and-forget: no callback is given, so nothing waits for the page to finish clearing.
        runScript("Viewer.clearSelected()", null);
        System.currentTimeMillis();
    }

    public final void enableTts(final boolean enable) {
        // The boolean is placed inside double quotes, so the page receives the string true or
        // false rather than a JavaScript boolean.
        final String concat = "Viewer.enableTTS(\"" + enable + "\")";
        runScript(concat, null);
    }

    /**
     * Evaluates a JS snippet in the WebView. If {@code callback} is non-null,
     * the script's result is passed through {@code JSON.stringify(...)} and sent
     * back via {@code _App.onDispatchResult}, which posts it to the callback on
     * the main handler.
     */
    public final <T> void runScript(final String script, final ValueCallback<T> callback) {
        final String wrappedScript;
        String finalScript = script;
        // Wrapping happens only when a callback is given; with a null callback the script is sent
        // unchanged and no id is used.
        final JsonValueCallback wrappedCallback = callback != null ? new JsonValueCallback(callback) : null;
        if (wrappedCallback == null) {
            wrappedScript = script;
        } else {
            final int id;
            // Id allocation and registration share one lock with the removal in onDispatchResult,
            // so an id is registered before any script carrying it is evaluated.
            synchronized (pendingCallbacks) {
                id = callbackId;
                callbackId = id + 1;
                pendingCallbacks.put(id, wrappedCallback);
            }
            final String wrapped = BundleCreator.concat("JSON.stringify(", finalScript, ")");
            // Example: with callbackId at 5, the callback is stored under 5, callbackId becomes 6,
            // and the page runs _App.onDispatchResult(5, ...) with the stringified result as the
            // second argument.
            wrappedScript = "_App.onDispatchResult(" + id + ", " + wrapped + ")";
        }
        // The result callback of evaluateJavascript is not used; results come back only through
        // the bridge, which then moves them to mainHandler.
        webView.evaluateJavascript(wrappedScript, null);
    }

    public final void openLink(final String link) {
        final Uri parsedUri = Uri.parse(link);
        // Absolute URIs, with both scheme and host, are never sent to the page: one fixed host
        // opens in an external activity through ACTION_VIEW, and any other absolute link is
        // dropped.
        if (parsedUri.getScheme() != null && parsedUri.getHost() != null) {
            // The host is lowercased before comparison, so a mixed-case host still matches.
            final String lowerCase = parsedUri.getHost().toLowerCase();
            if (lowerCase.equals("www.store.example")) {
                final Intent openIntent = new Intent(Intent.ACTION_VIEW, parsedUri);
                context.startActivity(openIntent);
            }
        } else {
            System.currentTimeMillis();
            // Relative links such as chapter2.xhtml#sec go to the page; JSONObject.quote escapes
            // quotes and backslashes so the link becomes a valid JavaScript string literal.
            final String concat = "Viewer.gotoLink(" + JSONObject.quote(link) + ")";
            runScript(concat, null);
            System.currentTimeMillis();
        }
    }

    public final void gotoPage(final int page) {
        System.currentTimeMillis();
        // Example: page 12 produces Viewer.gotoPage("12"), so the page receives the number as a
        // string.
        final String concat = "Viewer.gotoPage(\"" + page + "\")";
        runScript(concat, null);
        System.currentTimeMillis();
    }

    public final void gotoPosition(final String position) {
        System.currentTimeMillis();
        // The position is quoted with JSONObject.quote, so any characters in it survive as one
        // JavaScript string argument.
        final String concat = "Viewer.gotoPosition(" + JSONObject.quote(position) + ")";
        runScript(concat, null);
        System.currentTimeMillis();
    }

    public final void reportReadingTime() {
        final long currentTimeMillis = System.currentTimeMillis();
        final EmptyObserver emptyObserver = new EmptyObserver();
        // bookInfo must be set; its layout is converted to an int code by BookLayout.layoutToInt
        // before logging.
        final int layoutToInt = BookLayout.layoutToInt(bookInfo.layout);
        final EpubBookInfo epubBookInfo = bookInfo;
        final String bookId = epubBookInfo.bookId;
        final String filePath = epubBookInfo.filePath;
        final ActionLogRepository progressListener = this.progressListener;
        final long lastReadTime = this.lastReadTime;

        // The interval passed runs from lastReadTime to now; the resulting Completable is observed
        // on the main thread and subscribed with EmptyObserver, so its completion and any error
        // are discarded.
        progressListener.logReadingTime(layoutToInt, currentTimeMillis, lastReadTime, bookId, filePath)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(emptyObserver);
        // The start moves to now right after subscribing, without waiting for the log to finish,
        // so calls report back-to-back intervals; with a start of 0 and reports at 10000 ms and
        // 70000 ms, the intervals are 0 to 10000 and 10000 to 70000.
        this.lastReadTime = currentTimeMillis;
    }

    public final void toggleBookmark(final String uuid) {
        System.currentTimeMillis();
        // This method always passes 0 as the second argument.
        final String concat = "Viewer.toggleBookmark(" + JSONObject.quote(uuid) + ", 0)";
        runScript(concat, null);
        System.currentTimeMillis();
    }

    /**
     * Applies {@code color} ("red", "blue", "green", or "annotate") to the highlight being edited
     * through the colour popup, as EpubViewerFragment.applyHighlight does outside highlight creation.
     */
    public final void setHighlightColor(final String color) {
        // Unlike the other commands, the colour is not passed through JSONObject.quote, so callers
        // must pass a plain word with no double quote or backslash.
        runScript("Viewer.setEditHighlight(\"" + color + "\")", null);
    }

    public final void setLayoutMode(final String layoutMode) {
        System.currentTimeMillis();
        final String concat = "Viewer.setLayoutMode(" + JSONObject.quote(layoutMode) + ")";
        runScript(concat, null);
        // After the layout request the dialog is dismissed and swiping is turned off; in this
        // class only setTextAppearance turns swiping on.
        viewerCallbacks.dismissDialog();
        System.currentTimeMillis();
        viewerCallbacks.setSwipeEnabled(false);
    }

    public final void setTextAppearance(final int id, final int color) {
        System.currentTimeMillis();
        // Only the RGB channels are sent and alpha is dropped; for example 0xFF336699 gives red
        // 51, green 102 and blue 153.
        final int red = Color.red(color);
        final int green = Color.green(color);
        final int blue = Color.blue(color);
        // The builder receives the id, the red value and the literal pieces; green and blue are
        // appended here and the array and call are closed, so the example colour ends the script
        // with 102, 153]).
        final StringBuilder result = JsScriptBuilder.builderOf(id, red, "Viewer.setTextAppearance(", ", [", ", ");
        result.append(green).append(", ").append(blue).append("])");
        final String script = result.toString();
        runScript(script, null);
        System.currentTimeMillis();
        // Swiping is turned on once the new appearance has been requested.
        viewerCallbacks.setSwipeEnabled(true);
    }

    public final void updateBookmarks(final HashMap<String, JSONObject> bookmarkMap) {
        System.currentTimeMillis();
        final JSONArray resultArray = new JSONArray();
        try {
            // Only the map values are sent and the keys are dropped; HashMap iteration order is
            // unspecified, so the page receives the bookmarks in no fixed order.
            final java.util.Collection<JSONObject> values = bookmarkMap.values();
            for (final JSONObject jsonObject : values) {
                resultArray.put(jsonObject);
            }
        } catch (final Exception ignored) {
        }
        resultArray.length();
        final String bookmarksJson = resultArray.toString();
        // The array's JSON text is inserted as a literal argument; an empty map sends
        // Viewer.updateBookmarks([]).
        final String script = "Viewer.updateBookmarks(" + bookmarksJson + ")";
        runScript(script, null);
        System.currentTimeMillis();
    }

    public final void updateHighlights(final HashMap<String, JSONObject> highlightMap) {
        System.currentTimeMillis();
        final JSONArray highlightArray = new JSONArray();
        try {
            // Same construction as updateBookmarks: values only, in HashMap order, and an empty
            // map sends an empty array.
            final java.util.Collection<JSONObject> values = highlightMap.values();
            for (final JSONObject jsonObject : values) {
                highlightArray.put(jsonObject);
            }
        } catch (final Exception ignored) {
        }
        highlightArray.length();
        final String highlightString = highlightArray.toString();
        final String jsCommand = "Viewer.updateHighlights(" + highlightString + ")";
        runScript(jsCommand, null);
        System.currentTimeMillis();
    }

    /**
     * Keeps navigation inside the viewer and serves book resources from the file repository
     * instead of the network.
     */
    public final class EpubWebViewClient extends WebViewClient {
        public final WebView webView;

        public EpubWebViewClient(final WebView webView) {
            super();
            this.webView = webView;
        }

        @Override
        public final void onPageFinished(final WebView view, final String url) {
            super.onPageFinished(view, url);
            // One second after each page finishes loading, a DispatchRunnable3 built with 0 and
            // this client is posted on the WebView's own message queue.
            webView.postDelayed(
                    new DispatchRunnable3(
                            0,
                            this
                    ),
                    1000L
            );
            final Runnable action;
            synchronized (pendingPageFinish) {

                // Removing the entry under the map's lock makes each registered action one-shot:
                // it runs after the first finish of exactly that URL and not on later loads unless
                // registered again.
                action = pendingPageFinish.remove(url);
            }
            if (action != null) {
                // The action runs through mainHandler rather than inline in this callback.
                mainHandler.post(action);
            }
        }

        @Override
        public final void onPageStarted(final WebView webView, final String url, final Bitmap favicon) {
            // The favicon is not forwarded; null goes to the superclass.
            super.onPageStarted(webView, url, null);
        }

        /**
         * Returning true cancels the load in the WebView; any non-http(s) URL, and anything under
         * the viewer's own https prefix, returns false and loads normally.
         */
        @Override
        public final boolean shouldOverrideUrlLoading(final WebView webView, final String url) {
            // http(s) links outside the viewer's own host are not loaded in the WebView
            return !url.startsWith("https://local.viewer.example")
                    && (url.startsWith("http://") || url.startsWith("https://"));
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(final WebView webView,
                final WebResourceRequest webResourceRequest) {

            // Requests without a URL fall back to the WebView's default handling.
            if (webResourceRequest == null || webResourceRequest.getUrl() == null) {
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }
            final String rawUrl = webResourceRequest.getUrl().toString();
            // The URL is trimmed before parsing; getQueryParameter throws on opaque URIs, so those
            // skip the lookup and get a null range.
            final Uri requested = Uri.parse(rawUrl.trim());
            final String queryRange = (requested.isHierarchical())
                    ? requested.getQueryParameter("_Range_")
                    : null;

            // Bases are tried in order root, book, temp; the first isSameBase match picks the
            // stream type, and a URI under none of them returns null so the WebView loads it
            // itself.
            boolean startsWith = isSameBase(bookRepository.getRootUri(), requested);

            if (startsWith) {
                final HashMap<String, String> headers = new HashMap<String, String>();
                final String mimeType = mimeTypeOf(requested);
                try {
                    // Resources under the root base are read through the repository's buffered
                    // stream.
                    final InputStream is = bookRepository.openBufferedStream(requested);

                    headers.put("Cache-Control", "no-cache");

                    return buildResponse(mimeType, headers, is);
                } catch (final Exception e) {
                    e.printStackTrace();

                    // On failure an empty body with the same MIME type is returned instead of
                    // null, so the WebView does not fetch the URL itself.
                    return buildResponse(mimeType, headers, null);
                }
            } else if (isSameBase(bookRepository.getUri(), requested)) {
                final HashMap<String, String> headers = new HashMap<String, String>();
                final String mimeType = mimeTypeOf(requested);
                try {
                    // Resources under the book base use the repository's plain stream; failures
                    // are handled as in the root branch.
                    final InputStream is = bookRepository.openStream(requested);

                    headers.put("Cache-Control", "no-cache");

                    return buildResponse(mimeType, headers, is);
                } catch (final Exception e) {
                    e.printStackTrace();

                    return buildResponse(mimeType, headers, null);
                }
            } else {

                boolean startsWith2 = isSameBase(bookRepository.getTempUri(), requested);

                if (startsWith2) {
                    final HashMap<String, String> headers = new HashMap<String, String>();
                    final String mimeType = mimeTypeOf(requested);

                    requested.toString();
                    try {
                        // The viewer repository's current book is read; if it is null, the bookId
                        // read below throws and the generic catch returns an empty response.
                        final EpubBookInfo selectedBookInfo = RepositoryProvider.getInstance()
                                .getViewerRepository().getBook();
                        // A _Range_ query parameter is refused by throwing; the generic catch
                        // turns it into an empty response with no Content-Range.
                        if (queryRange != null) {
                            throw new RuntimeException("loadPartialBook - PDF File");
                        }

                        String selectedBookId = selectedBookInfo.bookId;
                        if (selectedBookId != null) {
                            selectedBookId.contains("_trial");
                        }

                        // Resources under the temp base are read through a CipherInputStream;
                        // Accept-Ranges and identity encoding are added to headers, although
                        // buildResponse reads only the Content-Range entry.
                        final CipherInputStream is = bookRepository.openCipherStream(requested);

                        headers.put("Cache-Control", "no-cache");

                        headers.put("Accept-Ranges", "bytes");

                        headers.put("Content-Encoding", "identity");

                        return buildResponse(mimeType, headers, is);
                    } catch (final RangeNotSatisfiableException rangeNotSatisfiableException) {

                        headers.put("Content-Range", String.format("bytes */%d", 0));
                    } catch (final Exception exception) {
                        exception.printStackTrace();
                    }

                    return buildResponse(mimeType, headers, null);

                }

                return null;
            }
        }

        public static String mimeTypeOf(Uri uri) {
            // Example: a path ending in ch1.xhtml yields the extension xhtml and whatever
            // MimeTypeMap maps it to; a URL with no extension, or one MimeTypeMap does not know,
            // falls back to application/octet-stream.
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());

            String mimeType = TextUtils.isEmpty(extension) ? null
                    : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if (mimeType != null) {

                return mimeType;
            }

            return "application/octet-stream";
        }

        /** Whether {@code other} has the scheme and authority of {@code uri} and lies under its path. */
        public static boolean isSameBase(Uri uri, Uri other) {
            // Scheme and authority are compared with TextUtils.equals, which treats two nulls as
            // equal.
            if (!TextUtils.equals(uri.getScheme(), other.getScheme())) {

                return false;
            }
            if (!TextUtils.equals(uri.getAuthority(), other.getAuthority())) {

                return false;
            }
            List<String> otherSegments = other.getPathSegments();
            List<String> baseSegments = uri.getPathSegments();
            int baseSize = baseSegments.size();
            int otherSize = otherSegments.size();
            // other needs at least as many path segments as the base; the query and fragment are
            // never compared.
            if (otherSize < baseSize) {
                return false;
            }
            // Segments are compared whole, so base [book, 42] matches [book, 42, OEBPS, a.html]
            // but not [book, 420]; a base with no path segments matches any path with the same
            // scheme and authority.
            for (int i = 0; i < baseSize; i++) {

                String baseSegment = baseSegments.get(i);
                String otherSegment = otherSegments.get(i);
                if (!baseSegment.equals(otherSegment)) {

                    return false;
                }
            }

            return true;
        }

        public static WebResourceResponse buildResponse(String mimeType, HashMap<String, String> headers,
                InputStream is) {

            InputStream finalIs;
            // A null stream becomes an empty body, so a response object is always returned.
            if (is == null) {
                finalIs = new ByteArrayInputStream(new byte[0]);
            } else {

                finalIs = is;
            }
            String contentRange = headers.get("Content-Range");
            String finalMimeType;
            if (contentRange != null) {
                finalMimeType = BundleAdapter.concatToBuilder(mimeType, "; ")
                        .append(contentRange.replace("bytes ", "bytes="))
                        .toString();
            } else {

                finalMimeType = mimeType;
            }
            // The encoding is always UTF-8, and no status code or headers are set on the response.
            return new WebResourceResponse(finalMimeType, "UTF-8", finalIs);
        }
    }

    public final class JsBridge {
        /**
         * Three names for the same enclosing controller instance.
         */
        public final EpubWebController outer = EpubWebController.this, controller = outer, webController = outer;

        /** The repository callbacks of this bridge; the runnables they post reach the bridge through {@code bridge}. */
        public abstract class BridgeCallback implements LoadCallback {
            public final JsBridge bridge = JsBridge.this;
        }

        /**
         * These empty subclasses give each anonymous callback below its own named base type; none
         * of them adds behaviour.
         */
        public abstract class AnnotateTask extends BridgeCallback {
        }

        public abstract class ScriptHandler extends BridgeCallback {
        }

        public abstract class NoteTask extends BridgeCallback {
        }

        public abstract class CallTask extends BridgeCallback {
        }

        public abstract class ScriptTask extends BridgeCallback {
        }
        /**
         * Local copies of bookmark and highlight JSON keyed by uuid, written from the bridge
         * thread and from repository callbacks; writes and iteration synchronize on the map
         * itself.
         */
        public final HashMap<String, JSONObject> bookmarks;
        public final HashMap<String, JSONObject> highlights;

        public JsBridge() {
            highlights = new HashMap<String, JSONObject>();
            bookmarks = new HashMap<String, JSONObject>();
        }

        @JavascriptInterface
        public void epubLastPage(final boolean done) {
            mainHandler.post(new TaskRunner(0, this, done));
        }

        @JavascriptInterface
        public void getColor(final String id, final String requestId) {
            // If the repository has no name for the id, nothing is posted and the page's request
            // id gets no reply.
            final String name = bookRepository.getName(id);
            if (name != null) {
                mainHandler.post(new RequestRunnable(this, requestId, name, 0));

            }
        }

        @JavascriptInterface
        public void getLastRange(final String rangeKey, final String requestId) {

            final long currentTimeMillis = System.currentTimeMillis();

            // The call time is captured on the bridge thread and passed along to the runnable, as
            // in most methods here.
            mainHandler.post(new ActionRunnable(this, requestId, rangeKey, currentTimeMillis));

        }

        @JavascriptInterface
        public void getPageDirection(final String pageId) {

            final long currentTimeMillis = System.currentTimeMillis();

            mainHandler.post(new DeferredTask(this, pageId, currentTimeMillis, 1));

        }

        @JavascriptInterface
        public void getPageSetting(final String jsonSetting) {

            final long currentTimeMillis = System.currentTimeMillis();

            // The setting JSON is parsed here on the bridge thread, and the posted runnable
            // receives the parsed PageSetting.
            final PageSetting setting = GsonHolder.getGson().fromJson(jsonSetting, PageSetting.class);
            mainHandler.post(new ResultRunnable(this, setting, currentTimeMillis, 0));

        }

        @JavascriptInterface
        public void getScreenSize(final String s) {

            final long currentTimeMillis = System.currentTimeMillis();

            final Point screenSize = viewerCallbacks.getScreenSize();
            // Pixels are divided by the screen density and truncated to whole density-independent
            // units; for example 1080 px at density 2.625 gives 411.
            final int width = (int) (screenSize.x / DisplayConstants.density);
            final int height = (int) (screenSize.y / DisplayConstants.density);
            mainHandler.post(
                    new EventReportTask(width, height, currentTimeMillis, this, s));

        }

        @JavascriptInterface
        public void highlightFinish() {
            System.currentTimeMillis();
            final TimeLogRunnable timeRunnable = new TimeLogRunnable();
            mainHandler.post(timeRunnable);
        }

        @JavascriptInterface
        public void onAddBookmark(final String json, final String callbackId) {

            final long currentTimeMillis = System.currentTimeMillis();

            try {

                // A Gson parse failure here lands in the outer catch, so no repository write
                // happens and the page gets no reply.
                final Annotation2 annotation = GsonHolder.getGson().fromJson(json, Annotation2.class);
                // The repository reports back through the AnnotateTask; errors are ignored, and
                // only a non-null string result, used as the map key, leads to a reply.
                readingInfoRepository.fetchNotes(annotation, bookInfo,
                        new AnnotateTask() {

                            @Override
                            public final void onError(final Exception ex) {
                            }

                            @Override
                            public final void onSuccess(final Object result) {
                                String s = (String) result;
                                if (s != null) {

                                    synchronized (bookmarks) {

                                        try {
                                            // The raw JSON from the page is stored under the
                                            // returned key; a JSONException skips the store, but
                                            // the reply below is still posted.
                                            bookmarks.put(s, new JSONObject(json));
                                            Objects.toString(bookmarks);
                                        } catch (final JSONException e) {
                                        }
                                    }
                                    // Inside the anonymous class, this is the AnnotateTask, which
                                    // reaches the bridge through its bridge field.
                                    mainHandler.post(new AnnotateRunnable(this, callbackId, s,
                                            annotation, currentTimeMillis));

                                }
                            }
                        });
            } catch (final Exception e) {
            }

        }

        @JavascriptInterface
        public void onAddHighlight(final String json, final String callbackId) {

            final long currentTimeMillis = System.currentTimeMillis();

            try {
                final Annotation2 annotation = GsonHolder.getGson().fromJson(json, Annotation2.class);

                // Highlights with empty or null text are dropped silently, with no repository call
                // and no reply.
                if (TextUtils.isEmpty(annotation.getHighlightText())) {
                } else {

                    // Same flow as onAddBookmark, but the repository call is fetchBook, the entry
                    // goes into highlights, and the reply is a RequestRunnable.
                    readingInfoRepository.fetchBook(annotation, bookInfo,
                            new ScriptHandler() {

                                @Override
                                public final void onError(final Exception ex) {
                                }

                                @Override
                                public final void onSuccess(final Object result) {
                                    String s = (String) result;
                                    if (s != null) {

                                        synchronized (highlights) {

                                            try {
                                                highlights.put(s, new JSONObject(json));
                                            } catch (final JSONException e) {
                                            }
                                        }
                                        mainHandler.post(new RequestRunnable(this, callbackId, s,
                                                currentTimeMillis));

                                    }
                                }
                            });

                }
            } catch (final Exception e) {
            }

        }

        @JavascriptInterface
        public void onAddHighlightAnnotate(final String json, final String callbackId) {

            final long currentTimeMillis = System.currentTimeMillis();

            try {
                final Annotation2 annotation = GsonHolder.getGson().fromJson(json, Annotation2.class);

                if (TextUtils.isEmpty(annotation.getHighlightText())) {
                } else {

                    // Identical to onAddHighlight except that the reply is a ScriptCallRunnable.
                    readingInfoRepository.fetchBook(annotation, bookInfo,
                            new NoteTask() {

                                @Override
                                public final void onError(final Exception ex) {
                                }

                                @Override
                                public final void onSuccess(final Object result) {
                                    String s = (String) result;
                                    if (s != null) {

                                        synchronized (highlights) {

                                            try {
                                                highlights.put(s, new JSONObject(json));
                                            } catch (final JSONException e) {
                                            }
                                        }
                                        mainHandler.post(new ScriptCallRunnable(this, callbackId, s,
                                                currentTimeMillis));

                                    }
                                }
                            });

                }
            } catch (final Exception e) {
            }

        }

        @JavascriptInterface
        public void onAnnotateBookmark(final String selection) {
            long currentTimeMillis = System.currentTimeMillis();
            try {
                mainHandler.post(new CallbackRunnable(this, selection, currentTimeMillis));
            } catch (final Exception e) {
            }
        }

        @JavascriptInterface
        public void onAnnotateHighlight(final String selection) {
            long currentTimeMillis = System.currentTimeMillis();
            try {
                mainHandler.post(new ResultRunnable(this, selection, currentTimeMillis, 1));
            } catch (final Exception e) {
            }
        }

        @JavascriptInterface
        public void onBookDirection(final boolean leftToRight) {

            final long currentTimeMillis = System.currentTimeMillis();

            mainHandler.post(new Runnable() {

                @Override
                public final void run() {
                    // The direction flag is handed to viewerCallbacks.setCache on the UI thread.
                    viewerCallbacks.setCache(leftToRight);
                    System.currentTimeMillis();
                }
            });

        }

        @JavascriptInterface
        public void onCalculation() {

            final long currentTimeMillis = System.currentTimeMillis();

            // StartStopRunnable is shared: this method passes 0, and onToggleNewActionMode passes
            // 1.
            mainHandler.post(new StartStopRunnable(0, currentTimeMillis, this));
        }

        @JavascriptInterface
        public void onCalculationComplete(final int layout, final int offset, final boolean reversed) {

            final long currentTimeMillis = System.currentTimeMillis();

            mainHandler.post(
                    new DelayedSetter(this, layout, offset, reversed, currentTimeMillis));

        }

        @JavascriptInterface
        public void onCalculationSchedule(final int cfid) {

            final long currentTimeMillis = System.currentTimeMillis();

            mainHandler.post(new DelayedCall(cfid, currentTimeMillis, this));

        }

        @JavascriptInterface
        public void onChangePage(final String pageText, final String pageLabel, final int charOffset, final int pageNumber) {

            final long currentTimeMillis = System.currentTimeMillis();

            mainHandler.post(
                    new DelayedTask(this, pageText, pageLabel, charOffset, pageNumber,
                            currentTimeMillis));

        }

        @JavascriptInterface
        public void onChangeTOC(final String tocJson) {

            final long currentTimeMillis = System.currentTimeMillis();

            final Gson gson = GsonHolder.getGson();
            final TypeToken<List<TocEntry>> tocType = new TocListType();
            // The TOC is parsed on the bridge thread; both the parsed list and the raw JSON reach
            // the runnable.
            final List<TocEntry> tocList = gson.fromJson(tocJson, tocType.getType());

            mainHandler.post(new DeferredRunnable(this, tocList, currentTimeMillis, tocJson));

        }

        @JavascriptInterface
        public void onChangeTitle(final String invoker) {

            final long currentTimeMillis = System.currentTimeMillis();

            mainHandler.post(new MiscTaskRunnable(this, invoker, currentTimeMillis));

        }

        @JavascriptInterface
        public void onChangeView(final int horizontal, final int vertical, final double placement) {

        }

        @JavascriptInterface
        public void onChapterText(final int chapterId, final String text, final int requestId) {

            final long currentTimeMillis = System.currentTimeMillis();

            mainHandler.post(
                    new DelayedTask2(chapterId, requestId, currentTimeMillis, this, text));

        }

        @JavascriptInterface
        public void onDispatchResult(final int id, final String value) {
            // Counterpart of runScript: the id selects the callback parked there.
            final long currentTimeMillis = System.currentTimeMillis();
            final ValueCallback<String> callback;
            synchronized (pendingCallbacks) {

                // Removal under the same lock makes delivery happen at most once; an unknown or
                // repeated id finds nothing and is ignored.
                callback = pendingCallbacks.remove(id);
            }
            if (callback != null) {
                // The value is the JSON text produced by JSON.stringify in the page, and it
                // reaches the callback on the UI thread.
                mainHandler.post(new ValueRunnable(callback, value, currentTimeMillis));

            }
        }

        @JavascriptInterface
        public void onDisplayImage(final String desired) {

            final long currentTimeMillis = System.currentTimeMillis();

            // DelayedTaskRunnable is shared with onToggleActionMode, which passes 0 instead of 1.
            mainHandler.post(new DelayedTaskRunnable(this, desired, currentTimeMillis, 1));

        }

        @JavascriptInterface
        public void onEditBookmark(final String operation, final String uuid) {

            final long currentTimeMillis = System.currentTimeMillis();

            mainHandler.post(new DeferredStoreTask(this, operation, uuid, currentTimeMillis));

        }

        @JavascriptInterface
        public void onGoToBookIntro() {
            System.currentTimeMillis();

            System.currentTimeMillis();
        }

        @JavascriptInterface
        public String onLoad(final String fileName) {
            System.currentTimeMillis();
            // The only bridge method that returns a value to the page, doing so synchronously on
            // the bridge thread; the parameter map for the current book is fetched again on each
            // call.
            final HashMap<String, String> data = bookRepository.parseParams(bookInfo.bookId, bookInfo.filePath);
            final String dataStr;
            if (data != null) {
                dataStr = data.get(fileName);
            } else {
                dataStr = null;
            }
            System.currentTimeMillis();
            // A missing map or a missing key returns the empty string rather than null.
            if (dataStr == null) {
                return "";
            }
            return dataStr;
        }

        @JavascriptInterface
        public void onLog(final String tag, final String message) {
        }

        @JavascriptInterface
        public void onNewBookmark() {

            final long currentTimeMillis = System.currentTimeMillis();

            mainHandler.post(new TaskRunnable(this, currentTimeMillis));

        }

        @JavascriptInterface
        public void onOtherSiteConfirm(final String uri) {
            // The URI is passed straight to ForwardRunnable without a timestamp.
            mainHandler.post(new ForwardRunnable(this, uri));
        }

        @JavascriptInterface
        public void onPlayAudio(final String url, final String artist, final String title) {

            final long currentTimeMillis = System.currentTimeMillis();

            mainHandler.post(
                    new DeferredRunnable(this, url, artist, title, currentTimeMillis));

        }

        @JavascriptInterface
        public void onPlayVideo(final String videoUrl) {

            final long currentTimeMillis = System.currentTimeMillis();

            mainHandler.post(new KitsInitTask(this, videoUrl, currentTimeMillis));

        }

        @JavascriptInterface
        public void onReload(final boolean reload) {

            final long currentTimeMillis = System.currentTimeMillis();

            mainHandler.post(new Runnable() {

                @Override
                public final void run() {
                    // Only a true flag reaches setAutoPlay; false does nothing beyond the time
                    // read.
                    if (reload) {
                        viewerCallbacks.setAutoPlay(reload);
                    }
                    System.currentTimeMillis();
                }
            });

        }

        @JavascriptInterface
        public void onRemoveBookmark(final String uuid) {
            System.currentTimeMillis();

            try {

                // The repository removal runs first; if it throws, the catch skips the local
                // removal and the entry stays in bookmarks.
                readingInfoRepository.loadBook(uuid);
                synchronized (bookmarks) {

                    bookmarks.remove(uuid);
                }

                System.currentTimeMillis();
            } catch (final Exception e) {
            }
        }

        @JavascriptInterface
        public void onRemoveHighlight(final String uuid) {


            System.currentTimeMillis();

            try {
                // Same order as onRemoveBookmark: clearBook runs first, and a failure leaves
                // highlights unchanged.
                readingInfoRepository.clearBook(uuid);
                synchronized (highlights) {

                    highlights.remove(uuid);
                }

                System.currentTimeMillis();
            } catch (final Exception e) {
            }
        }

        @JavascriptInterface
        public void onRequestBookmarks(final String requestId) {

            final long currentTimeMillis = System.currentTimeMillis();

            // The callback merges the repository result into bookmarks, overwriting matching keys
            // and keeping entries absent from the result, then snapshots every value into an array
            // for the page.
            final LoadCallback callback = new CallTask() {

                @Override
                public final void onError(final Exception ex) {
                    ex.printStackTrace();
                    ex.getMessage();
                }

                @Override
                public final void onSuccess(final Object result) {
                    HashMap<String, JSONObject> set = (HashMap<String, JSONObject>) result;
                    synchronized (bookmarks) {
                        for (final String s : set.keySet()) {

                            JSONObject object = set.get(s);
                            bookmarks.put(s, object);

                        }
                    }

                    bookmarks.size();
                    final JSONArray resultArray = new JSONArray();
                    // The snapshot is taken under the lock so concurrent adds and removes cannot
                    // disturb the iteration.
                    synchronized (bookmarks) {
                        final java.util.Iterator<JSONObject> iterator = bookmarks.values().iterator();
                        while (iterator.hasNext()) {

                            resultArray.put(iterator.next());
                        }
                    }
                    mainHandler.post(
                            new AudioTaskRunnable(this, requestId, resultArray, currentTimeMillis));

                }
            };

            // Type 1 makes loadAnnotations go through removeListener.
            EpubWebController.loadAnnotations(EpubWebController.this, 1, callback);
        }

        @JavascriptInterface
        public void onRequestHighlights(final String requestId) {

            final long currentTimeMillis = System.currentTimeMillis();

            // Mirror of onRequestBookmarks for highlights, with type 0 and a TaskRunnable3 reply.
            final LoadCallback callback = new ScriptTask() {

                @Override
                public final void onError(final Exception ex) {
                    ex.printStackTrace();
                    ex.getMessage();
                }

                @Override
                public final void onSuccess(final Object result) {
                    HashMap<String, JSONObject> set = (HashMap<String, JSONObject>) result;
                    synchronized (highlights) {
                        for (final String s : set.keySet()) {

                            JSONObject object = set.get(s);
                            highlights.put(s, object);
                        }
                    }

                    highlights.size();
                    final JSONArray resultArray = new JSONArray();
                    synchronized (highlights) {
                        try {

                            final java.util.Iterator<JSONObject> iterator = highlights.values().iterator();
                            while (iterator.hasNext()) {

                                resultArray.put(iterator.next());
                            }
                        } catch (final Exception e) {
                            e.printStackTrace();
                        }
                    }
                    mainHandler.post(
                            new TaskRunnable3(this, requestId, resultArray, currentTimeMillis));
                }


            };
            EpubWebController.loadAnnotations(EpubWebController.this, 0, callback);
        }

        @JavascriptInterface
        public void onSave(final String fileName, final String content) {

            System.currentTimeMillis();
            String data = content;
            // Content containing the text undefined anywhere is not written; write failures are
            // only printed.
            if (!data.contains("undefined")) {
                try {
                    bookRepository.writeFile(bookInfo.bookId, bookInfo.filePath, fileName, data);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            System.currentTimeMillis();
        }

        @JavascriptInterface
        public void onSearchResult(final String term, final String resultsJson) {

            final long currentTimeMillis = System.currentTimeMillis();

            final Gson gson = GsonHolder.getGson();
            final TypeToken<List<SpineSegment>> resultType = new SearchResultListType();
            // The results are parsed on the bridge thread; the term, the parsed list and the raw
            // JSON all reach the runnable.
            final List<SpineSegment> searchResults = gson.fromJson(resultsJson,
                    resultType.getType());

            mainHandler.post(
                    new RetryRunnable(this, term, searchResults, currentTimeMillis, resultsJson));

        }

        @JavascriptInterface
        public void onShareBookInfo() {
            System.currentTimeMillis();

            System.currentTimeMillis();
        }

        @JavascriptInterface
        public void onShareBookmark(final String uuid) {

            final long currentTimeMillis = System.currentTimeMillis();

            mainHandler.post(new RtspResponseTask(this, uuid, currentTimeMillis, 1));

        }

        @JavascriptInterface
        public void onShareHighlight(final String uuid) {

            final long currentTimeMillis = System.currentTimeMillis();

            mainHandler.post(new ScheduledAction(this, uuid, currentTimeMillis));

        }

        @JavascriptInterface
        public void onSpreadSpineIndex(final String rangeText) {

            final long currentTimeMillis = System.currentTimeMillis();

            mainHandler.post(new TaskRunnable2(this, rangeText, currentTimeMillis));

        }

        @JavascriptInterface
        public void onTapUrlLink(final String selection) {

            final long currentTimeMillis = System.currentTimeMillis();

            mainHandler.post(new UrlOrReportRunnable(this, selection, currentTimeMillis, 0));

        }

        @JavascriptInterface
        public void onToggleActionMode(final boolean type, final String actionMode) {
            final long currentTimeMillis = System.currentTimeMillis();

            // The type flag is not passed on; only the action mode text and the time reach the
            // runnable.
            mainHandler.post(new DelayedTaskRunnable(this, actionMode, currentTimeMillis,
                    0));
        }

        @JavascriptInterface
        public void onToggleLoading(final boolean param) {

            final long currentTimeMillis = System.currentTimeMillis();

            mainHandler.post(new DelayedAction(this, param, currentTimeMillis));

        }

        @JavascriptInterface
        public void onToggleNewActionMode(final boolean param) {

            final long currentTimeMillis = System.currentTimeMillis();

            // Only true posts a runnable; false is ignored.
            if (param) {

                mainHandler.post(new StartStopRunnable(1, currentTimeMillis, this));

            }

        }

        @JavascriptInterface
        public void onToggleThumbnailbar(final boolean b) {

            final long currentTimeMillis = System.currentTimeMillis();

            mainHandler.post(new BooleanCallbackTask(this, b, currentTimeMillis));

        }

        @JavascriptInterface
        public void onToggleToolbar(final boolean b) {

            final long currentTimeMillis = System.currentTimeMillis();

            mainHandler.post(new ServiceRunnable(currentTimeMillis));

        }

        @JavascriptInterface
        public void onToggleTouchEnable(final boolean b) {

            final long currentTimeMillis = System.currentTimeMillis();

            mainHandler.post(new ToggleRunnable(this, b, currentTimeMillis));

        }

        @JavascriptInterface
        public void onTrackAction(final String op, final String param) {
            System.currentTimeMillis();

            System.currentTimeMillis();
        }

        @JavascriptInterface
        public void onUpdateBookmark(final String json) {
            System.currentTimeMillis();

            try {

                final Annotation2 annotation = GsonHolder.getGson().fromJson(json, Annotation2.class);

                // The repository save happens before the local update; any exception, including a
                // Gson or JSON parse failure, skips the rest and is swallowed.
                readingInfoRepository.save(annotation);
                synchronized (bookmarks) {

                    // Keyed by the uuid parsed from the JSON, so an update replaces the entry
                    // stored under that uuid.
                    bookmarks.put(annotation.getUuid(), new JSONObject(json));
                }

                System.currentTimeMillis();
            } catch (final Exception e) {
            }
        }

        @JavascriptInterface
        public void onUpdateHighlight(final String json) {
            System.currentTimeMillis();

            try {
                final Annotation2 annotation = GsonHolder.getGson().fromJson(json, Annotation2.class);

                readingInfoRepository.save(annotation);
                synchronized (highlights) {

                    String uuid = annotation.getUuid();
                    // Same ordering as onUpdateBookmark: saved first, then stored under the parsed
                    // uuid.
                    highlights.put(uuid, new JSONObject(json));
                }

                System.currentTimeMillis();
            } catch (final Exception e) {
            }
        }

        @JavascriptInterface
        public void onUserRequestSearch(final String selection) {

            final long currentTimeMillis = System.currentTimeMillis();

            // UrlOrReportRunnable is shared with onTapUrlLink, which passes 0 instead of 1.
            mainHandler.post(new UrlOrReportRunnable(this, selection, currentTimeMillis, 1));


        }

        @JavascriptInterface
        public void onWebSearch(final String selection) {

            final long currentTimeMillis = System.currentTimeMillis();

            mainHandler.post(new EventTask(this, selection, currentTimeMillis));

        }

        @JavascriptInterface
        public void openBookFileError(final String invoker) {

            final long currentTimeMillis = System.currentTimeMillis();

            mainHandler.post(new DispatchRunnable(this, currentTimeMillis));

        }

        @JavascriptInterface
        public void selectionInit() {

            final long currentTimeMillis = System.currentTimeMillis();

            mainHandler.post(new EmojiTaskRunnable(this, currentTimeMillis));

        }

        @JavascriptInterface
        public void setCloseTrailPageGA() {
        }

        @JavascriptInterface
        public void setControlEnable(final boolean param) {

            final long currentTimeMillis = System.currentTimeMillis();

            mainHandler.post(new FlagRunnable(this, param, currentTimeMillis));

        }

        @JavascriptInterface
        public void setOpenTrailPageGA() {

            // Unlike most bridge methods, this calls viewerCallbacks directly on the bridge thread
            // instead of posting to mainHandler.
            viewerCallbacks.setOption(new IdleTask(0));
        }

        @JavascriptInterface
        public void setPageList(final String jsonArray) {

            final long currentTimeMillis = System.currentTimeMillis();

            final Gson gson = GsonHolder.getGson();
            final TypeToken<List<PageText>> pageType = new PageListType();
            final List<PageText> pageList = gson.fromJson(jsonArray, pageType.getType());

            // RtspResponseTask built with 0 carries the page list; onShareBookmark uses the same
            // class with 1.
            mainHandler.post(new RtspResponseTask(this, pageList, currentTimeMillis, 0));

        }

        @JavascriptInterface
        public void showBookEndPage() {

            final long currentTimeMillis = System.currentTimeMillis();

            mainHandler.post(new StartupRunnable(1, currentTimeMillis, this));
        }

        @JavascriptInterface
        public void showNextTypePageDircetionTip(final int type) {
            final long currentTimeMillis = System.currentTimeMillis();
            // The tip type and call time go to PageSwitchRunnable on the UI thread.
            mainHandler.post(new PageSwitchRunnable(type, currentTimeMillis, this));
        }

        @JavascriptInterface
        public void showPageDircetionTip(final int direction) {

            final long currentTimeMillis = System.currentTimeMillis();

            mainHandler.post(new IntCallbackTask(direction, currentTimeMillis, this));

        }

        @JavascriptInterface
        public void showTrialBookEndPage() {

            final long currentTimeMillis = System.currentTimeMillis();

            // Posted like showBookEndPage, but handled by BackgroundTaskRunnable rather than
            // StartupRunnable.
            mainHandler.post(new BackgroundTaskRunnable(this, currentTimeMillis));

        }
    }

}
