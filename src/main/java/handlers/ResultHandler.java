package handlers;

import androidx.lifecycle.LiveData;

import io.reactivex.rxjava3.functions.Consumer;

import app.news.tabs.NewsTabsViewModel;

/**
 * Takes the news tabs' unread-news source (kind 3, the only one): newsSuccessObserver leaves the
 * old source before it observes the new one; onCleared removes it again.
 */
public final class ResultHandler implements Consumer<Object> {
    public final int kind;
    public final Object target;

    public ResultHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        NewsTabsViewModel viewModel = (NewsTabsViewModel) target;
        LiveData<Boolean> source = (LiveData<Boolean>) value;
        LiveData<Boolean> old = viewModel.newsLoading;
        if (old != null) {
            old.removeObserver(viewModel.newsSuccessObserver);
        }
        viewModel.newsLoading = source;
        source.observeForever(viewModel.newsSuccessObserver);
    }
}
