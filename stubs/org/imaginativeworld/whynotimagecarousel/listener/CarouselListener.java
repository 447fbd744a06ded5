// Stand-in for WhyNotImageCarousel (org.imaginativeworld.whynotimagecarousel, not served here): written from its callers, not the library.
package org.imaginativeworld.whynotimagecarousel.listener;

import org.imaginativeworld.whynotimagecarousel.model.CarouselItem;

/** Told of clicks on the carousel's pictures; both methods do nothing unless overridden. */
public interface CarouselListener {
    default void onClick(int position, CarouselItem carouselItem) {
    }

    default void onLongClick(int position, CarouselItem dataObject) {
    }
}
