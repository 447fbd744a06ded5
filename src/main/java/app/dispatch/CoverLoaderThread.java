/*
 * Loads a cover bitmap on a background thread for CoverDialogFragment. It builds a key from the
 * file repository's file name and the book path with the temp URI text removed, then tries the
 * shared BitmapCache. On a miss it decrypts the file at that same key path and decodes it, sampled
 * to the screen size. A decoded bitmap is cached unless the thread was interrupted, and it is
 * posted to the owner's main-thread Handler after 100 ms while the owner is attached.
 */
package app.dispatch;

import android.app.Application;
import android.graphics.Bitmap;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.crypto.CipherInputStream;

import app.bitmap.cache.BitmapCache;
import app.bitmap.cache.BitmapDecoder;
import app.bitmap.cache.BitmapLruCache;
import app.epub.contract.EpubFileAccess;
import sso.CipherStreamFactory;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.repository.RepositoryProvider;

public final class CoverLoaderThread extends Thread {
    public final CoverDialogFragment owner;
    /**
     * Kept as a field so the finally block can close whichever stream was opened. It stays null if
     * setting up decryption fails.
     */
    public CipherInputStream decryptStream = null;

    public CoverLoaderThread(CoverDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        CoverDialogFragment owner = this.owner;
        Application application = (Application) owner.getContext().getApplicationContext();
        EpubFileAccess repository = RepositoryProvider.init(application).getFileRepository();
        // For example, with a temp URI string T and a bookPath of T/covers/a, the key is
        // getFileName() followed by /covers/a. replace removes every occurrence of T, not only a
        // prefix.
        String cachePath = repository.getFileName() + owner.bookPath.replace(repository.getTempUri().toString(), "");
        BitmapCache cache = BitmapCache.getInstance(owner.getActivity());
        Bitmap bitmap = cache.getBitmap2(cachePath);
        if (bitmap != null) {
            if (owner.isAdded()) {
                // On a cache hit, the cover is posted after 100 ms, and only while owner.isAdded()
                // holds.
                this.owner.handler.postDelayed(new MultiTaskRunnable(this, 0, bitmap), 100L);
            }
            return;
        }
        // The display's pixel width and height are the bounds the decoder samples down to.
        int requestWidth = application.getResources().getDisplayMetrics().widthPixels;
        int requestHeight = application.getResources().getDisplayMetrics().heightPixels;
        // The stored cover is encrypted: decrypt it and scale it down to the screen size.
        FileInputStream fileStream = null;
        try {
            fileStream = new FileInputStream(cachePath);
            this.decryptStream = CipherStreamFactory.createDecryptingStream(
                    this.owner.requireContext(), fileStream);
            bitmap = BitmapDecoder.decodeSampledStream(this.decryptStream, requestWidth, requestHeight);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                InputStream inputStream = this.decryptStream;
                // Closing the CipherInputStream also closes the file stream it wraps. The file
                // stream is closed directly only when the wrapper was never created.
                if (inputStream != null) {
                    inputStream.close();
                } else if (fileStream != null) {
                    fileStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // An interrupted thread, such as after the dialog is destroyed, neither caches nor posts
        // the decoded bitmap.
        if (bitmap != null && !isInterrupted()) {
            if (cachePath != null) {
                BitmapLruCache lruCache = (BitmapLruCache) cache.delegate;
                // Writes to the LRU cache from several loader threads are serialized by locking on
                // the delegate object.
                synchronized (lruCache) {
                    ((BitmapLruCache) cache.delegate).put(cachePath, bitmap);
                }
            }

            if (this.owner.isAdded()) {
                this.owner.handler.postDelayed(new MultiTaskRunnable(this, 0, bitmap), 100L);
            }
        }
    }
}
