/*
 * Supplies the EPUB viewer with its files: the bridge script, assets, drawables as JPEG streams,
 * decrypted book content, per-book cache maps stored as JSON, and thumbnail and temp paths. Three
 * base URIs route requests: openBufferedStream, openStream and openCipherStream each strip their
 * own base path and look up the rest under the app files directory, the APK assets, or the book
 * directory. The book directory lives in the static baseDir, which all instances share and only
 * deleteFile sets. Most path-building methods therefore need deleteFile to run first, while
 * getBasePath and getCacheDir return null until it does. Each file stream opened for a request URI
 * goes through requireInside.
 */
package tw.com.dordalor.app.books_ebook_android.epub_viewer.repository;

import tw.com.dordalor.app.books_ebook_android.R;
import app.fragment.base.MultiCallback;

import sso.CipherStreamFactory;

import app.bridge.ComponentFactory;

import app.epub.contract.EpubFileAccess;


import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.google.gson.Gson;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.HashMap;

import javax.crypto.CipherInputStream;

class FileRepositoryImp implements EpubFileAccess {
    public final Application application;
    /**
     * Absolute path of files/viewer/ if that directory existed at construction, otherwise null, in
     * which case openAsset reads from the APK assets instead.
     */
    public final String viewerDir;

    /**
     * Handlers strip these base paths from a request path. Example: /(RES)/icons/a.png minus the 7
     * characters of /(RES)/ gives icons/a.png.
     */
    public static final Uri booksUri = Uri.parse("https://fake.viewer.example/books/");
    public static final Uri assetsUri = Uri.parse("https://fake.viewer.example/(ASSETS)/");
    public static final Uri resUri = Uri.parse("https://fake.viewer.example/(RES)/");

    /**
     * Both fields are static and shared across instances: baseDir is the current book directory
     * set by deleteFile, and filesDir is the app files directory, rewritten by each constructor.
     */
    public static File baseDir =  null;
    public static File filesDir = null;

    /**
     * Name-to-id lookup used by getName for color values and by openStream for drawables when no
     * res directory exists.
     */
    public final HashMap<String, Integer> resourceIds = new HashMap<>();

    {
        // Resource names used by the viewer, mapped to their resource ids.
        HashMap<String, Integer> hashMap = resourceIds;
        MultiCallback.putEntries(R.drawable.viewer_pagebar_control, hashMap, "viewer_pagebar_control", R.drawable.ic_viewer_prepage, "ic_viewer_prepage");
        MultiCallback.putEntries(R.drawable.ic_viewer_prepage_press, hashMap, "ic_viewer_prepage_press", R.drawable.ic_viewer_prepage_r, "ic_viewer_prepage_r");
        MultiCallback.putEntries(R.drawable.ic_viewer_prepage_r_press, hashMap, "ic_viewer_prepage_r_press", R.drawable.btn_edit_tts, "btn_edit_tts");
        MultiCallback.putEntries(R.drawable.ic_viewer_preview, hashMap, "ic_viewer_preview", R.drawable.ic_viewer_preview_press, "ic_viewer_preview_press");
        MultiCallback.putEntries(R.drawable.ic_popup_cancel, hashMap, "ic_popup_cancel", R.drawable.pager1, "pager1");
        hashMap.put("theme_main_color", R.drawable.theme_main_color);
        new HashMap<>();
    }

    public FileRepositoryImp(Application application) {
        this.application = application;
        this.filesDir = application.getFilesDir();

        // Checked only once here, so a viewer directory created later is not used until a new
        // instance is built.
        String path = application.getFilesDir() + "/viewer/";
        this.viewerDir = new File(path).isDirectory() ? path : null;
    }

