/*
 * Shows a bottom sheet of text-to-speech controls for the EPUB viewer: a countdown, a language, a
 * play speed and a play/pause button. Collectors started in onViewCreated mirror each field of the
 * view model's state onto a toggle group or the button icon. Another collector handles queued
 * actions, tells the Listener about play changes and dismissals, and removes each handled action
 * from the state. User input goes to handler objects built with this fragment, which are attached
 * in onResume and detached in onPause; both steps need the binding that exists from onCreateView
 * until onDestroyView.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_tts_controller

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import app.ui.HiltFragment
import app.ui.FragmentToggleListener
import app.ui.TtsSpeedToggleListener
import app.ui.ViewerClickListener
import app.ui.ViewerToggleListener
import app.ui.ClickHandler
import app.databinding.ControlPanelBinding
import app.util.TtsCountdown as Countdown
import app.util.TtsPlaySpeed as PlaySpeed
import app.util.TtsLanguage as TTS_Language
import support.util.AppLogger
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import tw.com.dordalor.app.books_ebook_android.R
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_tts_controller.EpubTTSControllerViewModel.State.Action

/**
 * The ui to setup tts play settings.
 */

@AndroidEntryPoint
class EpubTTSControllerFragment :
    HiltFragment() {

    /**
     * Listener interface for enclosing component.
     */
    interface Listener {

        /**
         * Called once for each TogglePlayPause action taken from the state, with that action's
         * flag.
         */
        fun onPlayingChanged(isPlayWhenReady: Boolean)

        /**
         * Called right after the sheet is dismissed in response to a Noop action.
         */
        fun onDismissRequested()
    }

    /**
     * Every call goes through a safe call, so with no listener set, actions are still consumed and
     * removed from the state.
     */
    @JvmField var listener: Listener? = null

    /**
     * Using data binding demands an internal mutable field. Ensure to nullify it at [onDestroyView].
     */
    @JvmField var binding: ControlPanelBinding? = null

    /**
     * Scoped to this fragment, so the state survives configuration changes and all collectors
     * below read the same instance.
     */
    val viewModel by viewModels<EpubTTSControllerViewModel>()

    /**
     * The handlers are created once and reused, so onPause removes the very instances that
     * onResume added.
     */
    private val viewerToggleListener = ViewerToggleListener(
        this, 0
    )

    private val fragmentToggleListener = FragmentToggleListener(
        0, this
    )

    private val speedToggleListener = TtsSpeedToggleListener(
        this
    )

    private val toggleClickListener = ViewerClickListener(
        0, this
    )

    /**
     * Fully qualified because this ClickHandler is a different class from the imported
     * app.ui.ClickHandler used for contentClickHandler.
     */
    private val confirmClickHandler = app.settings.ui.ClickHandler(
        this, 1
    )

    private val contentClickHandler = ClickHandler(
        0, this
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupStyle()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast throws ClassCastException unless the superclass supplies a BottomSheetDialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Opens the sheet fully expanded rather than at its peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ControlPanelBinding.inflate(inflater, container, false)
        // Non-null here because it was assigned on the line before.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no views after they are destroyed; onPause, onResume and
        // the collectors all dereference it with !!, so they must run only while the view exists.
        binding = null
    }

    /**
     * super.onPause() runs inside the binding scope, and the binding is dereferenced before super,
     * so a missing view throws first.
     */
    override fun onPause() = binding!!.run {
        super.onPause()
        confirmButton.setOnClickListener(null)
        toggleButton.setOnClickListener(null)
        contentCard.setOnClickListener(null)
        firstToggleGroup.removeOnButtonCheckedListener(viewerToggleListener)
        secondToggleGroup.removeOnButtonCheckedListener(fragmentToggleListener)
        thirdToggleGroup.removeOnButtonCheckedListener(speedToggleListener)
    }

    /**
     * Every listener added here is removed in onPause, so each resume registers exactly one of
     * each.
     */
    override fun onResume() {
        super.onResume()
        binding!!.run {
            confirmButton.setOnClickListener(confirmClickHandler)
            toggleButton.setOnClickListener(toggleClickListener)
            contentCard.setOnClickListener(contentClickHandler)
            firstToggleGroup.addOnButtonCheckedListener(viewerToggleListener)
            secondToggleGroup.addOnButtonCheckedListener(fragmentToggleListener)
            thirdToggleGroup.addOnButtonCheckedListener(speedToggleListener)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The current state is handed to the view model before super saves the bundle, so it is
        // kept alongside the saved instance.
        viewModel.saveState(
            state = viewModel.state.value
        )
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The collectors are tied to the view lifecycle and run only while it is at least STARTED;
        // they are cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.whenStarted {
                launch {
                    // distinctUntilChanged skips emissions where the action list has not changed,
                    // such as updates to countdown or speed alone.
                    viewModel.state.map {
                        it.actions
                    }.distinctUntilChanged().collect { actions ->
                        actions.iterator().forEach { action ->
                            when (action) {
                                is Action.TogglePlayPause -> {
                                    listener?.onPlayingChanged(
                                        isPlayWhenReady = action.isPlayWhenReady
                                    )
                                }

                                // The sheet is dismissed on the main thread before the listener is
                                // told, so the enclosing component reacts to a closed sheet.
                                Action.Noop -> {
                                    withContext(Dispatchers.Main) {
                                        dismiss()
                                    }
                                    listener?.onDismissRequested()
                                }

                                Action.Stop -> {
                                    withContext(Dispatchers.Main) {
                                        try {
                                            // Opens the Play Store page of the Google
                                            // text-to-speech package; setPackage limits the intent
                                            // to the Play Store app.
                                            startActivity(
                                                Intent(
                                                    Intent.ACTION_VIEW,
                                                    Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.tts")
                                                ).apply {
                                                    setPackage("com.android.vending")
                                                }
                                            )
                                        } catch (e: ActivityNotFoundException) {
                                            // If no Play Store activity can handle the intent, the
                                            // failure is only logged and the action is still
                                            // removed below.
                                            AppLogger.log(requireContext(), e.message)
                                        }
                                    }
                                }

                                else -> Unit
                            }
                            // Removing each action once it has been handled, atomically through
                            // update, keeps a later state emission from repeating it; this runs
                            // for every branch, including the else branch.
                            viewModel.stateFlow.update {
                                it.copy(actions = it.actions - action)
                            }
                        }
                    }
                }
                launch(Dispatchers.Main) {
                    viewModel.state.map {
                        it.epubTTSCountdown
                    }.distinctUntilChanged().collect { countdown ->
                        binding!!.apply {
                            firstToggleGroup.apply {
                                // The tag is non-null only while check runs, so a change made from
                                // state can be told apart from one made by the user; clearing it
                                // afterwards leaves later taps with a null tag.
                                tag = TAG_TRIGGERED_BY_CODE
                                check(
                                    when (countdown) {
                                        // MIN_15, MIN_30 and MIN_60 map to the first three
                                        // buttons; any other value, including any value with no
                                        // timer, checks the fourth.
                                        Countdown.MIN_15 -> primaryButton
                                        Countdown.MIN_30 -> secondaryButton
                                        Countdown.MIN_60 -> tertiaryButton
                                        else -> quaternaryButton
                                    }.id
                                )
                                tag = null
                            }
                        }
                    }
                }
                launch(Dispatchers.Main) {
                    viewModel.state.map {
                        it.epubTTSLanguage
                    }.distinctUntilChanged().collect { language ->
                        binding!!.apply {
                            secondToggleGroup.apply {
                                tag = TAG_TRIGGERED_BY_CODE
                                // Any language other than CANTONESE and TRADITIONAL_CHINESE selects the third
                                // button.
                                check(
                                    when (language) {
                                        // For example, CANTONESE checks quinaryButton, and a
                                        // language such as English falls through to
                                        // septenaryButton.
                                        TTS_Language.CANTONESE -> quinaryButton
                                        TTS_Language.TRADITIONAL_CHINESE -> senaryButton
                                        else -> septenaryButton
                                    }.id
                                )
                                tag = null
                            }
                        }
                    }
                }
                launch(Dispatchers.Main) {
                    viewModel.state.map {
                        it.epubTTSPlaySpeed
                    }.distinctUntilChanged().collect { playSpeed ->
                        binding!!.apply {
                            thirdToggleGroup.apply {
                                tag = TAG_TRIGGERED_BY_CODE
                                check(
                                    when (playSpeed) {
                                        // Speeds 0.7, 1.2, 1.5 and 2.0 each have their own button;
                                        // any other speed, such as the normal rate, checks
                                        // nextButton.
                                        PlaySpeed.x07 -> cancelButton
                                        PlaySpeed.x12 -> previousButton
                                        PlaySpeed.x15 -> extraButtonA
                                        PlaySpeed.x20 -> extraButtonB
                                        else -> nextButton
                                    }.id
                                )
                                tag = null
                            }
                        }
                    }
                }
                launch(Dispatchers.Main) {
                    viewModel.state.map {
                        it.isPlayWhenReady
                    }.distinctUntilChanged().collect { isPlayWhenReady ->
                        binding!!.apply {
                            confirmButton.apply {
                                // The icon shows the next action: pause while playback is wanted,
                                // play otherwise.
                                icon = ContextCompat.getDrawable(
                                    requireContext(),
                                    if (isPlayWhenReady) {
                                        R.drawable.ic_outline_pause_24
                                    } else {
                                        R.drawable.ic_outline_play_arrow_24
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shared through the companion so other classes can compare a group's tag against the same
     * constant.
     */
    companion object {
        /**
         * Tag set on a toggle group while its checked button is changed from code.
         */
        const val TAG_TRIGGERED_BY_CODE = "EpubTTSControllerFragment.TAG_TRIGGERED_BY_CODE"
    }
}
