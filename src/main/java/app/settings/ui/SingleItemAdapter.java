/*
 * An adapter that always reports one item and inflates an empty layout for it, binding nothing. In
 * the settings list it is the first section of the ConcatAdapter, placed ahead of the toggle rows.
 */
package app.settings.ui;

import app.databinding.EmptyLayoutBinding;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class SingleItemAdapter extends RecyclerView.Adapter {
    @Override  // androidx.recyclerview.widget.RecyclerView$Adapter
    public int getItemCount() {
        // The count is fixed at one and does not depend on any data, so this row is always
        // present.
        return 1;
    }

    @Override  // androidx.recyclerview.widget.RecyclerView$Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override  // androidx.recyclerview.widget.RecyclerView$Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView attaches holder views itself.
        EmptyLayoutBinding binding = EmptyLayoutBinding.inflate(layoutInflater, parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n            Lay\u2026          false\n        )");
        return new ItemViewHolder(binding.getRoot());
    }
}
