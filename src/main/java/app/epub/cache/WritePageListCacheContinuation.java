/*
 * Holds the suspended state of EpubCacheLocalDataSourceImp.writePageListCache across its
 * suspension points: the fields keep the call's arguments, the Mutex in use and the resume label
 * between resumptions.
 */
package app.epub.cache;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;
import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.sync.Mutex;

@DebugMetadata(c = "tw.com.dordalor.data.data_source.epub_cache.EpubCacheLocalDataSourceImp", f = "EpubCacheLocalDataSourceImp.kt", l = {316, 218}, m = "writePageListCache-bMdYcbs")
public final class WritePageListCacheContinuation extends ContinuationImpl {

    public Object resultValue;
    public Object result;
    public final EpubCacheLocalDataSourceImp outer;
    public int coroutineLabel;
    public String bookId, cacheKey, language, sourceUrl;
    public List pages;
    public boolean refresh;
    public Mutex context2;

    public WritePageListCacheContinuation(EpubCacheLocalDataSourceImp outer, Continuation<? super WritePageListCacheContinuation> continuation) {
        super((Continuation) continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.resultValue = result;
        // Setting the sign bit follows the Kotlin convention that tells writePageListCache this
        // continuation is resuming, so its state comes from these fields and not from the null
        // placeholders passed below.
        coroutineLabel |= Integer.MIN_VALUE;
        Object suspended = outer.writePageListCache(null, null, false, null, null, null, this);
        // If the method suspends again, the marker is passed up unchanged; otherwise its finished
        // value is wrapped in a Result.
        if (suspended == CoroutineSingletons.COROUTINE_SUSPENDED) return suspended;
        return new Result<>(suspended);
    }
}
