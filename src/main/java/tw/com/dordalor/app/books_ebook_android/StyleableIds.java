package tw.com.dordalor.app.books_ebook_android;

public final class StyleableIds {
    /**
     * Attribute ids are kept in ascending order, which Android's styled-attribute lookup expects.
     */
    public static final int[] layoutAttrIds = new int[]{2130969072, 2130969486, 2130969622, 2130969843};
    /** DividerView's attributes: 0 color, 1 gap, 2 dash, 3 line width, 4 orientation (res/values/attrs.xml). */
    public static final int[] DividerView = R.styleable.DividerView;
    public static final int[] themeAttrIds = new int[]{2130968854, 2130968992, 2130968993, 2130968994, 2130969507};
}
