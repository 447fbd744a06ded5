/*
 * Base for list view holders that inflate their item layout from a resource id into the parent's
 * context, without attaching it to the parent.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
  public BaseViewHolder(ViewGroup parent, int view) {
    super(LayoutInflater.from(parent.getContext()).inflate(view, parent, false));
  }
}
