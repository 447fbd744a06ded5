/*
 * Concrete binding for the web reading layout: it finds views by id in the inflated tree, passes
 * five of them to ReaderWebBaseBinding and binds no data. DB_FLAG0 is its only state; the
 * constructor sets it to 1 and executeBindings() clears it, and hasPendingBindings() reports
 * nothing more than that flag.
 */
package app.databinding;

import tw.com.dordalor.app.books_ebook_android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import tw.com.dordalor.app.books_ebook_android.widget.BerkeleyAppBarLayout;

public final class ReaderWebBinding extends ReaderWebBaseBinding {
    /**
     * Slot numbers for mapBindings(); with the root in slot 0, the highest slot 5 gives the array
     * size of 6 used below.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long DB_FLAG0 = -1L;

    static {
        VIEW_IDS.put(R.id.bar, 1);
        VIEW_IDS.put(R.id.fragment_reading_record_webview_container, 2);
        VIEW_IDS.put(R.id.content, 3);
        VIEW_IDS.put(R.id.bottom, 4);
        VIEW_IDS.put(R.id.retry_button, 5);
    }

    public ReaderWebBinding(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, VIEW_IDS));
    }

    // Maps the view tree once and hands the views to the base binding.
    private ReaderWebBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // Argument order is app bar (slot 1), button (slot 5, R.id.retry_button), error panel (4),
        // WebView (3) and frame (2); it must match the base constructor's parameter order.
        super(component, view, 
            (BerkeleyAppBarLayout) bindings[1],
            (Button) bindings[5],
            (LinearLayout) bindings[4],
            (WebView) bindings[3],
            (FrameLayout) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            // Stays 1 until the first executeBindings() pass clears it.
            this.DB_FLAG0 = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.DB_FLAG0 = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.DB_FLAG0 != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int i) {
        // No observables are registered, so a change never requests a rebind.
        return false;
    }
}
