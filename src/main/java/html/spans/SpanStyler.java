/*
 * Turns one StyleConfig into Android spans over a fixed range of a SpannableStringBuilder when
 * apply is called. apply reads each optional style property in turn and adds a span only for those
 * that are set, so a style whose properties are all null leaves the text untouched. Font family,
 * weight and style are merged with the last font span already on the range. Colours depend on the
 * context's colorEnabled flag. Line heights in EM or VP scale from the context's parent size, and
 * margins in non-pixel units scale from a base of 10 pixels.
 */
package html.spans;

import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.MetricAffectingSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;

import com.sysdata.htmlspanner.spans.FontFamilySpan;

import html.core.FontFamily;
import html.core.SpanContext;
import html.core.SpanDecorator;
import html.spans.styles.ClickSpan;
import html.spans.styles.PixelSizeSpan;
import html.spans.styles.SmallCapsSpan;
import html.spans.styles.SubscriptSpan;
import html.spans.styles.SuperscriptSpan;

import java.util.Objects;

public final class SpanStyler implements SpanDecorator
{
    /**
     * Screen density as a multiple of the 160 dpi baseline, read once when the class loads; for
     * example 480 dpi gives 3.0. Only pixel line heights use it.
     */
    public static final float density = (float) Resources.getSystem().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT;

    /**
     * Fallback family, used when neither the style nor a font span already on the range names one.
     */
    public final FontFamily fontFamily;
    public final StyleConfig style;
    /**
     * Range every span covers; all spans use SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted later at
     * either edge falls outside them.
     */
    public final int start;
    public final int end;

    public SpanStyler(FontFamily fontFamily, StyleConfig txtStyle, int start, int end)
    {
        this.fontFamily = fontFamily;
        this.style = txtStyle;
        this.start = start;
        this.end = end;
    }

