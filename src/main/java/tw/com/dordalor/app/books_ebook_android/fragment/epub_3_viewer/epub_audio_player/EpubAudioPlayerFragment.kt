/*
 * Shows a player view with a card of controls and turns the view model's pending actions into
 * calls on a host listener. The host assigns player and listener, and onViewCreated attaches the
 * player to the view. While the view is started, each new actions list is dispatched: NoOp
 * dismisses, SetIsActive forwards its flag, Reset calls onClose, and the handled action is then
 * removed from state. onResume and onPause attach or clear the click handlers and set the view
 * model active or inactive, so activity follows the resumed state.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_audio_player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import app.hilt.fragment.HiltBaseFragment
import com.google.android.exoplayer2.Player
import app.databinding.CardLayoutBinding
import app.databinding.PlayerBaseBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import tw.com.dordalor.app.books_ebook_android.R
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_audio_player.EpubAudioPlayerViewModel.AudioState

class EpubAudioPlayerFragment : HiltBaseFragment() {

    /**
     * Set by the host; while it is null, dispatched actions reach no callback.
     */
    var listener: PlaybackListener? = null

    @JvmField
    internal var binding: PlayerBaseBinding? = null
    private var contentBinding: CardLayoutBinding? = null

    /**
     * Must be assigned before onViewCreated to be shown; the fragment only attaches and detaches
     * it.
     */
    var player: Player? = null

    interface PlaybackListener {
        fun onClose()
        fun onPlayingChanged(isPlaying: Boolean)
    }

    val viewModel: EpubAudioPlayerViewModel by viewModels()

    override fun getTheme() = R.style.Theme_EpubAudioPlayer

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PlayerBaseBinding.inflate(inflater, container, false)
        // The card is looked up by id inside the player view's layout, so that layout must contain
        // custom_view.
        contentBinding = CardLayoutBinding.bind(binding!!.playerView.findViewById(R.id.custom_view))
        return binding!!.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.playerView.player = player

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.whenStarted {
                launch {
                    // distinctUntilChanged skips an equal list emitted again, so the same actions
                    // are not dispatched twice.
                    viewModel.stateLiveData.map { it.actions }.distinctUntilChanged().collect { actions ->
                        actions.forEach { action ->
                            when (action) {
                                AudioState.AudioAction.NoOp.INSTANCE -> {
                                    // Runs dismiss on the main thread whatever dispatcher the
                                    // collector resumed on.
                                    withContext(Dispatchers.Main) {
                                        dismiss()
                                    }
                                }

                                is AudioState.AudioAction.SetIsActive -> {
                                    listener?.onPlayingChanged(action.isActive)
                                }

                                AudioState.AudioAction.Reset.INSTANCE -> {
                                    listener?.onClose()
                                }
                            }
                            // drop the handled action from the pending list
                            viewModel.state.update {
                                AudioState(
                                    it.actions - action
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    private val playClickListener = View.OnClickListener {
        viewModel.setIsActive(true)
    }

    private val stopClickListener = View.OnClickListener {
        viewModel.setIsActive(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the player so it keeps no reference to the view being destroyed.
        binding!!.playerView.player = null
        binding = null
        contentBinding = null
    }

    override fun onPause() {
        super.onPause()
        // Clears the handlers first, so a tap while paused cannot set the view model active again.
        contentBinding!!.actionButton.setOnClickListener(null)
        contentBinding!!.cardView.setOnClickListener(null)
        viewModel.setIsActive(false)
    }

    override fun onResume() {
        super.onResume()
        // The action button sets active and the card sets inactive.
        contentBinding!!.actionButton.setOnClickListener(playClickListener)
        contentBinding!!.cardView.setOnClickListener(stopClickListener)
        viewModel.setIsActive(true) // resume
    }

    override fun getBottomViews(drawSystemBars: Boolean): List<View> {
        return listOf(contentBinding!!.layoutRoot)
    }
}
