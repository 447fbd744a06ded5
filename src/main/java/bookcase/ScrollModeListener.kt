package bookcase

import app.notes.model.Orientation
import com.google.android.material.button.MaterialButtonToggleGroup
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.read_mode_settings.EpubReflowAbleReadModeSettingsFragment

/**
 * The screen orientation group of the reflowable read mode settings: the checked button's
 * orientation goes to the view model (tight: portrait, wide: landscape, default: the book's own).
 * Checks made while the group is tagged as triggered by code (restoring the state) save nothing.
 */
class ScrollModeListener(
    val kind: Int,
    val fragment: EpubReflowAbleReadModeSettingsFragment,
) : MaterialButtonToggleGroup.OnButtonCheckedListener {

    override fun onButtonChecked(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        if (!isChecked || group.tag == "ReflowAbleSettingsReadModeFragment.TAG_TRIGGERED_BY_CODE") {
            return
        }
        val binding = fragment.binding!!
        val orientation = when (checkedId) {
            binding.lineSpacingTightButton.id -> Orientation.PORTRAIT
            binding.lineSpacingWideButton.id -> Orientation.LANDSCAPE
            else -> Orientation.DEFAULT
        }
        fragment.viewModel.setScreenOrientation(orientation)
    }
}
