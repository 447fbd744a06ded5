// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): written from its callers, not the library.
package com.github.mikephil.charting.formatter;

/** Turns a chart value into the text drawn for it. */
public abstract class ValueFormatter {
    /** The text for {@code value}; the plain number unless a subclass says otherwise. */
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
