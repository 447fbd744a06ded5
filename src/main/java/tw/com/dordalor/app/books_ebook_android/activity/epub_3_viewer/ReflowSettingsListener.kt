/*
 * Passes each change of the reflowable-settings toggle straight to the view model's
 * setSettingsViewActive, and touches no other state here.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.ReflowableSettingsFragment

class ReflowSettingsListener(
    private val activity: Epub3ViewerActivity
) : ReflowableSettingsFragment.Listener {

    override fun onReflowSettingChanged(enabled: Boolean) {
        activity.viewModel.setSettingsViewActive(enabled)
    }
}
