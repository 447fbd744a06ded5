/*
 * Shows a list of settings rows, each with a title and a switch, diffed by row title. A holder is
 * inflated from the switch item layout and gets one change listener when it is created, which
 * forwards toggles to onToggle. Binding sets the title, launches a BindViewHolderCoroutine in the
 * lifecycle owner's scope and keeps its Job on the holder. onViewRecycled cancels that Job so that
 * work from an old row does not keep running once the holder is reused.
 */
package app.settings.ui;

import tw.com.dordalor.app.books_ebook_android.R;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import app.databinding.SwitchItemBinding;

import kotlinx.coroutines.Job;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ToggleListAdapter extends ListAdapter {
    public static final DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback() {
        @Override
        public final boolean areContentsTheSame(Object oldObject, Object newObject) {
            VolumeKeyPageSettingsViewItem oldItem = (VolumeKeyPageSettingsViewItem) oldObject;
            VolumeKeyPageSettingsViewItem newItem = (VolumeKeyPageSettingsViewItem) newObject;
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Full equality, so any change inside an item makes DiffUtil rebind that row.
            return oldItem.equals(newItem);
        }

        @Override
        public final boolean areItemsTheSame(Object oldObject, Object newObject) {
            VolumeKeyPageSettingsViewItem oldItem = (VolumeKeyPageSettingsViewItem) oldObject;
            VolumeKeyPageSettingsViewItem newItem = (VolumeKeyPageSettingsViewItem) newObject;
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Rows are matched by their title, so a changed field of the same setting counts as
            // an updated row rather than a different one.
            return Intrinsics.areEqual(oldItem.textName, newItem.textName);
        }
    };
    /**
     * Provides the lifecycleScope for the per-row coroutines, so those coroutines are also
     * cancelled when this owner is destroyed.
     */
    public final LifecycleOwner lifecycleOwner;
    /**
     * Receives the new checked state and the row's setting kind; it is the callback passed to the
     * constructor.
     */
    public final Function2<Boolean, SettingKind, Unit> onToggle;

    public ToggleListAdapter(LifecycleOwner lifecycleOwner, ItemCheckedCallback itemCheckedCallback) {
        super(DIFF_CALLBACK);
        this.lifecycleOwner = lifecycleOwner;
        this.onToggle = itemCheckedCallback;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        SwitchItemBinding switchItemBinding = (SwitchItemBinding) DataBindingUtil.inflate(from, R.layout.item_volume_key_page_settings, parent, false);
        Intrinsics.checkNotNullExpressionValue(switchItemBinding, "inflate(\n            Lay…, parent, false\n        )");
        SettingViewHolder settingViewHolder = new SettingViewHolder(switchItemBinding);
        // Created once per holder; it reads the holder's item when the switch changes, so it
        // follows whichever row is bound at that moment.
        settingViewHolder.binding.switchView.setOnCheckedChangeListener(new CheckedChangeListener(settingViewHolder, this));
        return settingViewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SettingViewHolder settingViewHolder = (SettingViewHolder) holder;
        VolumeKeyPageSettingsViewItem volumeKeyPageSettingsViewItem = (VolumeKeyPageSettingsViewItem) getItem(position);
        // A null item gets no title and no coroutine, and storing null below makes the change
        // listener ignore its switch.
        if (volumeKeyPageSettingsViewItem != null) {
            settingViewHolder.binding.titleView.setText(volumeKeyPageSettingsViewItem.textName);
            LifecycleOwner lifecycleOwner = this.lifecycleOwner;
            // Bound to the owner's lifecycle scope; cancelled in onViewRecycled when the holder is recycled
            settingViewHolder.switchTracker = BuildersKt.launch(
                    androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(lifecycleOwner),
                    EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT,
                    new BindViewHolderCoroutine(this, volumeKeyPageSettingsViewItem, settingViewHolder, null)
            );
        } else {
            volumeKeyPageSettingsViewItem = null;
        }
        // Set on every bind, including to null, so the change listener never sees an item left
        // over from a previous row.
        settingViewHolder.item = volumeKeyPageSettingsViewItem;
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        SettingViewHolder settingViewHolder = (SettingViewHolder) holder;
        Intrinsics.checkNotNullParameter(settingViewHolder, "holder");
        // Null when the holder was last bound without an item, since no coroutine was launched for
        // it.
        Job job = settingViewHolder.switchTracker;
        if (job != null) {
            // Cancelled with no cause; the holder keeps this Job until the next bind replaces it.
            job.cancel(null);
        }
    }
}
