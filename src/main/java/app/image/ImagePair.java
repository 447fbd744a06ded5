/*
 * Layout binding that holds two image views, exposed as first and second.
 */
package app.image;

import android.widget.ImageView;

import binding.LayoutBinding;

public final class ImagePair implements LayoutBinding {
  public final ImageView first;
  public final ImageView second;

  public ImagePair(ImageView first, ImageView second) {
    this.first = first;
    this.second = second;
  }
}
