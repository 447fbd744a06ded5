package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer;

import A8.c_2;
import A8.e_2;

import U8.O_2;

import y8.d_2;

/**
 * Mirrors the step 6 class. Only the annotation values and the owner type differ.
 */
@e_2(c = "tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityViewModel$3$7$2", f = "Epub3ViewerActivityViewModel.kt", l = {344}, m = "emit")
public final class Epub3Step7EmitContinuation extends c_2 {
    public Epub3Step7Collector collector;
    public Epub3ViewerActivityViewModel.Epub3ViewerUiState state;
    public Object value;
    public Epub3ViewerActivityViewModel viewModel;
    public int label;
    public Object result;
    public O_2 scope;
    public final Epub3Step7Collector<Object> owner;

    public Epub3Step7EmitContinuation(Epub3Step7Collector<Object> epub3Step7Collector, d_2<? super Epub3Step7EmitContinuation> continuation2) {
        super(continuation2);
        this.owner = epub3Step7Collector;
    }

    @Override
    public final Object z(Object $result) {
        this.result = $result;
        // Same resume steps as step 6: keep the result, set the top bit of label, and hand this
        // object back to the owner's a.
        this.label |= Integer.MIN_VALUE;
        return this.owner.a(this);
    }
}
