package tw.com.dordalor.app.books_ebook_android.fragment.note.note_list_toolbar;

import H8.l_2;

import I8.o_2;

import tw.com.dordalor.app.books_ebook_android.model.BookNoteCrossCountVO;

import u8.s_2;

/**
 * Stores each incoming count in crossCounts and returns unit. Any input that is not a
 * BookNoteCrossCountVO fails the cast and throws.
 */
public final class CrossCountConsumer extends o_2 implements l_2 {
    public final QuasaVoViewModel viewModel;

    public CrossCountConsumer(QuasaVoViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object c(Object o) {
        BookNoteCrossCountVO count = (BookNoteCrossCountVO) o;
        viewModel.crossCounts.setValue(count);
        return s_2.a;
    }

}
