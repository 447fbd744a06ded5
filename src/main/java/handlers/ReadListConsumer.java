package handlers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import app.bookcase.ReadListMapper;
import app.dravevo.RepositoryHub;

import io.reactivex.rxjava3.functions.Consumer;

import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseViewModel;

/**
 * Once the bookcase's read lists are loaded (kind 5, the only one), readListSource follows the
 * stored read lists with their book counts (as the bookcase home's does), so the edit picker offers
 * the lists made since; the read-list observer leaves the old source first.
 */
public final class ReadListConsumer implements Consumer<Object> {
    public final int kind;
    public final Object target;

    public ReadListConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        BookcaseViewModel viewModel = (BookcaseViewModel) target;
        LiveData old = viewModel.readListSource;
        if (old != null) {
            old.removeObserver(viewModel.readListObserver);
        }
        LiveData source = Transformations.map(((RepositoryHub) viewModel.readListRepository).preferenceStore.observeAll(), new ReadListMapper());
        viewModel.readListSource = source;
        source.observeForever(viewModel.readListObserver);
    }
}
