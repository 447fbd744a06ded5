/*
 * Value holder for one carousel entry, with equality, hashing and a text form over its four
 * fields. Both constructors set only imageUrl and leave the drawable, caption and headers null.
 */
package carousel;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class CarouselItem {
    public final String imageUrl;
    public final Integer imageDrawable;
    public final String caption;
    public final Map<String, String> headers;

    public CarouselItem() {
        // The no-argument form gives an item with all four fields null.
        this(null);
    }

    public CarouselItem(String imageUrl) {
        this.imageUrl = imageUrl;
        this.imageDrawable = null;
        this.caption = null;
        this.headers = null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CarouselItem)) {
            return false;
        }
        CarouselItem other = (CarouselItem) o;
        // Fields are compared in declaration order with null-safe equality, so two nulls count as
        // equal.
        if (!Intrinsics.areEqual(imageUrl, other.imageUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(imageDrawable, other.imageDrawable)) {
            return false;
        }
        if (!Intrinsics.areEqual(caption, other.caption)) {
            return false;
        }
        if (!Intrinsics.areEqual(headers, other.headers)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each field's hash, or 0 for null, is added and then multiplied by 31. An item with only
        // an image URL of hash h yields h times 29791, and an all-null item yields 0.
        int result = (imageUrl == null ? 0 : imageUrl.hashCode()) * 31;
        result = (result + (imageDrawable == null ? 0 : imageDrawable.hashCode())) * 31;
        result = (result + (caption == null ? 0 : caption.hashCode())) * 31;
        return result + (headers != null ? headers.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "CarouselItem(imageUrl=" + imageUrl + ", imageDrawable=" + imageDrawable + ", caption=" + caption + ", headers=" + headers + ")";
    }
}
