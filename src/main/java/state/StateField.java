package state;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStoreOwner;

import java.util.WeakHashMap;

/**
 * One value of a screen's state. Setting it (set or post) hands the new value once to every
 * reader: consume and take return it on a reader's first call after the change and null after
 * that, so a screen applies each change once. getValue reads the current value at any time.
 * A fragment reads per view (a new view gets the value again), another view-model store owner
 * per store, anything else per itself.
 */
public final class StateField<T> {
    public final WeakHashMap<Object, Boolean> served = new WeakHashMap<>();
    public T value;

    public final void set(T newValue) {
        served.clear();
        value = newValue;
    }

    /** The same as set, as the observers and actions call it. */
    public final void post(T newValue) {
        set(newValue);
    }

    public final T getValue() {
        return value;
    }

    /** One-shot read of an event for owner. */
    public final T consume(Object owner) {
        Object key = owner;
        if (owner instanceof Fragment) {
            key = ((Fragment) owner).getView();
        } else if (owner instanceof ViewModelStoreOwner) {
            key = ((ViewModelStoreOwner) owner).getViewModelStore();
        }
        if (Boolean.TRUE.equals(served.get(key))) {
            return null;
        }
        served.put(key, Boolean.TRUE);
        return value;
    }

    /** One-shot read of a view value for owner, as consume. */
    public final T take(Object owner) {
        return consume(owner);
    }
}
