// Stand-in for ObservableBoolean of the AndroidX data-binding runtime
// (androidx.databinding:databinding-runtime, not served here); written from its callers, not the library.
package androidx.databinding;

/** A boolean value that tells its callbacks when it is set to another value. */
public class ObservableBoolean extends BaseObservable {
    private boolean mValue;

    public ObservableBoolean(boolean value) {
        mValue = value;
    }

    public ObservableBoolean() {
    }

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
