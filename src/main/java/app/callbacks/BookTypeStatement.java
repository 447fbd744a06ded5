package app.callbacks;

import androidx.lifecycle.LiveData;

import io.reactivex.rxjava3.functions.Consumer;

import app.news.tabs.NewsTabsViewModel;

/**
 * Takes the news tabs' unread-push source (kind 3, the only one): pushObserver leaves the old
 * source before it observes the new one; onCleared removes it again.
 */
public final class BookTypeStatement implements Consumer<Object> {
    public final int kind;
    public final Object target;

    public BookTypeStatement(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        NewsTabsViewModel viewModel = (NewsTabsViewModel) target;
        LiveData<Boolean> source = (LiveData<Boolean>) value;
        LiveData<Boolean> old = viewModel.pushLoading;
        if (old != null) {
            old.removeObserver(viewModel.pushObserver);
        }
        viewModel.pushLoading = source;
        source.observeForever(viewModel.pushObserver);
    }
}
