package app.json;

import android.database.DataSetObserver;

import java.util.ArrayList;

/**
 * Base of a WheelView's adapter: refresh tells the wheels that show it to build their items again.
 */
public abstract class JsonLoader implements WheelAdapterCallback {
    public final ArrayList<DataSetObserver> observers = new ArrayList<>();

    public final void registerObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    public final void unregisterObserver(DataSetObserver observer) {
        observers.remove(observer);
    }

    public final void refresh() {
        for (DataSetObserver observer : new ArrayList<>(observers)) {
            observer.onChanged();
        }
    }
}
