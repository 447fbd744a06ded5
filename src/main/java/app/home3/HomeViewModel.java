/*
 * Loads the home section list once, at construction, from the store that ServiceLocator returns.
 * The result is stored in the UiState and published on the main thread. UiState holds three
 * contents that the fragment consumes: a saved flag, the last moved position pair and the section
 * list. The load subscription is kept in a CompositeDisposable and disposed in onCleared, so a
 * result that arrives late does not touch a cleared model.
 */
package app.home3;

import android.app.Application;

import java.util.List;

import app.content.ScopedContent;
import contracts.HomeSectionContract;
import app.dravevo.HomeSectionLoader;
import app.dravevo.ServiceLocator;
import app.webdialog.ViewModelBase;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import tw.com.dordalor.app.books_ebook_android.model.HomeSectionVO;
import android.util.Pair;

public final class HomeViewModel extends ViewModelBase<HomeViewModel.UiState> {
  public final HomeSectionContract repository;
  public final CompositeDisposable disposables;

  public HomeViewModel(Application application) {
    super(application);

    repository = ServiceLocator.getPrefStore(application);
    disposables = new CompositeDisposable();

    final Single<List<HomeSectionVO>> sectionsSingle =
        ((HomeSectionLoader) repository).load().observeOn(AndroidSchedulers.mainThread());
    final ConsumerSingleObserver<List<HomeSectionVO>> observer =
        new ConsumerSingleObserver<>(
            sections -> {
              getState().sections.setContent(sections);
              publish();
            },
            Functions.ON_ERROR_MISSING);
    sectionsSingle.subscribe(observer);
    disposables.add(observer);
  }

  @Override
  public final void onCleared() {
    disposables.dispose();
  }

  @Override
  public final UiState createState() {
    return new UiState();
  }

  public static final class UiState {
    public final ScopedContent<Boolean> saved;
    public final ScopedContent<Pair<Integer, Integer>> moved;
    public final ScopedContent<List<HomeSectionVO>> sections;

    public UiState() {
      saved = new ScopedContent<>();
      moved = new ScopedContent<>();
      sections = new ScopedContent<>();
    }
  }
}
