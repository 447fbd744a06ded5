/*
 * Asks the user, through a dialog, whether to open the URL carried by a PromptToOpenUrl action.
 * invokeSuspend first dismisses any dialog already shown under the prompt tag. It then builds a
 * TextDialogVO with a cancel action and an open action, each identified by a string name, and puts
 * the URL in the open action's Bundle. Finally it shows the new dialog under the same tag. Opening
 * the link is left to whatever handles the open action's name, since this code only shows the
 * dialog. invoke and map run this single step in the same way as OpenExternalLinkCoroutine.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view

import android.os.Bundle
import app.dialog.TextDialogFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import tw.com.dordalor.app.books_ebook_android.R
import tw.com.dordalor.app.books_ebook_android.model.ActionVO
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO

/**
 * 跳出對話框，問使用者是否要開啟外部連結。
 *
 * @param[fragment] 要執行的 Fragment
 * @param[link] UI 狀態
 */
class PromptOpenExternalLinkCoroutine(
    val fragment: Epub3WebViewFragment,
    link: Epub3WebViewViewModel.State.Action.PromptToOpenUrl,
    completion: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Kept as the general Action type and cast back to PromptToOpenUrl where used; the constructor
     * accepts only that subtype.
     */
    val link: Epub3WebViewViewModel.State.Action = link

    fun create(value: Any?, completion: Continuation<*>?): Any {
        return PromptOpenExternalLinkCoroutine(fragment, link as Epub3WebViewViewModel.State.Action.PromptToOpenUrl, completion)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as PromptOpenExternalLinkCoroutine).invokeSuspend(Result.success(Unit))
    }

    fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()

        // 先把舊的關閉掉
        val existDialog = fragment.childFragmentManager.findFragmentByTag("Epub3WebViewFragment.TAG_PROMPT_TO_OPEN_EXTERNAL_LINK") as TextDialogFragment?
        existDialog?.dismiss()

        // The first ActionVO is the cancel choice and the second is the open choice; the booleans
        // and the null are passed through positionally and are not read here.
        val dialogVO = TextDialogVO(
            true,
            null,
            ActionVO(
                "Epub3WebViewFragment.ACTION_CANCEL", null, null, null
            ),
            ActionVO(
                "Epub3WebViewFragment.ACTION_OPEN_EXTERNAL_LINK", null, null,
                Bundle().apply {
                    // The handler of the open action reads the URL back from this Bundle under
                    // this key name.
                    putString("Epub3WebViewFragment.KEY_URL", (link as Epub3WebViewViewModel.State.Action.PromptToOpenUrl).url)
                }
            ),
            fragment.getString(R.string.ebook_ui_notice),
            true
        )
        val dialog = TextDialogFragment.newInstance(dialogVO)
        // The tag must match the one searched above, so the next prompt finds and dismisses this
        // dialog instead of stacking a second one on top of it.
        dialog.show(fragment.childFragmentManager, "Epub3WebViewFragment.TAG_PROMPT_TO_OPEN_EXTERNAL_LINK")

        return Unit
    }
}

/** Runs the action's step in the fragment (ActionCollector's branch for it). */
fun Epub3WebViewViewModel.State.Action.PromptToOpenUrl.map(fragment: Epub3WebViewFragment): Any? =
    PromptOpenExternalLinkCoroutine(fragment, this, null).invokeSuspend(Result.success(Unit))
