/*
 * Handles a switch toggle in the settings list. Invoked with the new checked value and the item's
 * SettingKind, it launches a ToggleSettingsCoroutine in the view model's scope and returns Unit at
 * once. The change therefore runs asynchronously and is bound to the view model's lifetime, not
 * the view's.
 */
package app.settings.ui;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;


import tw.com.dordalor.app.books_ebook_android.fragment.volume_key_page_settings.VolumeKeyPageSettingsViewModel;
import androidx.lifecycle.ViewModelKt;

public final class ItemCheckedCallback extends Lambda implements Function2 {
    public final VolumeKeyPageSettingsFragment fragment;

    public ItemCheckedCallback(VolumeKeyPageSettingsFragment fragment) {
        super(2);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object checked, Object itemType) {
        // checked must be a non-null Boolean; unboxing null throws NullPointerException before
        // itemType is checked.
        boolean isChecked = ((Boolean)checked).booleanValue();
        SettingKind settingKind = (SettingKind)itemType;
        Intrinsics.checkNotNullParameter(settingKind, "itemType");
        VolumeKeyPageSettingsViewModel volumeKeyPageSettingsViewModel = this.fragment.getViewModel();
        // With CoroutineStart.DEFAULT the coroutine is only scheduled, so the toggle has not
        // finished when invoke returns.
        BuildersKt.launch(ViewModelKt.getViewModelScope(volumeKeyPageSettingsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ToggleSettingsCoroutine(settingKind, volumeKeyPageSettingsViewModel, isChecked, null));
        return Unit.INSTANCE;
    }
}
