// Stand-in for ObservableInt of the AndroidX data-binding runtime
// (androidx.databinding:databinding-runtime, not served here); written from its callers, not the library.
package androidx.databinding;

/** A int value that tells its callbacks when it is set to another value. */
public class ObservableInt extends BaseObservable {
    private int mValue;

    public ObservableInt(int value) {
        mValue = value;
    }

    public ObservableInt() {
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
