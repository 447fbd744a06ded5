/*
 * Adds one fixed, data-free row with the placeholder layout at the top of the list. It has no
 * SectionViewHolder, so the drag callback never lets a section drop onto it.
 */
package app.home3;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import tw.com.dordalor.app.books_ebook_android.R;

public final class PlaceholderAdapter extends RecyclerView.Adapter<PlaceholderHolder> {
  @Override
  public final int getItemCount() {
    return 1;
  }

  @Override
  public final void onBindViewHolder(PlaceholderHolder holder, int position) {}

  @Override
  public final PlaceholderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new PlaceholderHolder(parent, R.layout.layout_customize_home_placeholder);
  }
}
