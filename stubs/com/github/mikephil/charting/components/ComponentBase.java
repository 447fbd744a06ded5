// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): written from its callers, not the library.
package com.github.mikephil.charting.components;

/** What every chart part has: whether it is drawn, and its text colour. */
public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected int mTextColor = 0xFF000000;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }
}
