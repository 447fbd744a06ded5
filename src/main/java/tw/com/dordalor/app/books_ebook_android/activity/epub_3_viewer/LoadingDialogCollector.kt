/*
 * Shows or dismisses a LoadingDialogFragment that is kept under a fixed tag in the activity's
 * fragment manager. On true, it looks up that tag first and builds and shows a dialog carrying the
 * loading_by_reading_media message only if none is found. On false, it dismisses whichever dialog
 * holds the tag, and does nothing if there is none.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.flow.FlowCollector
import app.loading.dialog.LoadingDialogFragment
import tw.com.dordalor.app.books_ebook_android.R
import tw.com.dordalor.app.books_ebook_android.model.StandardLoadingDialogConfigVO

internal class LoadingDialogCollector(
    private val activity: Epub3ViewerActivity,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            "Epub3ViewerActivity.TAG_PREPARE_MEDIA_LOADING"
                .run(activity.supportFragmentManager::findFragmentByTag)
                .run { this as LoadingDialogFragment? }
                .run {
                    // The dialog is already showing
                    if (this != null) {
                        // Returning here keeps a repeated true from stacking a second dialog; the
                        // check works only because the same tag string is passed to show below.
                        return
                    }

                    StandardLoadingDialogConfigVO(
                        R.string.loading_by_reading_media.run(activity::getString),
                        true,
                    )
                        .run(LoadingDialogFragment::newInstance)
                        .show(activity.supportFragmentManager, "Epub3ViewerActivity.TAG_PREPARE_MEDIA_LOADING")
                }
        } else {
            "Epub3ViewerActivity.TAG_PREPARE_MEDIA_LOADING"
                .run(activity.supportFragmentManager::findFragmentByTag)
                .run { this as LoadingDialogFragment? }
                ?.dismiss()
        }
    }
}
