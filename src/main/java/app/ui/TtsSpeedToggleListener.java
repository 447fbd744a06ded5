/*
 * Turns a checked button in the text-to-speech playback-speed group into a FontSize2 and starts
 * SetPlaySpeedCoroutine with it. Unchecks are ignored, and so are selections made while the
 * group's tag holds the code-triggered marker.
 */
package app.ui;

import app.databinding.ControlPanelBinding;

import app.util.AppUtils;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import app.notes.model.FontSize2;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;

import com.google.android.material.button.MaterialButtonToggleGroup;

import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_tts_controller.EpubTTSControllerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_tts_controller.EpubTTSControllerViewModel;

/**
 * Maps the playback-speed toggle group to a FontSize2 and launches the update in the view model's
 * scope.
 */
public final class TtsSpeedToggleListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    /**
     * The fragment whose view model and binding are read on every event; its binding must still be
     * non-null when a button is checked.
     */
    public final EpubTTSControllerFragment activity;

    public TtsSpeedToggleListener(EpubTTSControllerFragment activity) {
        this.activity = activity;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean checked) {
        EpubTTSControllerFragment fragment = activity;
        // Both conditions must hold: the event is a check, not an uncheck, and the tag differs
        // from the marker string.
        if (checked && !Intrinsics.areEqual(group.getTag(), "EpubTTSControllerFragment.TAG_TRIGGERED_BY_CODE")) {
            EpubTTSControllerViewModel viewModel = fragment.getViewModel();
            ControlPanelBinding binding = fragment.binding;
            Intrinsics.checkNotNull(binding);
            FontSize2 speed;
            // Ids are tested in this order: cancel gives X_07, previous gives X_12, extraButtonA
            // gives X_15, extraButtonB gives X_20, and any other id gives X_10.
            if (checkedId == binding.cancelButton.getId()) {
                speed = FontSize2.X_07;
            } else {
                // Each comparison rereads the binding and null-checks it again, and checkNotNull
                // throws if it has been cleared in between.
                binding = fragment.binding;
                Intrinsics.checkNotNull(binding);
                if (checkedId == binding.previousButton.getId()) {
                    speed = FontSize2.X_12;
                } else {
                    binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    if (checkedId == binding.extraButtonA.getId()) {
                        speed = FontSize2.X_15;
                    } else {
                        binding = fragment.binding;
                        Intrinsics.checkNotNull(binding);
                        speed = checkedId == binding.extraButtonB.getId() ? FontSize2.X_20 : FontSize2.X_10;
                    }
                }
            }
            // Exactly one launch happens per accepted event, in the view model's scope, so the
            // update outlives this callback.
            AppUtils.launchAsync(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    new SetPlaySpeedCoroutine(viewModel, speed, null));
        }
    }
}
