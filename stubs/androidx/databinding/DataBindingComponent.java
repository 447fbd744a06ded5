// Stand-in for DataBindingComponent of the AndroidX data-binding runtime
// (androidx.databinding:databinding-runtime, not served here); not the library.
package androidx.databinding;

/** Hands binding adapters that are instance methods to the bindings; the app declares none. */
public interface DataBindingComponent {
}
