/*
 * A bare holder wrapping a view, created by SingleItemAdapter for its one row.
 */
package app.settings.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View view) {
        super(view);
    }
}
