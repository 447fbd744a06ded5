/*
 * Adds data-binding observability to an AndroidViewModel by keeping property-change callbacks in a
 * registry; this class never fires notifications itself, so subclasses or callers must notify
 * through the public propertyRegistry.
 */
package app.common;

import android.app.Application;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.AndroidViewModel;

public class ObservableViewModel extends AndroidViewModel implements Observable {

    public final PropertyChangeRegistry propertyRegistry = new PropertyChangeRegistry();

    public ObservableViewModel(Application application) {
        super(application);
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.propertyRegistry.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.propertyRegistry.remove(callback);
    }
}
