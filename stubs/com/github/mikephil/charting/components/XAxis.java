// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): written from its callers, not the library.
package com.github.mikephil.charting.components;

/** The horizontal axis: where its labels go. */
public class XAxis extends AxisBase {
    private XAxisPosition mPosition = XAxisPosition.TOP;

    public enum XAxisPosition {
        TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
    }

    public void setPosition(XAxisPosition pos) {
        mPosition = pos;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }
}
