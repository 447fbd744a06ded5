// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, not served here): written from its callers, not the library.
package com.github.mikephil.charting.components;

/** The legend of the data sets; this stand-in draws none, it keeps the switch. */
public class Legend extends ComponentBase {
}
