package app.home3;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.core.CompletableObserver;

// Marks the state as saved and publishes it once the operation completes.
public final class SectionLoadObserver implements CompletableObserver {
  public final HomeViewModel viewModel;

  public SectionLoadObserver(HomeViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final void onSubscribe(Disposable d) {}

  @Override
  public final void onComplete() {
    viewModel.getState().saved.setContent(Boolean.TRUE);
    viewModel.publish();
  }

  /**
   * On failure saved is set to false and the state is published.
   */
  @Override
  public final void onError(Throwable e) {
    viewModel.getState().saved.setContent(Boolean.FALSE);
    viewModel.publish();
  }
}
