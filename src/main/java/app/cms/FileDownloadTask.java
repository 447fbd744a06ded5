/*
 * Downloads one file of a book as a Callable. It appends the relative path's segments to the
 * task's base Uri and resolves the matching local file under the task's label directory. It
 * rejects any path whose canonical form falls outside that directory, then hands the URL and
 * destination to EpubDownloadTask.download. Any failure removes the task's executor entry from
 * TaskExecutorRegistry, marks the task cancelled and rethrows the error wrapped.
 */
package app.cms;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class FileDownloadTask implements Callable {

    public final boolean skipThumbnail;
    public final EpubDownloadTask downloadTask;
    public final String relativePath;

    public FileDownloadTask(EpubDownloadTask downloadTask, String relativePath, boolean skipThumbnail) {
        this.downloadTask = downloadTask;
        this.relativePath = relativePath;
        this.skipThumbnail = skipThumbnail;
    }

    @Override
    public final Object call() throws Exception {
        String relativePath = this.relativePath;
        EpubDownloadTask downloadTask = this.downloadTask;
        // Throws NullPointerException for a null task before the try block, so that case skips the
        // cleanup below.
        downloadTask.getClass();
        try {
            Uri.Builder getUri = downloadTask.uri.buildUpon();
            // appendPath percent-encodes each segment, so "OEBPS/a b.xhtml" becomes the segments
            // OEBPS and a%20b.xhtml.
            String[] paths = relativePath.split("/");
            for (String path : paths) {
                getUri.appendPath(path);
            }
            File baseDir = new File(downloadTask.label, "").getCanonicalFile();
            File target = new File(downloadTask.label, relativePath);
            // Only the canonical target's ancestors are compared. "a/../b.html" canonicalizes into
            // the base directory and passes, while "../b.html" fails.
            if (!isInside(baseDir, target.getCanonicalFile())) {
                throw new IOException("Entry path outside book folder: " + relativePath);
            }
            String outFile = target.getAbsolutePath();
            // Thumbnail files are left out when skipping was requested
            if (!(this.skipThumbnail && relativePath.contains("THUMBNAIL")))
            {
                downloadTask.download(getUri.toString(), outFile, downloadTask.contentId, false);
            }
            return null;
        }
        catch (Exception e)
        {
            // The cleanup runs before the rethrow, and the original exception reaches the caller
            // as the cause of a new Exception.
            TaskExecutorRegistry.instance.executors.remove(downloadTask.taskId);
            downloadTask.cancelled = true;
            throw new Exception(e);
        }
    }

    /**
     * Walks up from the file's parent toward the root and returns true at the first ancestor equal
     * to baseDir.
     */
    private static boolean isInside(File baseDir, File file) {
        for (File parent = file.getParentFile(); parent != null; parent = parent.getParentFile()) {
            if (parent.equals(baseDir)) {
                return true;
            }
        }
        return false;
    }
}
