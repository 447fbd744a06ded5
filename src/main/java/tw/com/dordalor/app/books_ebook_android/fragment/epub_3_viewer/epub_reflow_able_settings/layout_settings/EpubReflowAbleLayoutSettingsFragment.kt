/*
 * Shows a panel of buttons and two toggle groups for reflowable EPUB layout settings, and keeps
 * them in step with the view model's state. onCreateView inflates the binding. onResume and
 * onPause attach and detach the click and checked listeners. onViewCreated starts one collector
 * per state field while the view is at least started. Those collectors check the matching toggle
 * button, enable or disable buttons, and hand each pending action back to the view model after
 * handling it. The binding is shared by all of these steps and exists only between onCreateView
 * and onDestroyView, so each use asserts that it is non-null.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.layout_settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.databinding.ButtonPanelBinding
import app.dispatch.ClickActionListener
import app.dispatch.EpubClickHandler
import app.dispatch.MultiActionClickListener
import app.dispatch.ToolbarClickHandler
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.util.ColorOption
import app.util.FontOption
import app.epub.reflow.ColorToggleListener
import app.epub.reflow.FontToggleListener
import app.epub.reflow.InjectableFragment
import search.SearchClickListener
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.layout_settings.EpubReflowAbleLayoutSettingsViewModel.ViewState
import support.util.AppLogger

internal class LayoutSettingsFragment : InjectableFragment() {

    /**
     * Obtained through viewModels(), so it is scoped to this fragment and one instance is read by
     * every collector below.
     */
    val viewModel: EpubReflowAbleLayoutSettingsViewModel by viewModels()
    /**
     * Set in onCreateView and cleared in onDestroyView; any binding!! below throws if it runs
     * outside that window.
     */
    @JvmField var binding: ButtonPanelBinding? = null

    /**
     * The listeners are held in fields so that onPause can remove the same instances that onResume
     * added.
     */
    private val colorToggleListener = ColorToggleListener(this)
    private val epubClickHandler = EpubClickHandler(5, this)
    private val fontToggleListener = FontToggleListener(this)
    private val toolbarClickHandler = ToolbarClickHandler(7, this)
    private val clickActionListener = ClickActionListener(8, this)
    private val multiActionClickListener = MultiActionClickListener(8, this)
    private val searchClickListener = SearchClickListener(8, this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ButtonPanelBinding
        .inflate(inflater, container, false).run {
            // Stored before root is returned, so onViewCreated, onResume and the collectors can
            // reach the views.
            binding = this
            root
        }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference once the view is destroyed keeps the fragment from holding the
        // old view hierarchy.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Detaching while paused means button taps and checked changes reach the handlers only
        // while the fragment is resumed.
        binding!!.let {
            it.epubButton.setOnClickListener(null)
            it.toolbarButton.setOnClickListener(null)
            it.actionButton.setOnClickListener(null)
            it.colorToggleGroup.removeOnButtonCheckedListener(colorToggleListener)
            it.fontToggleGroup.removeOnButtonCheckedListener(fontToggleListener)
            it.multiActionButton.setOnClickListener(null)
            it.searchButton.setOnClickListener(null)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reattaches the same instances on every resume; without the matching removal in onPause,
        // the toggle listeners would be added again on each resume.
        binding!!.let {
            it.epubButton.setOnClickListener(epubClickHandler)
            it.toolbarButton.setOnClickListener(toolbarClickHandler)
            it.actionButton.setOnClickListener(clickActionListener)
            it.colorToggleGroup.addOnButtonCheckedListener(colorToggleListener)
            it.fontToggleGroup.addOnButtonCheckedListener(fontToggleListener)
            it.multiActionButton.setOnClickListener(multiActionClickListener)
            it.searchButton.setOnClickListener(searchClickListener)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection is tied to the view lifecycle. repeatOnLifecycle cancels every child
        // coroutine when the view drops below STARTED and launches them again on the next start.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { // action
                    // Reacts only when the action list differs from the last list this collector
                    // received.
                    viewModel.state.map {
                        it.actions
                    }.distinctUntilChanged().collect { actions ->
                        for (a in actions) {
                            // A NoAction entry opens the system display settings screen; any other
                            // entry is only consumed.
                            if (a == ViewState.ViewAction.NoAction) {
                                try {
                                    startActivity(
                                        Intent(Settings.ACTION_DISPLAY_SETTINGS)
                                    )
                                } catch (e: ActivityNotFoundException) {
                                    // If no activity handles the intent, the error is logged and
                                    // the loop goes on, so the action is still consumed.
                                    AppLogger.logError(requireContext(), e.message)
                                }
                            }
                            // every delivered action is removed from the state
                            viewModel.consumeAction(a)
                        }
                    }
                }
                launch { // color option
                    viewModel.state.map {
                        it.colorOption
                    }.distinctUntilChanged().collect { o ->
                        binding!!.let {
                            val group = it.colorToggleGroup
                            // The tag is set only for the duration of the check call and is reset
                            // to null right after it. Code that reads the tag during that call can
                            // therefore tell that the change came from state rather than from a
                            // tap.
                            group.tag = TAG_TRIGGERED_BY_CODE
                            // For example, BROWN checks colorButtonB, while any value not listed
                            // checks colorButtonDefault.
                            group.check(
                                when (o) {
                                    ColorOption.BLACK -> it.colorButtonA.id
                                    ColorOption.BROWN -> it.colorButtonB.id
                                    ColorOption.GREY -> it.colorButtonC.id
                                    else -> it.colorButtonDefault.id
                                }
                            )
                            group.tag = null
                        }
                    }
                }
                launch { // font option
                    viewModel.state.map {
                        it.fontOption
                    }.distinctUntilChanged().collect { o ->
                        binding!!.let {
                            val group = it.fontToggleGroup
                            // Same tag bracket as the color group: HEI, KAI and MING check buttons
                            // A, B and C, and anything else checks the default button.
                            group.tag = TAG_TRIGGERED_BY_CODE
                            group.check(
                                when (o) {
                                    FontOption.HEI -> it.fontButtonA.id
                                    FontOption.KAI -> it.fontButtonB.id
                                    FontOption.MING -> it.fontButtonC.id
                                    else -> it.fontButtonDefault.id
                                }
                            )
                            group.tag = null
                        }
                    }
                }
                launch { // toolbar button
                    viewModel.state.map {
                        it.toolbarDisabled
                    }.distinctUntilChanged().collect {
                        // The state holds a disabled flag, so it is inverted: toolbarDisabled true
                        // makes isEnabled false.
                        binding!!.toolbarButton.run { isEnabled = !it }
                    }
                }
                // Each of the remaining collectors applies the same inversion to its own button.
                launch { // epub button
                    viewModel.state.map {
                        it.epubDisabled
                    }.distinctUntilChanged().collect {
                        binding!!.epubButton.run { isEnabled = !it }
                    }
                }
                launch { // multiActionButton
                    viewModel.state.map {
                        it.multiActionDisabled
                    }.distinctUntilChanged().collect {
                        binding!!.multiActionButton.run { isEnabled = !it }
                    }
                }
                launch { // searchButton
                    viewModel.state.map {
                        it.searchDisabled
                    }.distinctUntilChanged().collect {
                        binding!!.searchButton.run { isEnabled = !it }
                    }
                }
            }
        }
    }

    internal companion object {
        /**
         * Placed in a toggle group's tag only while onViewCreated checks a button from code.
         */
        internal const val TAG_TRIGGERED_BY_CODE = "ReflowAbleSettingsLayoutFragment.TAG_TRIGGERED_BY_CODE"
    }
}
