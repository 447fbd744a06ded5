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
    ((HomeViewModel.UiState) viewModel.getState()).saved.setContent(Boolean.TRUE);
    viewModel.publish();
  }

  /**
   * Errors are dropped. saved is never set and nothing is published on failure.
   */
  @Override
  public final void onError(Throwable e) {}
}
