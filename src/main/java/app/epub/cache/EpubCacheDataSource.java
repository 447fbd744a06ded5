/*
 * Declares the EPUB cache operations as Kotlin suspend functions seen from Java. Each method
 * except createSourceFactory takes a trailing Continuation and returns either its value or the
 * coroutine suspension marker, with outcomes wrapped in kotlin.Result.
 */
package app.epub.cache;

import java.io.File;
import java.util.ArrayList;

import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;

import kotlin.coroutines.Continuation;
import kotlin.Result;
import kotlin.Unit;

public interface EpubCacheDataSource {

    Object getStatus(Continuation<? super Result<Unit>> flag);

    Object fetchMetadata(String bookId, Continuation<? super Result<Unit>> flag);

    Object downloadChapter(String bookId, String cacheKey, boolean isTight, String chapterHref, Continuation<? super Result<String>> flag);

    /**
     * Unlike its siblings, this uses a raw ArrayList and a raw Continuation, so the page element
     * type and the result type are not checked.
     */
    Object writePageListCache(String bookId, String cacheKey, boolean isTight, String chapterHref, String sourceHref, ArrayList pages, Continuation flag);

    Object readPageList(String bookId, String cacheKey, boolean isTight, int chapterIndex, String chapterHref, Continuation<? super Result<String>> flag);

    Object copyEpubFile(String bookId, File source, Continuation<? super Result<? extends File>> flag);

    DefaultMediaSourceFactory createSourceFactory();
}
