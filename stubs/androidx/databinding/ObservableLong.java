// Stand-in for ObservableLong of the AndroidX data-binding runtime
// (androidx.databinding:databinding-runtime, not served here); written from its callers, not the library.
package androidx.databinding;

/** A long value that tells its callbacks when it is set to another value. */
public class ObservableLong extends BaseObservable {
    private long mValue;

    public ObservableLong(long value) {
        mValue = value;
    }

    public ObservableLong() {
    }

    public long get() {
        return mValue;
    }

    public void set(long value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
