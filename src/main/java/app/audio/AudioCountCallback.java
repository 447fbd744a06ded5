package app.audio;

import androidx.lifecycle.LiveData;
import app.bookcase2.BookcaseViewModel2;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Takes the count that the membership home's audio query hands back (kind 5, BookcaseViewModel2)
 * and moves the view model's observer onto it, as the other count callbacks of that view model do.
 */
public final class AudioCountCallback implements Consumer {
    public final int kind;
    public final Object target;

    public AudioCountCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        LiveData liveData = (LiveData) value;
        BookcaseViewModel2 viewModel = (BookcaseViewModel2) this.target;
        if (viewModel.videoCount != null) {
            viewModel.videoCount.removeObserver(viewModel.videoCountObserver);
        }
        viewModel.videoCount = liveData;
        liveData.observeForever(viewModel.videoCountObserver);
    }
}
