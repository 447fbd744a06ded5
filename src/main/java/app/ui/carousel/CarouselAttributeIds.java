/*
 * Holds the carousel's XML attribute ids in one array, in alphabetical order of attribute name.
 */
package app.ui.carousel;

import tw.com.dordalor.app.books_ebook_android.R;

/**
 * Carousel XML attribute ids.
 */
public final class CarouselAttributeIds {
    /**
     * Index i of a TypedArray from obtainStyledAttributes with this array holds the value for
     * attributeIds[i]; for example captionMargin sits at index 5 and is read at index 5, so
     * inserting, removing or reordering entries shifts every later index.
     */
    public static final int[] attributeIds =
        {
        R.attr.autoPlay,
        R.attr.autoPlayDelay,
        R.attr.autoWidthFixing,
        R.attr.bottomShadowAlpha,
        R.attr.bottomShadowHeight,
        R.attr.captionMargin,
        R.attr.captionTextSize,
        R.attr.carouselBackground,
        R.attr.carouselGravity,
        R.attr.carouselPadding,
        R.attr.carouselPaddingBottom,
        R.attr.carouselPaddingEnd,
        R.attr.carouselPaddingStart,
        R.attr.carouselPaddingTop,
        R.attr.carouselType,
        R.attr.imageScaleType,
        R.attr.imageViewId,
        R.attr.indicatorMargin,
        R.attr.infiniteCarousel,
        R.attr.nextButtonId,
        R.attr.nextButtonLayout,
        R.attr.nextButtonMargin,
        R.attr.previousButtonId,
        R.attr.previousButtonLayout,
        R.attr.previousButtonMargin,
        R.attr.scaleOnScroll,
        R.attr.scalingFactor,
        R.attr.showBottomShadow,
        R.attr.showCaption,
        R.attr.showIndicator,
        R.attr.showNavigationButtons,
        R.attr.showTopShadow,
        R.attr.topShadowAlpha,
        R.attr.topShadowHeight,
        R.attr.touchToPause
    };
}
