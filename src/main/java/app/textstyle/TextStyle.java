/*
 * Builder collects the colour, size, background and link switch, and build() passes them to the
 * constructor, which copies them into final fields. convert() parses the HTML, lays colour,
 * absolute-size and background spans over the whole result, and, when linkified, runs Linkify
 * while keeping the HTML's own link spans where they were.
 */
package app.textstyle;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;

/**
 * Turns a text of simple HTML into styled text in the given colour, size (px) and background;
 * with linkified, the addresses in it become links too.
 */
public final class TextStyle {
    public final int textColor;
    public final float textSize;
    public final int backgroundColor;
    public final boolean linkified;

    public TextStyle(Builder builder) {
        this.textColor = builder.textColor;
        this.textSize = builder.textSize;
        this.backgroundColor = builder.backgroundColor;
        this.linkified = builder.linkified;
    }

    public final CharSequence convert(String text) {
        SpannableStringBuilder result = new SpannableStringBuilder(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
        int end = result.length();
        // Inclusive at both ends, so text inserted at either edge of the result takes the same
        // style.
        result.setSpan(new ForegroundColorSpan(textColor), 0, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // AbsoluteSizeSpan takes whole pixels, so the float is rounded: 14.6f becomes 15 px.
        result.setSpan(new AbsoluteSizeSpan(Math.round(textSize)), 0, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        result.setSpan(new BackgroundColorSpan(backgroundColor), 0, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        if (linkified) {
            // Linkify drops the links that are there already, so the HTML's own links are put back.
            URLSpan[] links = result.getSpans(0, end, URLSpan.class);
            // The ranges are saved before Linkify runs, because a span taken off the text no
            // longer reports its start or end.
            int[][] ranges = new int[links.length][];
            for (int i = 0; i < links.length; i++) {
                ranges[i] = new int[]{result.getSpanStart(links[i]), result.getSpanEnd(links[i])};
            }
            Linkify.addLinks(result, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
            for (int i = 0; i < links.length; i++) {
                // The restored links are exclusive at both ends, so text typed right beside a link
                // does not join it.
                result.setSpan(links[i], ranges[i][0], ranges[i][1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return result;
    }

    public static final class Builder {
        public int textColor;
        public float textSize;
        public int backgroundColor;
        public boolean linkified;

        /**
         * Fields left unset stay zero: colour 0 is transparent and size 0 rounds to 0 px.
         */
        public final TextStyle build() {
            return new TextStyle(this);
        }
    }
}