    /**
     * Reads epub/ViewerBridge.js through openAsset in 1 KB chunks and decodes it as UTF-8. Any
     * failure is printed and yields an empty string.
     */
    @Override
    public final String getExtension() {
        try {
            BufferedInputStream openBufferedStream = new BufferedInputStream(openAsset("epub/ViewerBridge.js"));

            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            try {
                while (true) {
                    int read = openBufferedStream.read(buffer, 0, 1024);
                    if (read < 0) {
                        break;
                    }
                    byteArrayOutputStream.write(buffer, 0, read);
                }
                return byteArrayOutputStream.toString("UTF-8");

            } finally {
                openBufferedStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns the color for a known name as #rrggbb. getColor gives ARGB, e.g. 0xFF3366CC, whose
     * hex form ff3366cc loses its first two digits (the alpha) to become #3366cc. Unknown names
     * return null.
     */
    @Override
    public final String getName(String name) {
        Integer colorId = resourceIds.get(name);
        if (colorId != null) {
            Context context = this.application;
            return "#" + Integer.toHexString(context.getResources().getColor(colorId.intValue(), context.getTheme())).substring(2);
        }
        return null;
    }

    /**
     * Serves a resource path from files/res/ when that directory exists. Otherwise it renders the
     * named drawable from resourceIds as a full-quality JPEG held in memory.
     */
    @Override
    public final BufferedInputStream openStream(Uri uri) throws FileNotFoundException {
        int resourceId;
        InputStream inputStream;
        String relativePath = uri.getPath().substring(resUri.getPath().length());
        File file = new File(filesDir.getPath() + "/res/");
        if (file.isDirectory()) {
            file = requireInside(file, new File(file.getPath() + "/" + relativePath));
            inputStream = new FileInputStream(file);
        } else {
            resourceId = resourceIds.get(relativePath).intValue();
            inputStream = null;
            if (resourceId != 0) {
                Context context = this.application;
                // The cast requires a bitmap-backed drawable; any other drawable type throws
                // ClassCastException.
                Bitmap bitmap = ((BitmapDrawable) context.getResources().getDrawable(resourceId, context.getTheme())).getBitmap();
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                byte[] toByteArray = outputStream.toByteArray();
                inputStream = new ByteArrayInputStream(toByteArray);
            }
        }
        return new BufferedInputStream(inputStream);
    }

    /**
     * Resolves a books URI path under baseDir and requires it to stay inside and be readable, then
     * returns a stream that decrypts through CipherStreamFactory. An unreadable file raises an
     * IOException naming the path.
     */
    @Override
    public final CipherInputStream openCipherStream(Uri uri) throws IOException {
        String relativePath = uri.getPath().substring(booksUri.getPath().length());

        File file = baseDir;
        if (file == null) {
            file = null;
        }
        File target = requireInside(file != null ? file : new File(""), new File(file, relativePath));
        target.getAbsolutePath();
        if (target.canRead()) {
            return CipherStreamFactory.createDecryptingStream(application, new FileInputStream(target));
        }
        throw new IOException(target + " can not be read");
    }

    // Decrypts the file at sourcePath into targetPath, going through a temporary file.
    @Override
    public final boolean isSameFile(String sourcePath, String targetPath) {
        // The output goes first to targetPath + ".temp", which is renamed to targetPath only after the whole
        // input has been decrypted. A stale temp file from an earlier run is removed first.
        String tempPath = ComponentFactory.concat(targetPath, ".temp");
        File source = new File(sourcePath);
        File tempFile = new File(tempPath);
        File target = new File(targetPath);
        if (tempFile.exists()) {
            tempFile.delete();
        }
        FileOutputStream fileOutputStream = null;
        InputStream decryptingStream = null;
        try {
            decryptingStream = CipherStreamFactory.createDecryptingStream(application, new FileInputStream(source));
            fileOutputStream = new FileOutputStream(tempFile);
            byte[] buffer = new byte[1024];
            // Copies 1 KB at a time until read returns -1 at the end of the decrypted input.
            while (true) {
                int read = decryptingStream.read(buffer);
                if (read != -1) {
                    fileOutputStream.write(buffer, 0, read);
                } else {
                    decryptingStream.close();
                    // Success requires the temp file to exist and be readable once the input ends.
                    if (tempFile.exists() && tempFile.canRead()) {
                        tempFile.renameTo(target);
                        try {
                            fileOutputStream.flush();
                            fileOutputStream.close();
                        } catch (IOException ignored) {
                        }
                        return true;
                    }
                    try {
                        fileOutputStream.flush();
                        fileOutputStream.close();
                        return false;
                    } catch (IOException ignored) {
                        return false;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (decryptingStream != null) {
                try {
                    decryptingStream.close();
                } catch (IOException ignored) {
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException ignored) {
                }
            }
            return false;
        } catch (Throwable error) {
            if (decryptingStream != null) {
                try {
                    decryptingStream.close();
                } catch (IOException ignored) {
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException ignored) {
                }
            }
            throw error;
        }
    }

    /**
     * Loads the per-book map from baseDir/oebpsId/bookId/cache/viewer_cache and creates the book
     * directory along the way. It returns null when the file's modification time is not in the
     * past, when the file is missing (lastModified gives 0, then the reader fails), or when the
     * JSON cannot be parsed.
     */
    @Override
    public final HashMap<String, String> parseParams(String oebpsId, String bookId) {
        long currentTimeMillis = System.currentTimeMillis();
        File cacheDir = new File(getOrCreateDir(oebpsId, bookId), "cache");
        File cacheFile = new File(ComponentFactory.concat(cacheDir.getAbsolutePath(), "/viewer_cache"));
        if (cacheFile.lastModified() >= currentTimeMillis) {
            return null;
        }
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(cacheFile));
            StringBuilder stringBuilder = new StringBuilder();
            while (true) {
                String line = bufferedReader.readLine();
                if (line == null) {
                    break;
                }
                // Lines are joined without newlines and parsed as a single JSON text.
                stringBuilder.append(line);
            }
            return (HashMap) new Gson().fromJson(stringBuilder.toString(), new FileRepositoryImp$1().getType());
        } catch (Exception e) {
            return null;
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Read-modify-write: loads the current map, sets key to value (replacing any earlier value)
     * and rewrites the whole file. Example: stored {a:1} plus key b and value 2 gives {a:1,b:2}.
     * When parseParams returns null, the file ends up holding only the new pair.
     */
    @Override
    public final void writeFile(String oebpsId, String bookId, String key, String value) throws FileNotFoundException {
        File cacheDir = new File(getOrCreateDir(oebpsId, bookId), "cache");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        HashMap<String, String> params = parseParams(oebpsId, bookId);
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(key, value);
        Gson gson = new Gson();
        Class cls = params.getClass();
        String json = gson.toJsonTree(params, cls).toString();
        PrintWriter printWriter = null;
        try {
            printWriter = new PrintWriter(new FileOutputStream(cacheDir.getAbsolutePath() + "/viewer_cache"));
            printWriter.print(json);
        } finally {
            if (printWriter != null) {
                printWriter.flush();
                printWriter.close();
            }
        }
    }

    /**
     * True only when baseDir/name/THUMBNAIL is a directory holding at least one entry.
     */
    @Override
    public final boolean exists(String name) {
        File file = new File(String.format("%s/%s/THUMBNAIL", baseDir == null ? null : baseDir, name));
        return file.exists() && file.isDirectory() && file.listFiles().length > 0;
    }

    /**
     * Builds the same THUMBNAIL directory path that exists checks. If baseDir is unset, the text
     * null appears at the start of the path.
     */
    @Override
    public final String getMimeType(String fileName) {
        return String.format("%s/%s/THUMBNAIL", baseDir == null ? null : baseDir, fileName);
    }

    /**
     * Returns baseDir/tempDir/ with a trailing slash and creates only that last folder with mkdir.
     * Returns null before baseDir is set.
     */
    @Override
    public final String getBasePath() {
        if (baseDir != null) {
            String tempDirPath = baseDir.getPath() + "/tempDir/";
            File tempDir = new File(tempDirPath);
            if (!tempDir.exists()) {
                tempDir.mkdir();
            }
            return tempDirPath;
        }
        return null;
    }

    /**
     * Requires baseDir to be set. The trailing slash lets callers append file names directly.
     */
    @Override
    public final String getFileName() {
        return baseDir.getAbsolutePath() + "/";
    }

    @Override
    public final void deleteFile(String path) {
        // Deletes nothing. It sets the shared baseDir to the parent of path for all instances.
        baseDir = new File(path).getParentFile();
    }

    @Override
    public final Uri getRootUri() {
        return assetsUri;
    }

    @Override
    public final Uri getTempUri() {
        return booksUri;
    }

    @Override
    public final Uri getUri() {
        return resUri;
    }

    /**
     * Serves an assets URI path from files/assets/ when that directory exists, and through
     * openAsset otherwise. The base path /(ASSETS)/ is 10 characters long.
     */
    @Override
    public final BufferedInputStream openBufferedStream(Uri uri) throws IOException {
        String relativePath = uri.getPath().substring(assetsUri.getPath().length());
        File dir = filesDir;
        File assetsDir = new File(dir.getPath() + "/assets/");
        InputStream inputStream = null;
        if (!assetsDir.isDirectory()) {
            inputStream = openAsset(relativePath);
        } else {
            File assetFile = requireInside(assetsDir, new File(assetsDir.getPath() + "/" + relativePath));
            inputStream = new FileInputStream(assetFile);
        }
        return new BufferedInputStream(inputStream);
    }

    /**
     * Removes temp, _tempVideo and _tempAudio under baseDir and each direct child of tempDir,
     * keeping tempDir itself. File.delete removes only files and empty directories, so a non-empty
     * one remains.
     */
    @Override
    public final void clearCache() {
        File temp = new File(baseDir + "/temp");
        if (temp.exists()) {
            temp.delete();
        }
        File tempVideo = new File(baseDir + "/_tempVideo");
        if (tempVideo.exists()) {
            tempVideo.delete();
        }
        File tempAudio = new File(baseDir + "/_tempAudio");
        if (tempAudio.exists()) {
            tempAudio.delete();
        }
        File tempDir = new File(baseDir + "/tempDir/");
        if (tempDir.exists()) {
            String[] list = tempDir.list();
            for (int i = 0; i < list.length; i++) {
                new File(tempDir, list[i]).delete();
            }
        }
    }

    /**
     * Returns baseDir, which is null until deleteFile sets it.
     */
    @Override
    public final File getCacheDir() {
        return baseDir != null ? baseDir : null;
    }

    /**
     * Returns baseDir/oebpsId/bookId and creates any missing parents with mkdirs. parseParams and
     * writeFile both build their cache path on it.
     */
    public static File getOrCreateDir(String oebpsId, String bookId) {
        File dir = new File(baseDir == null ? null : baseDir.getAbsolutePath() + "/" + oebpsId + "/" + bookId);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Reads from the APK assets, or from files/viewer/ when that directory existed at
     * construction. In that case the joined path must stay inside the directory.
     */
    public final InputStream openAsset(String path) throws IOException {
        if (this.viewerDir == null) {
            return this.application.getAssets().open(path);
        }
        return new FileInputStream(requireInside(new File(this.viewerDir), new File(ComponentFactory.concat(this.viewerDir, path))));
    }

    /**
     * Makes both paths canonical, resolving .. and symbolic links, then requires file to equal
     * base or lie below it. Example: base /d/res and file /d/res/../x resolve to /d/x, which
     * throws FileNotFoundException. The added separator stops /d/resources from passing for base
     * /d/res, and a failure to canonicalize also throws.
     */
    private static File requireInside(File base, File file) throws FileNotFoundException {
        try {
            String basePath = base.getCanonicalPath();
            String path = file.getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            if (path.equals(basePath) || path.startsWith(prefix)) {
                return file;
            }
        } catch (IOException e) {
            // fall through
        }
        throw new FileNotFoundException(file.getPath());
    }

}
