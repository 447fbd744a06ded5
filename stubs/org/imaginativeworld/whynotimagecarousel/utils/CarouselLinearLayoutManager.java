// Stand-in for WhyNotImageCarousel (org.imaginativeworld.whynotimagecarousel, not served here): written from its callers, not the library.
package org.imaginativeworld.whynotimagecarousel.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** The carousel's list layout: a linear layout manager (the carousel scrolls its list through it). */
public class CarouselLinearLayoutManager extends LinearLayoutManager {
    public CarouselLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
