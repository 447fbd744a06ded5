/*
 * Passes the fixed layout settings fragment's toolbar visibility straight to the view model as
 * whether the settings view is active.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_fixed_layout_settings.EpubFixedLayoutSettingsFragment

class FixedLayoutSettingsCallbacks(
    private val activity: Epub3ViewerActivity
) : EpubFixedLayoutSettingsFragment.EpubToolbarListener {
    override fun onToolbarVisibilityChanged(visibility: Boolean) {
        activity.viewModel.setSettingsViewActive(visibility)
    }
}
