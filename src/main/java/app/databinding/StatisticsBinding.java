package app.databinding;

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

/**
 * A binding with no expressions: it only keeps views and clears its dirty flag.
 */
public final class StatisticsBinding extends DashboardBinding {
    /**
     * Ids map to slots 1 to 39. The root FrameLayout is slot 0 and has no entry here.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long DB_FLAG0 = -1L;

    static {
        VIEW_IDS.put(2131362906, 1);
        VIEW_IDS.put(2131363028, 2);
        VIEW_IDS.put(2131363027, 3);
        VIEW_IDS.put(2131362101, 4);
        VIEW_IDS.put(2131362131, 5);
        VIEW_IDS.put(2131363029, 6);
        VIEW_IDS.put(2131362093, 7);
        VIEW_IDS.put(2131362593, 8);
        VIEW_IDS.put(2131362594, 9);
        VIEW_IDS.put(2131362971, 10);
        VIEW_IDS.put(2131362224, 11);
        VIEW_IDS.put(2131362972, 12);
        VIEW_IDS.put(2131362225, 13);
        VIEW_IDS.put(2131363010, 14);
        VIEW_IDS.put(2131362591, 15);
        VIEW_IDS.put(2131362592, 16);
        VIEW_IDS.put(2131361913, 17);
        VIEW_IDS.put(2131362586, 18);
        VIEW_IDS.put(2131362587, 19);
        VIEW_IDS.put(2131363026, 20);
        VIEW_IDS.put(2131362378, 21);
        VIEW_IDS.put(2131362777, 22);
        VIEW_IDS.put(2131362431, 23);
        VIEW_IDS.put(2131362977, 24);
        VIEW_IDS.put(2131363025, 25);
        VIEW_IDS.put(2131362588, 26);
        VIEW_IDS.put(2131362589, 27);
        VIEW_IDS.put(2131362581, 28);
        VIEW_IDS.put(2131362582, 29);
        VIEW_IDS.put(2131363044, 30);
        VIEW_IDS.put(2131363048, 31);
        VIEW_IDS.put(2131363046, 32);
        VIEW_IDS.put(2131361915, 33);
        VIEW_IDS.put(2131363043, 34);
        VIEW_IDS.put(2131363047, 35);
        VIEW_IDS.put(2131363045, 36);
        VIEW_IDS.put(2131362156, 37);
        VIEW_IDS.put(2131363003, 38);
        VIEW_IDS.put(2131362051, 39);
    }

    public StatisticsBinding(androidx.databinding.DataBindingComponent component, View root) {
        // 40 is one more than the highest slot, 39.
        this(component, root, ViewDataBinding.mapBindings(component, root, 40, null, VIEW_IDS));
    }

    // Maps the view tree once and hands the views to the base binding.
    private StatisticsBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // Arguments follow the base constructor's order. Slots 2, 8, 11, 13, 15, 18, 20, 21, 26,
        // 28 to 33 and 38 are listed in VIEW_IDS but not passed on.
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

    /**
     * There are no observed fields, so no change is ever accepted.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int i) {
        return false;
    }
}
