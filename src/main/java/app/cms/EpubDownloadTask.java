/*
 * Downloads a book into its folder in stages. It fetches the cover, then META-INF/container.xml,
 * then the package document named by the first rootfile's full-path. It then collects every
 * manifest item href, resolved against the package document's folder. For the "fixedlayout" layout
 * it also downloads and unpacks a thumbnails zip. Finally it fetches all items in parallel on a
 * fixed-size pool stored in TaskExecutorRegistry under a fresh taskId and released afterwards.
 * Files read back or unpacked pass through the StreamWrapper held in the adapter's state,
 * cancellation is checked between stages, and any failure is rethrown unwrapped through
 * sneakyThrow.
 */
package app.cms;

import app.task.dispatch.MultiPurposeAdapter;

import android.net.Uri;

import app.stream.StreamWrapper;

import okhttp3.OkHttpClient;

import app.home.TrackLabelFormatter;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import progress.CancelToken;

/**
 * Adds the layout, cover URL and cancel token to the base download task; taskId is filled in only
 * while download runs.
 */
public final class EpubDownloadTask extends DownloadTask {

    public final String layout;
    public final String coverUrl;
    /**
     * Stays null until download reaches the item stage; each call replaces it with a new random
     * UUID, which is the registry key.
     */
    public String taskId;
    public final CancelToken cancelToken;

    public EpubDownloadTask(OkHttpClient appContext, String layout, String coverUrl, TrackLabelFormatter trackLabelFormatter, MultiPurposeAdapter multiPurposeAdapter, String bookId, String sourceUrl, String targetDir, String requestKey, CancelToken cancelToken) {
        super(trackLabelFormatter, multiPurposeAdapter, bookId, sourceUrl, targetDir, requestKey, appContext);
        this.layout = layout;
        this.coverUrl = coverUrl;
        this.cancelToken = cancelToken;
    }

