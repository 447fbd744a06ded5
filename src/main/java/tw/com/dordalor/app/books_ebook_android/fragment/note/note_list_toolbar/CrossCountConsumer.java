/*
 * Callback that hands each BookNoteCrossCountVO it receives straight to the view model's
 * crossCounts and returns Unit.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.note.note_list_toolbar;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;


import tw.com.dordalor.app.books_ebook_android.model.BookNoteCrossCountVO;


public final class CrossCountConsumer extends Lambda implements Function1 {
    public final QuasaVoViewModel viewModel;

    public CrossCountConsumer(QuasaVoViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o) {
        BookNoteCrossCountVO count = (BookNoteCrossCountVO) o;
        // The count is passed on unchanged, and each call replaces the value set by the previous
        // one.
        viewModel.crossCounts.setValue(count);
        return Unit.INSTANCE;
    }

}
