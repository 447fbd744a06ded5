/*
 * Glide request listener that forwards a loaded drawable to the image fragment's showImage.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_image;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import android.graphics.drawable.Drawable;

public final class ImageDrawableCallback implements RequestListener<Drawable> {
    public final EpubImageFragment owner;

    public ImageDrawableCallback(EpubImageFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false leaves failure handling to Glide's default path, with nothing shown by
        // this listener.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        EpubImageFragment epubImageFragment = this.owner;
        // The fragment gets the drawable first; returning false afterwards still lets Glide
        // deliver it to the target as usual.
        epubImageFragment.showImage((Drawable) drawable);
        return false;
    }
}
