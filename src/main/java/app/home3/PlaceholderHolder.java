/*
 * A plain holder that only inflates whatever layout id it is given.
 */
package app.home3;

import android.view.ViewGroup;

import app.adapter.BaseViewHolder;

public final class PlaceholderHolder extends BaseViewHolder {
  public PlaceholderHolder(ViewGroup parent, int layout) {
    super(parent, layout);
  }
}