    @Override
    public void apply(SpanContext ctx, SpannableStringBuilder text)
    {
        final StyleConfig txtStyle = this.style;
        final int start = this.start;
        final int end = this.end;

        FontFamily fontFamily = txtStyle.fontFamily;
        StyleConfig.FontWeight fontWeight = txtStyle.fontWeight;
        StyleConfig.FontStyle fontStyle = txtStyle.fontStyle;
        // A font span is built whenever any of family, weight or style is set, and the parts left
        // unset are inherited rather than reset.
        if (fontFamily != null || fontStyle != null || fontWeight != null)
        {
            FontFamilySpan[] fontFamilySpans = text.getSpans(start, end, FontFamilySpan.class);
            FontFamilySpan fontFamilySpan = null;
            // Of the font spans already overlapping the range, the last one in the returned array
            // is the one inherited from.
            if (fontFamilySpans != null && fontFamilySpans.length > 0)
            {
                int last = fontFamilySpans.length - 1;
                fontFamilySpan = fontFamilySpans[last];
            }

            FontFamilySpan newFontFamilySpan;
            // The style's own family wins, then the inherited span's X, then this styler's
            // fallback. Example: a null style family with no existing span gives this.fontFamily.
            if (fontFamily == null)
            {
                if (fontFamilySpan == null)
                {
                    fontFamily = this.fontFamily;
                }
                else
                {
                    fontFamily = fontFamilySpan.X;
                }
            }

            newFontFamilySpan = new FontFamilySpan(fontFamily);
            // Y takes whether the weight is BOLD, so any other weight writes false; with no weight
            // the inherited span's Y is copied, and with neither it keeps whatever the constructor
            // set.
            if (fontWeight != null)
            {
                newFontFamilySpan.Y = fontWeight == StyleConfig.FontWeight.BOLD;
            }
            else if (fontFamilySpan != null)
            {
                newFontFamilySpan.Y = fontFamilySpan.Y;
            }

            // Z follows the same pattern with ITALIC.
            if (fontStyle != null)
            {
                newFontFamilySpan.Z = fontStyle == StyleConfig.FontStyle.ITALIC;
            }
            else if (fontFamilySpan != null)
            {
                newFontFamilySpan.Z = fontFamilySpan.Z;
            }

            // Older font spans stay on the text; the new span with the merged values is added over
            // them.
            text.setSpan(newFontFamilySpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // colorEnabled gates the background and foreground colours, and it is also the underline
        // flag handed to ClickSpan.
        final boolean colorEnabled = ctx.colorEnabled;

        final StyleConfig.ClickListener clickListener = txtStyle.onClick;

        if (colorEnabled)
        {
            final Integer color = txtStyle.background;
            // A background colour is skipped whenever a click listener is set, even if one is
            // given.
            if (color != null && clickListener == null)
            {
                text.setSpan(
                        new BackgroundColorSpan(color)
                        , start
                        , end
                        , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }
        }

        final Dimension.Unit px = Dimension.Unit.PX;

        Dimension lineHeight = txtStyle.lineHeight;
        if (lineHeight != null)
        {
            PixelSizeSpan span;
            if (lineHeight.unit == px)
            {
                // Pixel line heights are scaled by density and rounded up: 20 at density 2.0 gives
                // 40, and 15 at 1.5 gives 23 (22.5 rounded up).
                int dimensionSpan = (int) Math.ceil(lineHeight.value * SpanStyler.density);
                span = new PixelSizeSpan();
                span.size = dimensionSpan;
            }
            else
            {
                float value = lineHeight.ratio.floatValue();
                float parentSize = ctx.parentSize;
                span = new PixelSizeSpan();
                // DP truncates the ratio to an int. EM and VP multiply it by the parent size (16
                // with ratio 1.5 gives 24) but leave size unset when the parent size is not
                // positive. Any other unit also leaves it unset, and the span is added in every
                // case.
                switch (lineHeight.unit)
                {
                    case DP:
                        span.size = (int) value;
                        break;
                    case VP:
                    case EM:
                        if (parentSize > 0)
                        {
                            span.size = (int) (parentSize * value);
                        }
                        break;
                    default:
                        break;
                }
            }
            text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        final boolean underline = colorEnabled;

        if (clickListener != null)
        {
            ClickSpan span = new ClickSpan(txtStyle, start, end, underline);
            text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        Dimension fontSize = txtStyle.fontSize;
        if (fontSize != null)
        {
            MetricAffectingSpan span;
            // A pixel size becomes an absolute size of that many pixels. Other units become a
            // relative size that multiplies the current size by the ratio, so 1.25 enlarges the
            // text by a quarter. Non-positive values add nothing.
            if (fontSize.unit == px)
            {
                int fontSizeSpan = fontSize.value;
                if (fontSizeSpan > 0)
                {
                    span = new AbsoluteSizeSpan(fontSizeSpan);
                    text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            else
            {
                float value = fontSize.ratio;
                if (value > 0)
                {
                    span = new RelativeSizeSpan(value);
                    text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        // The foreground colour, like the background, needs colorEnabled.
        if (underline)
        {
            Integer color = txtStyle.color;
            if (color != null)
            {
                text.setSpan(
                        new ForegroundColorSpan(color)
                        , start
                        , end
                        , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }
        }

        StyleConfig.Script s = txtStyle.script;
        if (s != null)
        {
            CharacterStyle cs = null;
            switch (s)
            {
                case SUB:
                    cs = new SubscriptSpan();
                    break;
                case SUP:
                    cs = new SuperscriptSpan();
                    break;
                case SMALL_CAPS:
                    cs = new SmallCapsSpan();
                    break;
            }
            text.setSpan(cs, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        StyleConfig.Decoration decoration = txtStyle.decoration;
        if (decoration != null)
        {
            CharacterStyle cs = null;
            switch (decoration)
            {
                // Only UNDRLN and LINE_TRHGH add a span; any other decoration value adds nothing.
                case UNDRLN:
                    cs = new UnderlineSpan();
                    text.setSpan(cs, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                case LINE_TRHGH:
                    cs = new StrikethroughSpan();
                    text.setSpan(cs, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
            }
        }

        // The first-line indent is a LeadingMarginSpan with first-line width size and rest width
        // 0, attached to a single character.
        Dimension firstLineMargin = txtStyle.firstLineMargin;
        if (firstLineMargin != null)
        {
            int margin = 10;
            // skip leading line breaks so the indent covers the first real character
            int next = start;
            while (next < end && text.charAt(next) == '\n')
            {
                next++;
            }

            // Example: text "\n\nAb" with start 0 and end 4 moves next to 2 and ends the span at
            // 3, covering only the A.
            int nonBreakingEndPos = Math.min(end, next + 1);
            Objects.toString(text.subSequence(next, nonBreakingEndPos));
            int size = 0;
            if (firstLineMargin.unit == px)
            {
                size = firstLineMargin.value;
                if (firstLineMargin.value > 0)
                {
                    LeadingMarginSpan.Standard span = new LeadingMarginSpan.Standard(size, 0);
                    text.setSpan(span, next, nonBreakingEndPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            else
            {
                float value = firstLineMargin.ratio;
                if (value > 0)
                {
                    // Non-pixel margins scale a 10-pixel base and truncate: ratio 2.5 gives 25
                    // pixels.
                    size = (int) (firstLineMargin.ratio * margin);
                    LeadingMarginSpan.Standard span = new LeadingMarginSpan.Standard(size, 0);
                    text.setSpan(span, next, nonBreakingEndPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        // The left margin indents every line of the range by size, through the one-argument
        // constructor, and is added only when the size comes out positive; ratio 1.8 gives 18
        // pixels.
        Dimension leftMargin = txtStyle.leftMargin;
        if (leftMargin != null)
        {
            int leftMargin2 = 10;
            LeadingMarginSpan.Standard span = null;
            int size = 0;
            if (leftMargin.unit == px)
            {
                size = leftMargin.value;
                if (size > 0)
                {
                    span = new LeadingMarginSpan.Standard(size);
                }
            }
            else
            {
                float value = leftMargin.ratio;
                if (value > 0)
                {
                    size = (int) (leftMargin.ratio * leftMargin2);
                    span = new LeadingMarginSpan.Standard(size);
                }
            }
            if (span != null)
            {
                text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
