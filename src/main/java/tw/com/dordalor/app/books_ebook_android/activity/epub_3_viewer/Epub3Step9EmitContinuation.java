/*
 * Represents a suspended emit call on an Epub3Step9Collector as a Kotlin ContinuationImpl. When
 * resumed, it records the result it was given and calls the owning collector's a method again,
 * passing itself.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityViewModel$3$9$2", f = "Epub3ViewerActivityViewModel.kt", l = {368}, m = "emit")
public final class Epub3Step9EmitContinuation extends ContinuationImpl {
    public Epub3Step9Collector collector;
    public Epub3ViewerActivityViewModel.Epub3ViewerUiState state;
    public Object value;
    public Epub3ViewerActivityViewModel viewModel;
    public int label;
    public Object result;
    public FlowCollector scope;
    public final Epub3Step9Collector<Object> owner;

    public Epub3Step9EmitContinuation(Epub3Step9Collector<Object> epub3Step9Collector, Continuation<? super Epub3Step9EmitContinuation> continuation2) {
        super(continuation2);
        this.owner = epub3Step9Collector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The OR with Integer.MIN_VALUE sets just the top bit, so the low bits survive: for
        // instance 3 becomes 0x80000003.
        this.label |= Integer.MIN_VALUE;
        return this.owner.a(this);
    }
}
