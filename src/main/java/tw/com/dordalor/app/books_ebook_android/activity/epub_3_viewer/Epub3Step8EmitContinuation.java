/*
 * Keeps the suspended state of an emit call on an Epub3Step8Collector by extending the Kotlin
 * ContinuationImpl. When resumed, it saves the result it receives and hands itself back to the
 * collector's a method, which it holds as owner.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityViewModel$3$8$2", f = "Epub3ViewerActivityViewModel.kt", l = {356}, m = "emit")
public final class Epub3Step8EmitContinuation extends ContinuationImpl {
    public Epub3Step8Collector collector;
    public Epub3ViewerActivityViewModel.Epub3ViewerUiState state;
    public Object value;
    public Epub3ViewerActivityViewModel viewModel;
    public int label;
    public Object result;
    public FlowCollector scope;
    public final Epub3Step8Collector<Object> owner;

    public Epub3Step8EmitContinuation(Epub3Step8Collector<Object> epub3Step8Collector, Continuation<? super Epub3Step8EmitContinuation> continuation2) {
        super(continuation2);
        this.owner = epub3Step8Collector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit leaves the remaining bits of label untouched, so a label of 1 turns
        // into 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.owner.a(this);
    }
}
