/*
 * Holds the saved state of a suspended emit call made through an Epub3Step6Collector. It extends
 * the Kotlin coroutine ContinuationImpl and keeps that collector as its owner, and when resumed it
 * stores the result and passes itself back into the owner's a method.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityViewModel$3$6$2", f = "Epub3ViewerActivityViewModel.kt", l = {332}, m = "emit")
public final class Epub3Step6EmitContinuation extends ContinuationImpl {
    public Epub3Step6Collector collector;
    public Epub3ViewerActivityViewModel.Epub3ViewerUiState state;
    public Object value;
    public Epub3ViewerActivityViewModel viewModel;
    public int label;
    public Object result;
    public FlowCollector scope;
    public final Epub3Step6Collector<Object> owner;

    public Epub3Step6EmitContinuation(Epub3Step6Collector<Object> epub3Step6Collector, Continuation<? super Epub3Step6EmitContinuation> continuation2) {
        super(continuation2);
        this.owner = epub3Step6Collector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and keeps the low bits of label, so a
        // label of 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.owner.a(this);
    }
}
