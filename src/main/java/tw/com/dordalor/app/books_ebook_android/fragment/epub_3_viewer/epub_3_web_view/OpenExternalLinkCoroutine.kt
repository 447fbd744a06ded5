/*
 * Opens the URL carried by an OpenUrl action in an external app through an ACTION_VIEW intent
 * started from the fragment. invoke builds a fresh instance with create and then runs
 * invokeSuspend at once. The map extension skips create and calls invokeSuspend directly. Either
 * way the work finishes in one step and returns Unit. If no app can handle the link, the
 * ActivityNotFoundException message is logged instead of being thrown.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import support.util.AppLogger

/**
 * 開啟外部連結。
 *
 * @param[fragment] 要執行的 Fragment
 * @param[link] UI 狀態
 */
class OpenExternalLinkCoroutine(
    val fragment: Epub3WebViewFragment,
    link: Epub3WebViewViewModel.State.Action.OpenUrl,
    completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Stored as the general Action type, so create and invokeSuspend cast it back to OpenUrl; the
     * constructor accepts only OpenUrl, so that cast holds.
     */
    val link: Epub3WebViewViewModel.State.Action = link

    fun create(value: Any?, completion: Continuation<*>?): Any {
        // value is ignored; the copy keeps the same fragment and link.
        return OpenExternalLinkCoroutine(fragment, link as Epub3WebViewViewModel.State.Action.OpenUrl, completion)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as OpenExternalLinkCoroutine).invokeSuspend(Result.success(Unit))
    }

    fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows a failed result; invoke and map both pass success(Unit), so nothing is thrown
        // on those paths.
        result.getOrThrow()

        val url = (link as Epub3WebViewViewModel.State.Action.OpenUrl).url
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            fragment.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            AppLogger.log(fragment.requireContext(), e.message)
        }

        return Unit
    }
}

/** Runs the action's step in the fragment (ActionCollector's branch for it). */
fun Epub3WebViewViewModel.State.Action.OpenUrl.map(fragment: Epub3WebViewFragment): Any? =
    OpenExternalLinkCoroutine(fragment, this, null).invokeSuspend(Result.success(Unit))
