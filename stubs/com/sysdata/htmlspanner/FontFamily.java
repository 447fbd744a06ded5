// Stand-in for HtmlSpanner (com.sysdata.htmlspanner, not served here): written from its callers, not the library.
package com.sysdata.htmlspanner;

import android.graphics.Typeface;

/** A named font family and the typeface that draws it. */
public class FontFamily {
    private final String name;
    private final Typeface defaultTypeface;

    public FontFamily(String name, Typeface defaultTypeface) {
        this.name = name;
        this.defaultTypeface = defaultTypeface;
    }

    public String getName() {
        return name;
    }

    public Typeface getDefaultTypeface() {
        return defaultTypeface;
    }
}
