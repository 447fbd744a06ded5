/*
 * Shows a video player supplied by the host inside a full-screen transparent themed player view,
 * and passes view-model events back to the host. The host sets player and listener, then
 * onCreateView inflates the layout and finds the control card and artwork inside it. onViewCreated
 * attaches the player and starts two collectors on the view-model state: one dispatches queued
 * actions and then removes them, the other shows the book cover file as default artwork. onResume
 * and onPause attach and clear the click handlers and report to the view model whether the view is
 * active.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_video_player

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.whenStarted
import app.cms.CmsUtils
import app.databinding.BaseCardBinding
import app.databinding.PlayerBinding
import app.listeners.ControllerHidingPlayer
import app.listeners.HiltBaseFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tw.com.dordalor.app.books_ebook_android.R
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_video_player.EpubVideoPlayerViewModel.State.Action

@AndroidEntryPoint
internal class EpubVideoPlayerFragment : HiltBaseFragment() {

    override fun getTheme(): Int =
        R.style.Theme_Base_FullScreenTransparent

    /**
     * Host callbacks: onActiveChanged relays Action.SetIsViewActive, and onStop is sent on
     * Action.Stop or on a tap of the action button.
     */
    interface ControlsListener {
        fun onActiveChanged(isActive: Boolean)
        fun onStop()
    }

    @JvmField
    var listener: ControlsListener? = null

    /**
     * Read only in onViewCreated, so it must be set before the view is created; null leaves the
     * view without a player.
     */
    @JvmField
    var player: ControllerHidingPlayer? = null

    @JvmField
    var binding: PlayerBinding? = null

    @JvmField
    var controlViewBinding: BaseCardBinding? = null

    @JvmField
    var artworkView: FrameLayout? = null

    private val viewModel: EpubVideoPlayerViewModel by viewModels()
    /** The view model, under the names the Java click hubs read it by. */
    val screenViewModel: EpubVideoPlayerViewModel get() = viewModel
    val playerViewModel: EpubVideoPlayerViewModel get() = viewModel

    private val previousClickListener = View.OnClickListener {
        listener?.onStop()
    }

    /**
     * Seeks the player currently attached to the view; after onDestroyView the binding is null and
     * a tap does nothing.
     */
    private val nextClickListener = View.OnClickListener {
        binding?.playerView?.player?.seekToNext()
    }

    /**
     * Both overrides use controlViewBinding!!, so they must only be called between onCreateView
     * and onDestroyView. The artwork view is included only if the layout contains one.
     */
    override fun getHorizontalViews(): List<View> {
        return mutableListOf<View>().apply {
            add(controlViewBinding!!.containerLayout)
            artworkView?.let { add(it) }
        }
    }

    override fun getCutoutViews(): List<View> {
        return listOf(controlViewBinding!!.containerLayout)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val root = PlayerBinding.inflate(
            inflater,
            container,
            false,
        ).also { binding = it }.root
        // The control card and artwork are found inside the player view's own layout, so that
        // layout must provide the ids controlView and artworkView.
        controlViewBinding = BaseCardBinding.bind(
            binding!!.playerView.findViewById(R.id.controlView),
        )
        artworkView = binding!!.playerView.findViewById(R.id.artworkView)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view lets go of the player, but the player field is kept, so a recreated view
        // attaches it again.
        binding!!.playerView.player = null
        binding = null
        controlViewBinding = null
    }

    override fun onPause() {
        super.onPause()
        // Handlers are cleared on pause and set again on resume, so taps only act while the
        // fragment is resumed.
        controlViewBinding!!.apply {
            actionButton.setOnClickListener(null)
            cardView.setOnClickListener(null)
        }
        viewModel.setViewActive(false)
    }

    override fun onResume() {
        super.onResume()
        controlViewBinding!!.apply {
            actionButton.setOnClickListener(previousClickListener)
            cardView.setOnClickListener(nextClickListener)
        }
        viewModel.setViewActive(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate, and it reads viewModel, which creates the view model.
        // The current book is stored under this key before the superclass setup runs.
        viewModel.savedStateHandle["EpubMediaPlayerViewModel.KEY_BOOK"] =
            viewModel.stateFlow.value.book
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.apply {
            playerView.player = player
            // A secure surface keeps the video out of screenshots and off non-secure displays. The
            // cast assumes the video surface is a SurfaceView.
            playerView.videoSurfaceView!!.apply { (this as SurfaceView).setSecure(true) }
        }
        CmsUtils.getLifecycleScope(viewLifecycleOwner).launch {
            viewLifecycleOwner.whenStarted {
                launch {
                    // Removing an action emits a new list. With [Stop, Reset], the loop sends
                    // Stop, removes it, dismisses, and removes Reset. The next emission is [], so
                    // nothing runs twice.
                    viewModel.stateFlow
                        .map { it.actions }
                        .distinctUntilChanged()
                        .collect { actions ->
                            for (action in actions) {
                                when (action) {
                                    Action.Reset -> {
                                        // dismiss touches the UI, so it is moved to the main
                                        // thread.
                                        withContext(Dispatchers.Main) {
                                            dismiss()
                                        }
                                    }

                                    is Action.SetIsViewActive -> {
                                        listener?.onActiveChanged(action.isActive)
                                    }

                                    Action.Stop -> {
                                        listener?.onStop()
                                    }
                                }
                                // Consume the handled action.
                                viewModel.state.update { it.copy(actions = it.actions - action) }
                            }
                        }
                }

                launch(Dispatchers.Main) {
                    viewModel.stateFlow
                        .map { it.bookCoverFile }
                        .distinctUntilChanged()
                        .collect { file ->
                            binding!!.playerView.defaultArtwork =
                                Drawable.createFromPath(file.path)
                        }
                }
            }
        }
    }
}
