/*
 * Holds the dashboard screen's views as public final fields. These are a bar chart, two buttons,
 * five cards, a circular progress indicator, a root layout, a header image, a list, a
 * swipe-to-refresh layout and ten text views. The base is given 0 observable fields, so the class
 * carries view references only and has no binding logic of its own; every view is supplied through
 * the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class DashboardBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final BarChart chart;
    public final Button actionButton;
    public final Button secondaryButton;
    public final MaterialCardView summaryCard;
    public final CircularProgressIndicator loadingIndicator;
    public final ConstraintLayout rootLayout;
    public final ImageView headerImage;
    public final MaterialCardView card1;
    public final MaterialCardView card2;
    public final MaterialCardView card3;
    public final MaterialCardView card4;
    public final RecyclerView listView;
    /**
     * refreshLayout and loadingIndicator are handed over as plain views; starting or stopping a
     * refresh or the progress animation is left to whoever holds this binding.
     */
    public final SwipeRefreshLayout refreshLayout;
    /**
     * valueText1 to valueText10 are positional, and what each one shows is decided by the code
     * that fills them, not here.
     */
    public final TextView valueText1;
    public final TextView valueText2;
    public final TextView valueText3;
    public final TextView valueText4;
    public final TextView valueText5;
    public final TextView valueText6;
    public final TextView valueText7;
    public final TextView valueText8;
    public final TextView valueText9;
    public final TextView valueText10;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Each parameter is stored in the field of the same name. Five MaterialCardView and ten
     * TextView parameters sit side by side, so a caller that swaps two of them still compiles but
     * binds the wrong view; the parameter order is the contract.
     */
    public DashboardBinding(
            Object bindingComponent,
            View root,
            BarChart chart,
            Button actionButton,
            Button secondaryButton,
            MaterialCardView summaryCard,
            CircularProgressIndicator loadingIndicator,
            ConstraintLayout rootLayout,
            ImageView headerImage,
            MaterialCardView card1,
            MaterialCardView card2,
            MaterialCardView card3,
            MaterialCardView card4,
            RecyclerView listView,
            SwipeRefreshLayout refreshLayout,
            TextView valueText1,
            TextView valueText2,
            TextView valueText3,
            TextView valueText4,
            TextView valueText5,
            TextView valueText6,
            TextView valueText7,
            TextView valueText8,
            TextView valueText9,
            TextView valueText10) {
        // 0 sizes the observable registration table to nothing, so no observable can be registered
        // through this binding.
        super(bindingComponent, root, 0);
        this.chart = chart;
        this.actionButton = actionButton;
        this.secondaryButton = secondaryButton;
        this.summaryCard = summaryCard;
        this.loadingIndicator = loadingIndicator;
        this.rootLayout = rootLayout;
        this.headerImage = headerImage;
        this.card1 = card1;
        this.card2 = card2;
        this.card3 = card3;
        this.card4 = card4;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.valueText1 = valueText1;
        this.valueText2 = valueText2;
        this.valueText3 = valueText3;
        this.valueText4 = valueText4;
        this.valueText5 = valueText5;
        this.valueText6 = valueText6;
        this.valueText7 = valueText7;
        this.valueText8 = valueText8;
        this.valueText9 = valueText9;
        this.valueText10 = valueText10;
    }
}