    public final void download() throws IOException, InterruptedException, NoSuchAlgorithmException,
            ParserConfigurationException, SAXException {
        try {
            cancelToken.checkCancelled();
            // The cover is saved as book_cover.jpg directly in the book folder and is the only
            // download called with a null key and true.
            String coverPath = new File(label, "book_cover.jpg").getAbsolutePath();
            download(coverUrl, coverPath, null, true);
            // Returning here skips everything else, so a cancelled run leaves at most the cover on
            // disk.
            if (cancelled) {
                return;
            }
            MultiPurposeAdapter bookAdapter = dispatcher;
            String key = contentId;
            String bookDir = label;
            Uri bookUri = uri;
            cancelToken.checkCancelled();
            // The initial capacity of 30 is only a sizing hint; the list grows with the manifest.
            ArrayList<String> items = new ArrayList<>(30);

            // META-INF/container.xml names the package document
            String containerUrl = bookUri.buildUpon().appendPath("META-INF").appendPath("container.xml").toString();
            String containerPath = new File(new File(bookDir, "META-INF"), "container.xml").getAbsolutePath();
            cancelToken.checkCancelled();
            download(containerUrl, containerPath, key, false);
            cancelToken.checkCancelled();
            // The saved container is read back through wrapInput; the cast requires the adapter's
            // state to be a StreamWrapper.
            InputStream containerStream = ((StreamWrapper) bookAdapter.state).wrapInput(new FileInputStream(containerPath));
            String packagePath;
            try {
                NodeList rootFiles = newDocumentBuilderFactory().newDocumentBuilder()
                        .parse(new InputSource(containerStream)).getDocumentElement().getElementsByTagName("rootfile");
                if (rootFiles != null && rootFiles.getLength() > 0) {
                    // Only the first rootfile counts. With none, packagePath stays null and the
                    // requireNonNull below throws, which leaves through the outer catch.
                    packagePath = ((Element) rootFiles.item(0)).getAttribute("full-path");
                } else {
                    packagePath = null;
                }
            } finally {
                containerStream.close();
            }

            InputStream packageStream = null;
            try {
                // Manifest hrefs are relative to the package document's folder
                String basePath = "";
                Objects.requireNonNull(packagePath);
                if (packagePath.contains("/")) {
                    // Example: "OEBPS/content.opf" gives basePath "OEBPS/", while "content.opf"
                    // keeps "".
                    basePath = packagePath.substring(0, packagePath.lastIndexOf('/') + 1);
                }
                Uri.Builder builder = bookUri.buildUpon();
                // Segments are appended one by one because appendPath would encode a slash inside
                // a single segment.
                for (String segment : packagePath.split("/")) {
                    builder.appendPath(segment);
                }
                String packageUrl = builder.build().toString();
                File packageTarget = new File(bookDir, packagePath);
                // The package document has to stay inside the book folder
                if (!isInside(new File(bookDir, ""), packageTarget)) {
                    throw new SecurityException("Package path outside book folder!");
                }
                String packageFile = packageTarget.getAbsolutePath();
                cancelToken.checkCancelled();
                download(packageUrl, packageFile, key, false);
                cancelToken.checkCancelled();
                packageStream = ((StreamWrapper) bookAdapter.state).wrapInput(new FileInputStream(packageFile));
                Element packageElement = newDocumentBuilderFactory().newDocumentBuilder()
                        .parse(new InputSource(packageStream)).getDocumentElement();
                // Both unprefixed and "opf:" items are searched across the whole document at any
                // depth. Duplicates are kept, and an item with no href adds basePath alone.
                NodeList manifestItems = packageElement.getElementsByTagName("item");
                for (int i = 0; i < manifestItems.getLength(); i++) {
                    items.add(basePath + ((Element) manifestItems.item(i)).getAttribute("href"));
                }
                NodeList prefixedItems = packageElement.getElementsByTagName("opf:item");
                for (int i = 0; i < prefixedItems.getLength(); i++) {
                    items.add(basePath + ((Element) prefixedItems.item(i)).getAttribute("href"));
                }
            } finally {
                if (packageStream != null) {
                    packageStream.close();
                }
            }

            cancelToken.checkCancelled();
            taskId = UUID.randomUUID().toString();
            // The comparison is exact and case-sensitive; any other layout string skips the
            // thumbnails.
            boolean fixedLayout = layout.equals("fixedlayout");
            if (fixedLayout) {
                String thumbnailsUrl = uri.buildUpon().appendPath("THUMBNAIL").appendPath("all_thumbnails.zip")
                        .toString();
                String zipPath = new File(new File(label, "THUMBNAIL"), "all_thumbnails.zip").getAbsolutePath();
                download(thumbnailsUrl, zipPath, contentId, false);
                // The parent is the THUMBNAIL folder, which also serves as the extraction folder.
                String parent = new File(zipPath).getParent();
                // A cancelled thumbnail download skips extraction, and the item loop below then
                // returns before submitting anything.
                if (!cancelled) {
                    Objects.requireNonNull(parent);
                    byte[] buffer = new byte[8192];
                    File extractDir = new File(parent);
                    // A plain file occupying the folder's path is deleted and replaced by a
                    // directory.
                    if (!extractDir.exists()) {
                        extractDir.mkdirs();
                    } else if (!extractDir.isDirectory()) {
                        extractDir.delete();
                        extractDir.mkdir();
                    }
                    try (ZipFile zipFile = new ZipFile(zipPath)) {
                        Enumeration<? extends ZipEntry> entries = zipFile.entries();
                        while (entries.hasMoreElements()) {
                            ZipEntry entry = entries.nextElement();
                            if (entry.isDirectory()) {
                                // Entry names are joined with "/", so a name containing "../"
                                // resolves outside and aborts the whole download.
                                File dir = new File(parent + "/" + entry.getName());
                                if (!isInside(extractDir, dir)) {
                                    throw new SecurityException("Zip entry with illegal name!");
                                }
                                if (!dir.isDirectory()) {
                                    dir.mkdirs();
                                }
                                continue;
                            }
                            String entryPath = parent + "/" + entry.getName();
                            File entryFile = new File(entryPath);
                            // Reject entries that would be written outside the extraction folder
                            if (!isInside(extractDir, entryFile)) {
                                throw new SecurityException("Zip entry with illegal name!");
                            }
                            // An existing file is deleted first, so extraction overwrites earlier
                            // output.
                            if (entryFile.exists()) {
                                entryFile.delete();
                            }
                            BufferedOutputStream fileOut = new BufferedOutputStream(new FileOutputStream(entryPath));
                            try (InputStream entryIn = zipFile.getInputStream(entry);
                                 OutputStream out = ((StreamWrapper) dispatcher.state).wrapOutput(fileOut)) {
                                // The one 8192-byte buffer is reused for every entry; each entry
                                // is copied until read returns -1.
                                while (true) {
                                    int read = entryIn.read(buffer);
                                    if (read == -1) {
                                        break;
                                    }
                                    out.write(buffer, 0, read);
                                }
                            }
                        }
                    } catch (ZipException ignored) {
                        // an unreadable archive is skipped and removed so a later run fetches it again
                        new File(zipPath).delete();
                    }
                }
            }

            // Manifest items are fetched on a pool registered under taskId
            TaskExecutorRegistry registry = TaskExecutorRegistry.instance;
            // Core and maximum size are both poolSize, and the queue is unbounded, so surplus
            // items wait instead of creating threads.
            LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
            int poolSize = registry.poolSize;
            long keepAliveMillis = registry.keepAliveMillis;
            AbstractExecutorService service = new ThreadPoolExecutor(poolSize, poolSize, keepAliveMillis, TimeUnit.MILLISECONDS, queue);
            ((HashMap) registry.executors).put(taskId, service);
            ArrayList tasks = new ArrayList<>();
            try {
                for (String item : items) {
                    // Cancellation is checked only while tasks are being built; once invokeAll
                    // starts, this loop no longer stops them.
                    if (cancelled) {
                        return;
                    }
                    // Each task gets this download task, the item path relative to the book
                    // folder, and the fixed-layout flag.
                    tasks.add(new FileDownloadTask(this, item, fixedLayout));
                }
                // This blocks until every item has finished. A failing item's exception is
                // rethrown and fails this method.
                for (Object future : service.invokeAll(tasks)) {
                    try {
                        ((Future) future).get();
                    } catch (ExecutionException e) {
                        // The cause is rethrown rather than the ExecutionException, so callers see
                        // the item's own exception type.
                        throw sneakyThrow(e.getCause());
                    }
                }
            } finally {
                registry.release(taskId);
            }
        } catch (Throwable thrown) {
            // Checked exceptions pass through unchanged and without wrapping, matching the throws
            // clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * A new factory is built for each parse; unsupported features are silently left at the
     * parser's defaults.
     */
    private static DocumentBuilderFactory newDocumentBuilderFactory() {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Keep external entities and DTDs out where the parser supports it
        trySetFeature(factory, "http://xml.org/sax/features/external-general-entities", false);
        trySetFeature(factory, "http://xml.org/sax/features/external-parameter-entities", false);
        trySetFeature(factory, "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        return factory;
    }

    private static void trySetFeature(DocumentBuilderFactory factory, String name, boolean value) {
        try {
            factory.setFeature(name, value);
        } catch (ParserConfigurationException ignored) {
            // feature not supported by this parser
        }
    }

    /**
     * Both paths are canonicalized, resolving ".." and links. The separator-terminated prefix
     * stops a sibling from matching: with base "/d/book", "/d/book/a" passes but "/d/bookX/a"
     * fails.
     */
    private static boolean isInside(File base, File target) throws IOException {
        String basePath = base.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.equals(basePath) || targetPath.startsWith(prefix);
    }

    /**
     * The cast is unchecked and erased, so the compiler accepts rethrowing a checked Throwable;
     * the return type only lets callers write "throw".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
