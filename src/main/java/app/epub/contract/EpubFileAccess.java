package app.epub.contract;

import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

import javax.crypto.CipherInputStream;

/**
 * File operations for EPUB content, addressed by Uri or by name under a base path.
 */
public interface EpubFileAccess {
    void clearCache();

    void deleteFile(String path);

    boolean exists(String name);

    BufferedInputStream openBufferedStream(Uri uri) throws IOException;

    /**
     * Opens the Uri wrapped in a cipher stream; the caller closes it.
     */
    CipherInputStream openCipherStream(Uri uri)
            throws IOException;

    BufferedInputStream openStream(Uri uri)
            throws FileNotFoundException;

    void writeFile(String fileName, String subDir, String extension, String content)
            throws FileNotFoundException;

    String getBasePath();

    File getCacheDir();

    String getExtension();

    String getFileName();

    String getMimeType(String fileName);

    String getName(String name);

    Uri getRootUri();

    Uri getTempUri();

    Uri getUri();

    /**
     * Compares two paths for the same underlying file.
     */
    boolean isSameFile(String currentPath, String otherPath);

    /**
     * Returns parameters parsed from rawUrl, resolved against baseUrl.
     */
    HashMap<String, String> parseParams(String rawUrl, String baseUrl);

    /** clearCache, under the name the viewer's teardown runnable calls it by. */
    default void clear() {
        clearCache();
    }

    /** The root the viewer's own pages (epub/index.html) load from: getRootUri. */
    default Uri getBookDir() {
        return getRootUri();
    }

    /**
     * isSameFile (which the one implementation uses to decrypt the file at name into path), under
     * the name the viewer's file check calls it by when path does not exist yet.
     */
    default boolean saveFile(String name, String path) {
        return isSameFile(name, path);
    }

    /** getExtension (the viewer's bridge script, epub/ViewerBridge.js), under the name the page-finished runnable calls it by. */
    default String getScript() {
        return getExtension();
    }
}
