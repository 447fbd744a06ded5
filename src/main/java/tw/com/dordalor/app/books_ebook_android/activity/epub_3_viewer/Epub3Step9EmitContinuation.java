package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer;

import A8.c_2;
import A8.e_2;

import U8.O_2;

import y8.d_2;

/**
 * Same layout as the other step classes. Only the annotation values and the owner type differ.
 */
@e_2(c = "tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityViewModel$3$9$2", f = "Epub3ViewerActivityViewModel.kt", l = {368}, m = "emit")
public final class Epub3Step9EmitContinuation extends c_2 {
    public Epub3Step9Collector collector;
    public Epub3ViewerActivityViewModel.Epub3ViewerUiState state;
    public Object value;
    public Epub3ViewerActivityViewModel viewModel;
    public int label;
    public Object result;
    public O_2 scope;
    public final Epub3Step9Collector<Object> owner;

    public Epub3Step9EmitContinuation(Epub3Step9Collector<Object> epub3Step9Collector, d_2<? super Epub3Step9EmitContinuation> continuation2) {
        super(continuation2);
        this.owner = epub3Step9Collector;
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
