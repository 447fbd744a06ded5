package app.ui.carousel;

/**
 * Carousel XML attribute ids.
 */
public final class CarouselAttributeIds {
    /**
     * Values are in ascending order, as Android's obtainStyledAttributes expects. Result indices
     * follow this order, so inserting or reordering entries shifts every index.
     */
    public static final int[] attributeIds =
        {
        2130968642,
        2130968643,
        2130968651,
        2130968710,
        2130968711,
        2130968745,
        2130968746,
        2130968755,
        2130968756,
        2130968757,
        2130968758,
        2130968759,
        2130968760,
        2130968761,
        2130968762,
        2130969200,
        2130969202,
        2130969210,
        2130969213,
        2130969494,
        2130969495,
        2130969496,
        2130969552,
        2130969553,
        2130969554,
        2130969587,
        2130969588,
        2130969624,
        2130969625,
        2130969628,
        2130969631,
        2130969635,
        2130969868,
        2130969869,
        2130969873
    };
}
