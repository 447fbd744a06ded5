package app.home3;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Single fixed row holding the save button. HomeFragment places it after the section list.
 */
public final class ActionButtonAdapter extends RecyclerView.Adapter<ButtonHolder> {
  public final HomeFragment fragment;

  public ActionButtonAdapter(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final int getItemCount() {
    return 1;
  }

  @Override
  public final void onBindViewHolder(ButtonHolder holder, int position) {}

  @Override
  public final ButtonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final ButtonHolder holder = new ButtonHolder(parent);
    holder.button.setOnClickListener(
        v -> {
          // The view model is looked up on each click rather than captured. That way it is created
          // lazily if the fragment has not made it yet.
          final HomeViewModel viewModel = fragment.getViewModel();
          viewModel.publish();
        });
    return holder;
  }
}
