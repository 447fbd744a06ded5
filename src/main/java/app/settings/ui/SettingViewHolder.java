/*
 * Holds a switch row's binding, the view item currently bound to it (null until set), and a
 * mutable Job slot, switchTracker, which starts unset.
 */
package app.settings.ui;

import app.databinding.SwitchItemBinding;

import kotlinx.coroutines.Job;

import androidx.recyclerview.widget.RecyclerView;

public final class SettingViewHolder extends RecyclerView.ViewHolder {
    public Job switchTracker;
    public final SwitchItemBinding binding;
    public VolumeKeyPageSettingsViewItem item;

    public SettingViewHolder(SwitchItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.item = null;
    }
}
