package app.callbacks;

import java.util.Collections;
import java.util.List;

import app.galnolix.BookshelfViewModel;
import io.reactivex.rxjava3.functions.BiConsumer;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;

/**
 * The result of a view model's one-shot load, picked by kind (value on success, error on failure).
 * Kind 1, the bookshelf's next-buy list (BookshelfViewModel.loadBooks): the fetched books go to
 * the shelf's books as BookVOs and the state is published; a failed fetch gives an empty list, as
 * the home page's next-buy list does (home2.BookListViewModel).
 */
public final class ViewModelCallback implements BiConsumer<Object, Throwable> {
    public final int kind;
    public final Object target;

    public ViewModelCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object value, Throwable error) {
        switch (kind) {
            case 1: {
                BookshelfViewModel viewModel = (BookshelfViewModel) target;
                List books = error == null ? (List) value : Collections.emptyList();
                viewModel.getState().books.setContent(BookVO.toVOList(viewModel.getApplication(), books));
                viewModel.publishState();
                return;
            }
            default:
                throw new IllegalArgumentException("ViewModelCallback kind " + kind);
        }
    }
}
