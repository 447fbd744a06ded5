package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_image;

import callback.Callback;

import android.graphics.drawable.Drawable;

/**
 * Forwards each loaded drawable to the owning fragment's showImage and keeps a reference to that
 * fragment.
 */
public final class ImageDrawableCallback implements Callback<Drawable> {
    public final EpubImageFragment owner;

    public ImageDrawableCallback(EpubImageFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(Drawable drawable) {
        EpubImageFragment epubImageFragment = this.owner;
        EpubImageFragment.showImage(epubImageFragment, (Drawable) drawable);
    }
}
