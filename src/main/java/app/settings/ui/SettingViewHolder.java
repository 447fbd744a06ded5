package app.settings.ui;

import Ca.SwitchItemBinding;

import R8.g0_2;

import androidx.recyclerview.widget.RecyclerView;

public final class SettingViewHolder extends RecyclerView.ViewHolder {
    public g0_2 switchTracker;
    public final SwitchItemBinding binding;
    public VolumeKeyPageSettingsViewItem item;

    public SettingViewHolder(SwitchItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        // Stays null until the holder is bound to a row.
        this.item = null;
    }
}
