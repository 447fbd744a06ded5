package consumers;

import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;

import app.home.HomeViewModel;
import tw.com.dordalor.app.books_ebook_android.model.HomeSectionVO;

/**
 * A consumer built with a kind like the other kinded callbacks. Kind 1: the home screen's stored
 * sections, loaded once when the home fragment is first created, go to its section list.
 */
public final class ConsumerAdapter implements Consumer<Object> {
    public final int kind;
    public final Object target;

    public ConsumerAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        if (kind == 1) {
            HomeViewModel viewModel = (HomeViewModel) target;
            ((HomeViewModel.HomeUiState) viewModel.getState()).homeSections.setContent((List<HomeSectionVO>) value);
            viewModel.publishState();
        }
    }
}
