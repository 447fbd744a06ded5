/*
 * Maps each boolean straight onto the first button's visibility. False uses GONE rather than
 * INVISIBLE, so the hidden button also gives up its layout space.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows or hides the button that expands the media player.
 */
class PrepareMediaCollector(
    private val activity: Epub3ViewerActivity
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        activity
        .binding
        .firstButton
        .apply {

            visibility = when (value)
            {
                false -> View.GONE
                true -> View.VISIBLE
            }

        }
    }
}
