/*
 * Concrete viewer model that adds a loading flag and an event for toggling the thumbnail panel. It
 * turns the base hooks into LiveData events that the fragment observes.
 */
package viewer;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;

import event.SingleLiveEvent;

public final class ViewerViewModel extends BaseViewerViewModel {
    public final ObservableBoolean loading;
    /**
     * Single-delivery event the fragment uses to open or close the thumbnail panel.
     */
    public final SingleLiveEvent<Void> toggleControlsEvent;
    public final MutableLiveData<Integer> pageChangedEvent;
    public final MutableLiveData<Integer> progressChangedEvent;
    public final MutableLiveData<Integer> pageCountChangedEvent;

    public ViewerViewModel(Application application) {
        super(application);
        new ObservableBoolean(true);
        this.loading = new ObservableBoolean(false);
        this.toggleControlsEvent = new SingleLiveEvent<>();
        this.pageChangedEvent = new MutableLiveData<>();
        this.progressChangedEvent = new MutableLiveData<>();
        this.pageCountChangedEvent = new MutableLiveData<>();
    }

    /**
     * Posts the 0-based slider index after each completed drag.
     */
    @Override
    public final void onPageChanged(int page) {
        this.pageChangedEvent.setValue(page);
    }

    @Override
    public final void onProgressChanged(int page) {
        this.progressChangedEvent.setValue(page);
    }

    /**
     * Forwards each nonzero page to pageCountChangedEvent after the base refresh, so page 0 from
     * reset is skipped.
     */
    @Override
    public final void updatePage(int absolutePageIndex) {
        super.updatePage(absolutePageIndex);
        if (absolutePageIndex != 0) {
            this.pageCountChangedEvent.setValue(absolutePageIndex);
        }
    }
}
