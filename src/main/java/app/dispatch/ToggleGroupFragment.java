/*
 * Shows reader playback settings from the parent EpubViewerFragment's ReaderSettingsViewModel
 * through a data-bound controls layout. onViewCreated fetches and restores the settings, binds
 * them and watches the playing state. Each onResume checks, in each toggle group, the button that
 * matches the stored mode value, and ToggleIconObserver swaps the play state icon.
 */
package app.dispatch;

import tw.com.dordalor.app.books_ebook_android.R;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.databinding.ViewerControlsBinding;
import viewer.ReaderSettingsViewModel;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;

public class ToggleGroupFragment extends Fragment {
    public ViewerControlsBinding binding;
    public ReaderSettingsViewModel viewModel;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The binding must exist before onViewCreated and onResume, since both use it.
        ViewerControlsBinding viewerControlsBinding = (ViewerControlsBinding) DataBindingUtil.inflate(layoutInflater, R.layout.viewer_popup_tts_setting, viewGroup, false);
        this.binding = viewerControlsBinding;
        return viewerControlsBinding.getRoot();
    }

    // Checks the toggle buttons that match the current settings.
    @Override
    public final void onResume() {
        super.onResume();
        // speedMode 0 to 4 check zoomInButton, zoomOutButton, rotateLeftButton, rotateRightButton
        // and resetButton, in that order. Any other value leaves the group's current check.
        int speedMode = this.viewModel.speedMode.get();
        if (speedMode != 0) {
            if (speedMode != 1) {
                if (speedMode != 2) {
                    if (speedMode != 3) {
                        if (speedMode == 4) {
                            this.binding.pageToggleGroup.check(this.binding.resetButton.getId());
                        }
                    } else {
                        this.binding.pageToggleGroup.check(this.binding.rotateRightButton.getId());
                    }
                } else {
                    this.binding.pageToggleGroup.check(this.binding.rotateLeftButton.getId());
                }
            } else {
                this.binding.pageToggleGroup.check(this.binding.zoomOutButton.getId());
            }
        } else {
            this.binding.pageToggleGroup.check(this.binding.zoomInButton.getId());
        }
        // timerMode maps in reverse button order: 0 checks lastPageButton, 1 previousPageButton, 2
        // nextPageButton and 3 firstPageButton. Other values change nothing.
        int timerMode = this.viewModel.timerMode.get();
        if (timerMode != 0) {
            if (timerMode != 1) {
                if (timerMode != 2) {
                    if (timerMode == 3) {
                        this.binding.modeToggleGroup.check(this.binding.firstPageButton.getId());
                    }
                } else {
                    this.binding.modeToggleGroup.check(this.binding.nextPageButton.getId());
                }
            } else {
                this.binding.modeToggleGroup.check(this.binding.previousPageButton.getId());
            }
        } else {
            this.binding.modeToggleGroup.check(this.binding.lastPageButton.getId());
        }
        // languageMode 0 checks pauseButton and 1 checks playButton. Any other value returns
        // without touching fitToggleGroup.
        int languageMode = this.viewModel.languageMode.get();
        if (languageMode != 0) {
            if (languageMode == 1) {
                this.binding.fitToggleGroup.check(this.binding.playButton.getId());
                return;
            }
            return;
        }
        this.binding.fitToggleGroup.check(this.binding.pauseButton.getId());
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // The cast requires the parent to be an EpubViewerFragment. Settings are restored before
        // binding, so the first bound values are the restored ones.
        ReaderSettingsViewModel reader = ((EpubViewerFragment) getParentFragment()).getReader();
        this.viewModel = reader;
        reader.restoreSettings();
        this.binding.setViewModel(this.viewModel);
        this.binding.setLifecycleOwner(this);
        // Observing with the view lifecycle owner drops the observer when the view is destroyed,
        // so a recreated view does not collect duplicate observers.
        this.viewModel.playingLive.observe(getViewLifecycleOwner(), new ToggleIconObserver(this));
    }

}
