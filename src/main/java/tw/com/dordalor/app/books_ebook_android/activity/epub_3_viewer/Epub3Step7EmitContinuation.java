/*
 * Carries the suspended state of an emit call on an Epub3Step7Collector as a Kotlin
 * ContinuationImpl. On resumption it keeps the incoming result in a field and re-enters the owning
 * collector's a method with itself as the argument.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityViewModel$3$7$2", f = "Epub3ViewerActivityViewModel.kt", l = {344}, m = "emit")
public final class Epub3Step7EmitContinuation extends ContinuationImpl {
    public Epub3Step7Collector collector;
    public Epub3ViewerActivityViewModel.Epub3ViewerUiState state;
    public Object value;
    public Epub3ViewerActivityViewModel viewModel;
    public int label;
    public Object result;
    public FlowCollector scope;
    public final Epub3Step7Collector<Object> owner;

    public Epub3Step7EmitContinuation(Epub3Step7Collector<Object> epub3Step7Collector, Continuation<? super Epub3Step7EmitContinuation> continuation2) {
        super(continuation2);
        this.owner = epub3Step7Collector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Only the sign bit changes here: a label of 2, for example, becomes 0x80000002, and its
        // low bits are preserved for the owner to read.
        this.label |= Integer.MIN_VALUE;
        return this.owner.a(this);
    }
}
