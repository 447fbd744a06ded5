/*
 * Shows or hides the activity's pageDirectionTipsFragment in one fragment transaction for each
 * emitted flag, where true shows and false hides, then commits that transaction.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.flow.FlowCollector

internal class ContentFragmentCollector(
    private val activity: Epub3ViewerActivity,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity
            .supportFragmentManager
            .beginTransaction()
            .apply {
                if (value) {
                    show(activity.pageDirectionTipsFragment)
                } else {
                    hide(activity.pageDirectionTipsFragment)
                }
            }
            .commit()
    }
}
