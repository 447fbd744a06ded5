/*
 * Starts the viewer's startup work as separate child coroutines of the receiver scope. These cover
 * page, tip and page-list loading, fragment and instruction setup, media, content and
 * loading-dialog tasks, and collectors of the view model state. Each collector maps the state to
 * one flag and drops repeats, so its side effect runs only when that flag flips. Each block gets
 * its own launch so that a long load or an ongoing collection does not hold up the others.
 * Cancelling the scope stops them all.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import android.view.View
import androidx.fragment.app.commit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.update
import tw.com.dordalor.app.books_ebook_android.R
import kotlinx.coroutines.flow.distinctUntilChanged

fun CoroutineScope.ViewerStartCoroutine(activity: Epub3ViewerActivity) {

    launch { PagesLoader(activity).load() }
    // The launched coroutine's own scope is passed in, so work started from it is cancelled with
    // this block.
    launch { activity.loadEpub3ViewerFragments(this) }
    launch { activity.loadEpub3ViewerInstructions() }

    launch {
        PrepareMediaTask(activity)
    }

    launch {
        ContentFragmentTask(activity)
    }

    launch {
        LoadingDialogTask(activity)
    }

    launch {
        // Delegating to the activity property means the activity's viewModel getter is read on
        // each access.
        val viewModel by activity::viewModel
        viewModel.state
            .map { state: Epub3ViewerActivityViewModel.State -> state.isSplashVisible }
            .distinctUntilChanged()
            .collect(SplashFragmentCollector(activity))
    }



    /**
     * OSD, Toolbar Visible handler.
     */
    launch {
        val viewModel by activity::viewModel
        viewModel.state
            .map { state: Epub3ViewerActivityViewModel.State -> state.isToolbarVisible }
            .distinctUntilChanged()
            .collect { isControllerVisible: Boolean ->

                val fragmentManager = activity.supportFragmentManager

                val epub3Controller = activity.controllerFragment

                // One transaction shows or hides the controller and toolbar together, so both
                // change visibility in the same commit.
                fragmentManager.commit {

                    // Custom animations apply to the operations added after them in the
                    // transaction, so the controller slides from the top.
                    setCustomAnimations(
                        R.anim.slide_in_top,
                        R.anim.slide_out_top
                    )

                    if (isControllerVisible) {
                        show(epub3Controller)
                    }
                    else {
                        hide(epub3Controller)
                    }


                    // Replacing the animations here makes only the toolbar operation slide from
                    // the bottom.
                    setCustomAnimations(
                        R.anim.slide_in_bottom,
                        R.anim.slide_out_bottom
                    )


                    val toolbar = activity.toolbarFragment
                    if (isControllerVisible) {
                        show(toolbar)
                    }
                    else {
                        hide(toolbar)
                    }
                }
            }
    }

    /**
     * Tts, Visible handler
     */
    launch {
        val viewModel by activity::viewModel
        val binding by activity::binding
        viewModel.state
            .map { state: Epub3ViewerActivityViewModel.State -> state.isTTSActive }
            .distinctUntilChanged()
            .collect { isTtsVisible: Boolean ->
                binding.cardView.visibility = if (isTtsVisible) View.VISIBLE else View.GONE

                // Controller
                val epub3Controller = activity.controllerFragment
                // The TTS flag is copied into the controller fragment's own view-model state,
                // leaving that state's other fields unchanged.
                epub3Controller.viewModel.state.update { it.copy(isTTSActive = isTtsVisible) }
            }
    }

    launch {
        TipsLoader(activity).load()
    }

    launch {
        PageListLoader(activity).load()
    }

    // The page, position and tips flows are each collected in their own coroutine.
    launch {
        activity.collectPageFlow()
    }

    launch {
        activity.collectPositionFlow()
    }

    launch {
        activity.collectTipsFlow()
    }

    launch {
        activity.loadEpub3ViewerState()
    }


}
