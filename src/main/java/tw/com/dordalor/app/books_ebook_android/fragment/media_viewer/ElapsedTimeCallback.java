/*
 * When a Single succeeds, turns a fixed duration into an elapsed-time message, stores it in the
 * view model's UI state and publishes it; success and failure both stop the background worker.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.media_viewer;

import tw.com.dordalor.app.books_ebook_android.R;
import app.background.WorkerHolder;

import io.reactivex.rxjava3.core.SingleObserver;

import android.text.format.DateUtils;
import io.reactivex.rxjava3.disposables.Disposable;

public final class ElapsedTimeCallback implements SingleObserver {
    public final MediaViewerViewModel viewModel;
    /**
     * In milliseconds; integer division by 1000 drops the remainder, so 90500 becomes 90 seconds,
     * formatted as 01:30.
     */
    public final long durationMillis;

    public ElapsedTimeCallback(MediaViewerViewModel viewModel, long durationMillis) {
        this.viewModel = viewModel;
        this.durationMillis = durationMillis;
    }

    @Override
    public final void onSubscribe(Disposable d) {

    }

    @Override
    public final void onSuccess(Object result) {
        String message = viewModel.getContext().getString(
                R.string.media_elapsed_time,
                DateUtils.formatElapsedTime(durationMillis / 1000L)
        );

        ((MediaViewerViewModel.UiState) viewModel.getState()).message.setContent(message);
        viewModel.publishState();
        // On this success path the worker is stopped after the message is published; c does
        // nothing.
        WorkerHolder.stop(viewModel.getContext());
    }

    @Override
    public final void onError(Throwable e) {
        // A failure leaves the message untouched but still stops the worker.
        WorkerHolder.stop(viewModel.getContext());
    }
}
