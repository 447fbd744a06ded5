/*
 * Concrete binding for a layout with a bar chart, several cards, a list, a refresh layout and many
 * text views: it finds views by id in the inflated tree and passes twenty-three of them to
 * DashboardBinding. It binds no data and observes nothing. DB_FLAG0 is its only state: the
 * constructor sets it to 1, executeBindings() clears it, and hasPendingBindings() reports whether
 * it is nonzero, so a pass is pending only until the first one runs.
 */
package app.databinding;

import tw.com.dordalor.app.books_ebook_android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class StatisticsBinding extends DashboardBinding {
    /**
     * Assigns slots 1 to 39 of the mapBindings() array, one per id; slot 0 is the root, so the
     * array size is 40.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Starts at -1 (all bits set) and is overwritten with 1 in the constructor before
     * requestRebind().
     */
    public long DB_FLAG0 = -1L;

    static {
        VIEW_IDS.put(R.id.refresh_layout, 1);
        VIEW_IDS.put(R.id.fragment_reading_record_view_2, 2);
        VIEW_IDS.put(R.id.value_text6, 3);
        VIEW_IDS.put(R.id.summary_card, 4);
        VIEW_IDS.put(R.id.loading_indicator, 5);
        VIEW_IDS.put(R.id.value_text7, 6);
        VIEW_IDS.put(R.id.fragment_reading_record_secondary_button, 7);
        VIEW_IDS.put(R.id.fragment_reading_record_view_8, 8);
        VIEW_IDS.put(R.id.card4, 9);
        VIEW_IDS.put(R.id.value_text1, 10);
        VIEW_IDS.put(R.id.fragment_reading_record_view_11, 11);
        VIEW_IDS.put(R.id.value_text2, 12);
        VIEW_IDS.put(R.id.fragment_reading_record_view_13, 13);
        VIEW_IDS.put(R.id.value_text4, 14);
        VIEW_IDS.put(R.id.fragment_reading_record_view_15, 15);
        VIEW_IDS.put(R.id.card3, 16);
        VIEW_IDS.put(R.id.chart, 17);
        VIEW_IDS.put(R.id.fragment_reading_record_view_18, 18);
        VIEW_IDS.put(R.id.card1, 19);
        VIEW_IDS.put(R.id.fragment_reading_record_view_20, 20);
        VIEW_IDS.put(R.id.fragment_reading_record_view_21, 21);
        VIEW_IDS.put(R.id.list_view, 22);
        VIEW_IDS.put(R.id.header_image, 23);
        VIEW_IDS.put(R.id.value_text3, 24);
        VIEW_IDS.put(R.id.value_text5, 25);
        VIEW_IDS.put(R.id.fragment_reading_record_view_26, 26);
        VIEW_IDS.put(R.id.card2, 27);
        VIEW_IDS.put(R.id.fragment_reading_record_view_28, 28);
        VIEW_IDS.put(R.id.fragment_reading_record_view_29, 29);
        VIEW_IDS.put(R.id.fragment_reading_record_view_30, 30);
        VIEW_IDS.put(R.id.fragment_reading_record_view_31, 31);
        VIEW_IDS.put(R.id.fragment_reading_record_view_32, 32);
        VIEW_IDS.put(R.id.fragment_reading_record_view_33, 33);
        VIEW_IDS.put(R.id.value_text8, 34);
        VIEW_IDS.put(R.id.value_text10, 35);
        VIEW_IDS.put(R.id.value_text9, 36);
        VIEW_IDS.put(R.id.fragment_reading_record_root_layout, 37);
        VIEW_IDS.put(R.id.fragment_reading_record_view_38, 38);
        VIEW_IDS.put(R.id.fragment_reading_record_action_button, 39);
    }

    public StatisticsBinding(androidx.databinding.DataBindingComponent component, View root) {
        // mapBindings() walks the view tree once and returns an array of 40 in which each view
        // found sits at its VIEW_IDS slot.
        this(component, root, ViewDataBinding.mapBindings(component, root, 40, null, VIEW_IDS));
    }

    // Maps the view tree once and hands the views to the base binding.
    private StatisticsBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // Casts follow the DashboardBinding constructor's parameter order, not slot order: the
        // chart comes from slot 17 and the action button from slot 39, for example. The sixteen
        // slots not listed, such as 2, 8 and 38, are found but not passed on, and the root in slot
        // 0 is a FrameLayout whose tag is cleared below. Changing a VIEW_IDS number without
        // updating its index here puts the wrong view in that field or throws ClassCastException.
        super(component, root,
            (BarChart) bindings[17],
            (Button) bindings[39],
            (Button) bindings[7],
            (MaterialCardView) bindings[4],
            (CircularProgressIndicator) bindings[5],
            (ConstraintLayout) bindings[37],
            (ImageView) bindings[23],
            (MaterialCardView) bindings[19],
            (MaterialCardView) bindings[27],
            (MaterialCardView) bindings[16],
            (MaterialCardView) bindings[9],
            (RecyclerView) bindings[22],
            (SwipeRefreshLayout) bindings[1],
            (TextView) bindings[10],
            (TextView) bindings[12],
            (TextView) bindings[24],
            (TextView) bindings[14],
            (TextView) bindings[25],
            (TextView) bindings[3],
            (TextView) bindings[6],
            (TextView) bindings[34],
            (TextView) bindings[36],
            (TextView) bindings[35]);
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        synchronized (this) {
            // Stays 1 until the first executeBindings() pass, so hasPendingBindings() reports pending work until then.
            this.DB_FLAG0 = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // No expressions are bound, so a pass only clears the pending flag.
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
        // Returns false for every field because this binding registers no observables.
        return false;
    }
}
