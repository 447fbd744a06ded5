// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): written from its callers, not the library.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * A plain bar chart: draws the bars of its data scaled to the view, the value over each bar, the
 * x labels under them, or the no-data text when it has no data.
 */
public class BarChart extends View {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private Description mDescription = new Description();
    private BarData mData;
    private boolean mDrawGridBackground = false;
    private int mGridBackgroundColor = 0xFFF0F0F0;
    private String mNoDataText = "No chart data available.";
    private int mNoDataTextColor = 0xFF000000;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDescription(Description desc) {
        mDescription = desc;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundColor = color;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setNoDataTextColor(int color) {
        mNoDataTextColor = color;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    /** Sets the bars to draw and asks for a redraw. */
    public void setData(BarData data) {
        mData = data;
        invalidate();
    }

    public BarData getData() {
        return mData;
    }

    /**
     * This stub draws only the bars, their values, the x labels and the description. It draws no
     * legend, no y axis labels and no grid lines, while MPAndroidChart draws those when they are
     * enabled.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textSize = 10f * getResources().getDisplayMetrics().density;
        mPaint.setTextSize(textSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (mData == null || mData.getDataSets().isEmpty()) {
            mPaint.setColor(mNoDataTextColor);
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        if (mDrawGridBackground) {
            mPaint.setColor(mGridBackgroundColor);
            canvas.drawRect(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height, mPaint);
        }
        float minY = mAxisLeft.isAxisMinCustom() ? mAxisLeft.mAxisMinimum : 0f;
        float range = Math.max(mData.getYMax() - minY, 1e-6f);
        float slots = mData.getXMax() + 1f;
        float slotWidth = width / slots;
        float labelSpace = mXAxis.isEnabled() ? textSize * 1.5f : 0f;
        float bottom = getPaddingTop() + height - labelSpace;
        float plotHeight = bottom - getPaddingTop() - textSize * 1.5f;
        ValueFormatter axisFormatter = mXAxis.getValueFormatter();
        for (BarDataSet set : mData.getDataSets()) {
            ValueFormatter valueFormatter = set.getValueFormatter();
            for (int i = 0; i < set.getEntries().size(); i++) {
                BarEntry e = set.getEntries().get(i);
                float centre = getPaddingLeft() + (e.getX() + 0.5f) * slotWidth;
                float half = mData.getBarWidth() * slotWidth / 2f;
                float top = bottom - (e.getY() - minY) / range * plotHeight;
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(centre - half, top, centre + half, bottom, mPaint);
                mPaint.setColor(set.getValueTextColor());
                String value = valueFormatter != null ? valueFormatter.getFormattedValue(e.getY()) : String.valueOf(e.getY());
                canvas.drawText(value, centre, top - textSize / 2f, mPaint);
                // Here the x labels always go under the bars, whatever the x axis position is set
                // to. MPAndroidChart places them by that position, which is at the top by default.
                if (mXAxis.isEnabled()) {
                    mPaint.setColor(mXAxis.getTextColor());
                    canvas.drawText(axisFormatter.getFormattedValue(e.getX()), centre, bottom + textSize * 1.2f, mPaint);
                }
            }
        }
        if (mDescription != null && mDescription.isEnabled() && mDescription.getText() != null) {
            mPaint.setColor(mDescription.getTextColor());
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom(), mPaint);
        }
    }
}
