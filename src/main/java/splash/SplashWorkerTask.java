/*
 * Runs when the navigation timer completes. It starts watching logout work from the app's
 * WorkScheduler and stores the LiveData and its observer on the view model.
 */
package splash;

import app.background.WorkerHolder;
import io.reactivex.rxjava3.functions.Action;
import app.dispatch.DispatchObserver;

import tw.com.dordalor.app.books_ebook_android.worker.WorkScheduler;

public final class SplashWorkerTask implements Action {
    public final SplashViewModel viewModel;

    public SplashWorkerTask(SplashViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void run() {
        SplashViewModel viewModel = this.viewModel;
        viewModel.taskLiveData = ((WorkScheduler) WorkerHolder.getInstance(viewModel.getApplication()))
                .observeLogout();
        // Stored on the view model so onCleared can remove this forever observer, which is built
        // with code 11.
        viewModel.taskLiveData.observeForever(viewModel.tasksObserver =
                new DispatchObserver(11, viewModel));
    }
}
