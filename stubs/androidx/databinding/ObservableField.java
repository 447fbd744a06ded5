// Stand-in for ObservableField of the AndroidX data-binding runtime
// (androidx.databinding:databinding-runtime, not served here); written from its callers, not the library.
package androidx.databinding;

/** An object value that tells its callbacks when it is set to another object. */
public class ObservableField<T> extends BaseObservable {
    private T mValue;

    public ObservableField(T value) {
        mValue = value;
    }

    public ObservableField() {
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
