/*
 * Supplies the single save-button row that HomeFragment chains after the section rows. Its click
 * listener is attached once per created holder, and the listener is given this adapter.
 */
package app.home3;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ViewActionListener;

public final class ActionButtonAdapter extends RecyclerView.Adapter<ButtonHolder> {
  public final HomeFragment fragment;

  public ActionButtonAdapter(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final int getItemCount() {
    return 1;
  }

  /**
   * There is nothing to bind, because the button has no per-position data and its listener is
   * already set in onCreateViewHolder.
   */
  @Override
  public final void onBindViewHolder(ButtonHolder holder, int position) {}

  @Override
  public final ButtonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final ButtonHolder holder = new ButtonHolder(parent);
    // ViewActionListener kind 2 saves the sections' order, looking the view model up on each click.
    holder.button.setOnClickListener(new ViewActionListener(2, this));
    return holder;
  }
}
