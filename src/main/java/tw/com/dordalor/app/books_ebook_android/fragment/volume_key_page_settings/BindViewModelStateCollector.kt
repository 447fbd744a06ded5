/*
 * Binds the volume-key page settings fragment to its view model while the fragment's view is
 * started. It is a suspend function object, so the fragment can launch it as a coroutine block.
 * Two collectors run side by side: one handles state actions, and the other maps items into view
 * items for the fragment's adapter.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.volume_key_page_settings

import androidx.lifecycle.whenStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import tw.com.dordalor.app.books_ebook_android.R
import tw.com.dordalor.app.books_ebook_android.fragment.volume_key_page_settings.VolumeKeyPageSettingsViewModel.State.Action.NoOp
import app.settings.ui.VolumeKeyPageSettingsFragment
import app.settings.ui.SettingKind as VolumeKeyPageSettingsType
import ui.toVolumeKeyPageSettingsViewItem

class BindViewModelStateCollector(private val fragment: VolumeKeyPageSettingsFragment) : suspend (CoroutineScope) -> Unit {
    /** The form in which the fragment launches it: the block of a coroutine of its view. */
    constructor(fragment: VolumeKeyPageSettingsFragment, completion: Continuation<*>?) : this(fragment)

    /**
     * The passed scope is unused; the work runs in the scope that whenStarted provides.
     */
    override suspend fun invoke(scope: CoroutineScope) = bindViewModelState()

    suspend fun bindViewModelState() {
        // whenStarted runs the block only while the view lifecycle is at least STARTED and cancels
        // it when the view is destroyed.
        fragment.viewLifecycleOwner.whenStarted {
            launch {
                // distinctUntilChanged skips states whose action list equals the previous one, and
                // collectLatest restarts the loop if a newer list arrives.
                fragment.viewModel.state
                    .map { it.actions }
                    .distinctUntilChanged()
                    .collectLatest { actions ->
                        // Each pending action is handled once, then removed from the state
                        actions.forEach { action ->
                            if (action == NoOp.INSTANCE) {
                                fragment.dismiss()
                            }
                            // Every action is acknowledged, including NoOp after dismiss.
                            fragment.viewModel.ackAction(action)
                        }
                    }
            }

            launch {
                fragment.viewModel.items
                        .asSharedFlow()
                        .distinctUntilChanged()
                        .collectLatest {
                            // Throws if the adapter is not yet assigned when the first item list
                            // arrives.
                            val adapter = fragment.adapter!!
                            val items =
                                it.map { item ->
                                    when (item.type) {
                                        // requireContext throws if the fragment is detached.
                                        VolumeKeyPageSettingsType.PAGE_TURNING -> item.toVolumeKeyPageSettingsViewItem(
                                                fragment.requireContext().getString(R.string.volume_key_page))
                                    }
                                }
                            // Replaces the adapter's list with the mapped items.
                            adapter.submitList(items)
                        }
            }
        }
    }
}
