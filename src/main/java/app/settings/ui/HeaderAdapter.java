/*
 * Adapter with exactly one row, which holds no data and is inflated from the volume-key settings
 * footer layout through data binding. The holder keeps only the root view, so nothing is bound
 * after creation.
 */
package app.settings.ui;

import tw.com.dordalor.app.books_ebook_android.R;
import app.databinding.SingleViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

// Shows a single fixed header row
public final class HeaderAdapter extends RecyclerView.Adapter {
    @Override
    public final int getItemCount() {
        // Fixed at 1, so the single row is shown whatever the other lists contain.
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The row has no data, so binding only casts the holder.
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        ViewDataBinding singleViewBinding = (SingleViewBinding) DataBindingUtil.inflate(from, R.layout.item_volume_key_page_settings_footer, parent, false);
        Intrinsics.checkNotNullExpressionValue(singleViewBinding, "inflate(\n            Lay…          false\n        )");
        // Only the root view goes to the holder; the binding object is not kept, so nothing can
        // reach it to update the row later.
        View root = singleViewBinding.getRoot();
        return new HeaderViewHolder(root);
    }
}
