// Stand-in for WhyNotImageCarousel (org.imaginativeworld.whynotimagecarousel, not served here): written from its callers, not the library.
package org.imaginativeworld.whynotimagecarousel.model;

import java.util.Map;

/** One picture of the carousel: its address, an optional caption and request headers. */
public final class CarouselItem {
    private final String imageUrl;
    private final String caption;
    private final Map<String, String> headers;

    public CarouselItem(String imageUrl) {
        this(imageUrl, null, null);
    }

    public CarouselItem(String imageUrl, String caption, Map<String, String> headers) {
        this.imageUrl = imageUrl;
        this.caption = caption;
        this.headers = headers;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCaption() {
        return caption;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
