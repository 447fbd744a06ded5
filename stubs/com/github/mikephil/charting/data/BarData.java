// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): written from its callers, not the library.
package com.github.mikephil.charting.data;

import java.util.Arrays;
import java.util.List;

/** The data sets of a bar chart and the width of a bar (in x units). */
public class BarData {
    private final List<BarDataSet> dataSets;
    private float mBarWidth = 0.85f;
    private boolean mHighlightEnabled = true;

    public BarData(BarDataSet... dataSets) {
        this.dataSets = Arrays.asList(dataSets);
    }

    public List<BarDataSet> getDataSets() {
        return dataSets;
    }

    public void setBarWidth(float mBarWidth) {
        this.mBarWidth = mBarWidth;
    }

    public float getBarWidth() {
        return mBarWidth;
    }

    public void setHighlightEnabled(boolean enabled) {
        mHighlightEnabled = enabled;
    }

    public boolean isHighlightEnabled() {
        return mHighlightEnabled;
    }

    /** The highest bar of all data sets (0 when there is none). */
    public float getYMax() {
        float max = 0f;
        for (BarDataSet set : dataSets) {
            for (BarEntry e : set.getEntries()) {
                max = Math.max(max, e.getY());
            }
        }
        return max;
    }

    /** The highest x of all data sets (0 when there is none). */
    public float getXMax() {
        float max = 0f;
        for (BarDataSet set : dataSets) {
            for (BarEntry e : set.getEntries()) {
                max = Math.max(max, e.getX());
            }
        }
        return max;
    }
}
