// Stand-in for HtmlSpanner (com.sysdata.htmlspanner, not served here): written from its callers, not the library.
package com.sysdata.htmlspanner.spans;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import com.sysdata.htmlspanner.FontFamily;

/** Draws its text in a font family, bold and/or italic. */
public class FontFamilySpan extends TypefaceSpan {
    private final FontFamily fontFamily;
    private boolean bold;
    private boolean italic;

    public FontFamilySpan(FontFamily type) {
        // A null family or name gives an empty family name in this stub, whereas HtmlSpanner's
        // constructor reads the name straight from the family, so a null family throws there.
        super(type != null && type.getName() != null ? type.getName() : "");
        this.fontFamily = type;
    }

    public FontFamily getFontFamily() {
        return fontFamily;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        apply(ds);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    private void apply(Paint paint) {
        Typeface base = fontFamily != null ? fontFamily.getDefaultTypeface() : null;
        int style = (bold ? Typeface.BOLD : 0) | (italic ? Typeface.ITALIC : 0);
        Typeface typeface = Typeface.create(base, style);
        int missing = style & ~typeface.getStyle();
        if ((missing & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((missing & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(typeface);
    }
}
