/*
 * Continuation frame for a suspending call to the page-list cache writer's invoke. When resumed,
 * invokeSuspend stores the result, marks the frame as resumed and calls invoke again, passing this
 * frame as the continuation.
 */
package domain.epub.cache;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;

import usecases.ClickAction;


import kotlin.Result;



/**
 * DebugMetadata gives coroutine debugging tools the source file, line and function this frame
 * belongs to.
 */
@DebugMetadata(c = "tw.com.dordalor.domain.use_case.epub_cache.WritePageListCacheUseCase", f = "WritePageListCacheUseCase.kt", l = {13}, m = "invoke-bMdYcbs")
public final class WritePageListCacheContinuation extends ContinuationImpl {
  public int label;
  public Object result;
  public final ClickAction useCase;

  public WritePageListCacheContinuation(ClickAction useCase, Continuation<? super WritePageListCacheContinuation> continuation) {
    super((Continuation) continuation);
    this.useCase = useCase;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    // Setting the sign bit flags the frame as being resumed, so the callee reuses it instead of
    // wrapping it in a new continuation.
    this.label |= Integer.MIN_VALUE;
    Object value = this.useCase.invoke(null, null, false, null, null, null, this);
    // COROUTINE_SUSPENDED passes through so the caller suspends too; any other value is wrapped in
    // a Result before returning.
    return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : new Result<>(value);
  }
}
