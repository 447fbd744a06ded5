/*
 * Holds attribute-id arrays for reading styled view attributes. When such an array is passed to
 * obtainStyledAttributes, each result's index equals the attribute's position in the array, so the
 * order matters.
 */
package tw.com.dordalor.app.books_ebook_android;

public final class StyleableIds {
    public static final int[] layoutAttrIds = new int[]{R.attr.expandable, R.attr.navigationIcon, R.attr.showAppIcon, R.attr.title};
    /** DividerView's attributes: 0 color, 1 gap, 2 dash, 3 line width, 4 orientation (res/values/attrs.xml). */
    public static final int[] DividerView = R.styleable.DividerView;
    public static final int[] themeAttrIds = new int[]{R.attr.collapsingToolbarLayoutStyle, R.attr.dayInvalidStyle, R.attr.daySelectedStyle, R.attr.dayStyle, R.attr.onTouchUp};
}
