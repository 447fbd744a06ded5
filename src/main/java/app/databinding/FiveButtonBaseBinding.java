/*
 * Abstract binding with five buttons and a FragmentContainerView, all passed in by a subclass.
 * Both inflate overloads have the library build the binding registered for the
 * fragment_epub_book_summary layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import tw.com.dordalor.app.books_ebook_android.R;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FiveButtonBaseBinding extends ViewDataBinding  {
    public static final int ZERO;

    // views
    public final android.widget.Button firstButton;
    public final android.widget.Button secondButton;
    public final android.widget.Button thirdButton;
    public final android.widget.Button fourthButton;
    public final android.widget.Button fifthButton;
    public final androidx.fragment.app.FragmentContainerView fragmentContainer;

    static {
        ZERO = 0;
    }

    public FiveButtonBaseBinding(Object bindingComponent, View root
        , android.widget.Button firstButton
        , android.widget.Button secondButton
        , android.widget.Button thirdButton
        , android.widget.Button fourthButton
        , android.widget.Button fifthButton
        , androidx.fragment.app.FragmentContainerView fragmentContainer
    ) {
        super(bindingComponent, root, 0);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.fragmentContainer = fragmentContainer;
    }

    public static FiveButtonBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The result is checked against FiveButtonBaseBinding on return, so a different binding
        // class throws ClassCastException.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_epub_book_summary, root, attachToRoot, null);
    }

    public static FiveButtonBaseBinding inflate(LayoutInflater inflater) {
        // With no parent, the view is left detached and its root's XML layout parameters are
        // dropped, since there is no parent to build them from.
        return inflate(inflater, null, false);
    }
}
