package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer;

import A8.c_2;
import A8.e_2;

import U8.O_2;

import y8.d_2;

/**
 * Same layout as the step 6 and 7 classes. Only the annotation values and the owner type differ.
 */
@e_2(c = "tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityViewModel$3$8$2", f = "Epub3ViewerActivityViewModel.kt", l = {356}, m = "emit")
public final class Epub3Step8EmitContinuation extends c_2 {
    public Epub3Step8Collector collector;
    public Epub3ViewerActivityViewModel.Epub3ViewerUiState state;
    public Object value;
    public Epub3ViewerActivityViewModel viewModel;
    public int label;
    public Object result;
    public O_2 scope;
    public final Epub3Step8Collector<Object> owner;

    public Epub3Step8EmitContinuation(Epub3Step8Collector<Object> epub3Step8Collector, d_2<? super Epub3Step8EmitContinuation> continuation2) {
        super(continuation2);
        this.owner = epub3Step8Collector;
    }

    @Override
    public final Object z(Object $result) {
        this.result = $result;
        // Sets the top bit of label after storing the result, then re-enters the owner's a with
        // this same object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.a(this);
    }
}
