/*
 * Adds or removes a SplashFragment under a fixed tag, using one committed transaction for each
 * emitted flag. True adds a new instance to the container with binding.fragmentSeven's id. False
 * looks up the tag and removes that fragment, or commits an empty transaction if none is found.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import kotlinx.coroutines.flow.FlowCollector
import app.splash.SplashFragment

internal class SplashFragmentCollector(
    private val activity: Epub3ViewerActivity,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity
            .supportFragmentManager
            .beginTransaction()
            .apply {
                // In the false branch, this::remove is bound to the transaction received from
                // apply, and the found fragment is passed to it.
                if (value) {
                    add(activity.binding.fragmentSeven.id, SplashFragment(), "Epub3ViewerActivity.TAG_EPUB_SPLASH")
                } else {
                    "Epub3ViewerActivity.TAG_EPUB_SPLASH"
                        .run(activity.supportFragmentManager::findFragmentByTag)
                        .run { this as SplashFragment? }
                        ?.run(this::remove)
                }
            }
            .commit()
    }
}
