/*
 * Glide target that receives the first banner's bitmap, records its pixel size on the fragment,
 * and resizes the fragment's card to keep the image's aspect ratio. The layout depends on the view
 * model's list type: one type gets an inset, rounded card, five others get a full-width
 * square-cornered card, and the rest are left unchanged.
 */
package app.carousel;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.google.android.material.card.MaterialCardView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class CarouselImageTarget extends CustomTarget<Bitmap>
{
    public final CarouselFragment fragment;

    public CarouselImageTarget(CarouselFragment fragment)
    {
        super();

        this.fragment = fragment;
    }

    @Override
    public void onResourceReady(Bitmap obj, Transition<? super Bitmap> transition)
    {
        Bitmap resource = (Bitmap) obj;

        fragment.imageWidth = resource.getWidth();
        fragment.imageHeight = resource.getHeight();

        // cases are ordinals of the carousel list types
        switch (fragment.getViewModel().listType.ordinal()) {
            case 13: {
                MaterialCardView card = fragment.card;
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) card.getLayoutParams();

                // Inset by 30 px on each side: with a 1080 px screen and a 1000 x 400 image, the
                // width is 1020 and the height is 400 * 1020 / 1000 = 408. Multiplying in float
                // keeps the fraction until the final truncation to int.
                int newWidth = fragment.screenWidth - 60;
                int newHeight = (int) (((float) fragment.imageHeight * newWidth) / fragment.imageWidth);
                lp.height = newHeight;
                lp.setMargins(30, 0, 30, 0);
                card.setLayoutParams(lp);

                card.setRadius(10.0f);

                break;
            }
            case 14:
            case 15:
            case 16:
            case 17:
            case 18: {
                MaterialCardView card = fragment.card;
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) card.getLayoutParams();

                // Full screen width with no margins: the same 1000 x 400 image on a 1080 px screen
                // gets height 400 * 1080 / 1000 = 432.
                int newWidth = fragment.screenWidth;
                int newHeight = (int) (((float) fragment.imageHeight * newWidth) / fragment.imageWidth);
                lp.width = ViewGroup.MarginLayoutParams.MATCH_PARENT;
                lp.height = newHeight;
                lp.setMargins(0, 0, 0, 0);
                card.setLayoutParams(lp);

                card.setRadius(0.0f);

                break;
            }

            default: { // Do nothing
            }
        }
    }

    /**
     * Nothing to release, since only the bitmap's dimensions are kept, not the bitmap.
     */
    @Override
    public void onLoadCleared(Drawable drawable)
    {
    }
}
