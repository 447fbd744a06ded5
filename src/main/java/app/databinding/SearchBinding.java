/*
 * Concrete binding for the content search layout: it maps views by id, hands nine of them to
 * SearchBaseBinding with the root as topPanel, and binds no data. DB_FLAG0 goes to 1 in the
 * constructor and back to 0 on the first executeBindings() pass, and hasPendingBindings() only
 * tests it.
 */
package app.databinding;

import tw.com.dordalor.app.books_ebook_android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class SearchBinding extends SearchBaseBinding {
    /**
     * Maps view ids to slots 1 to 10 of the mapBindings() array; the root takes slot 0, which
     * gives the size of 11.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long DB_FLAG0 = -1L;

    static {
        VIEW_IDS.put(R.id.empty, 1);
        VIEW_IDS.put(R.id.first, 2);
        VIEW_IDS.put(R.id.input_layout, 3);
        VIEW_IDS.put(R.id.input, 4);
        VIEW_IDS.put(R.id.second, 5);
        VIEW_IDS.put(R.id.fragment_epub_3_content_search_view_6, 6);
        VIEW_IDS.put(R.id.text, 7);
        VIEW_IDS.put(R.id.progress, 8);
        VIEW_IDS.put(R.id.list, 9);
        VIEW_IDS.put(R.id.second_list, 10);
    }

    public SearchBinding(androidx.databinding.DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 11, null, VIEW_IDS));
    }

    // Maps the view tree once and hands the views to the base binding.
    private SearchBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // Slots 3 (R.id.input_layout) and 6 are found but not passed up; the rest follow the base
        // constructor's order, so a changed slot number needs a matching change here.
        super(component, root,
            (MaterialButton) bindings[2],
            (MaterialButton) bindings[5],
            (ConstraintLayout) bindings[0],
            (FrameLayout) bindings[8],
            (RecyclerView) bindings[9],
            (RecyclerView) bindings[10],
            (ConstraintLayout) bindings[1],
            (TextInputEditText) bindings[4],
            (TextView) bindings[7]);
        // topPanel is the root view from slot 0; its tag is cleared before setRootTag() registers
        // this binding on it.
        this.topPanel.setTag(null);
        setRootTag(root);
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
        return false;
    }
}
