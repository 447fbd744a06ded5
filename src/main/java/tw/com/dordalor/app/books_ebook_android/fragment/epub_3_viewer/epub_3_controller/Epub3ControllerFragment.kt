/*
 * Runs the reader control bar for an EPUB 3 book: previous and next buttons, a thumbnail toggle, a
 * page slider and a horizontal strip of page thumbnails. User input goes one way, into
 * Epub3ControllerViewModel through requestPrevious, requestNext and selectPage. Results come back
 * through the view model's uiState flow, which is collected only while the view is at least
 * STARTED. ActionFlow and MappingCollector reduce each state to its list of actions, and
 * ActionCollector carries each one out and then asks the view model to clear it. Listeners are
 * attached in onResume and detached in onPause, so binding must be set from onCreateView until
 * onDestroyView.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_controller

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.SnapHelper
import app.databinding.SliderBaseBinding
import app.dialog.TextDialogFragment
import app.epub.controller.ControllerToggleListener
import app.epub.controller.EpubThumbnailAdapter
import app.epub.controller.HiltBaseFragment
import com.google.android.material.slider.Slider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.io.File
import java.io.FileInputStream
import tw.com.dordalor.app.books_ebook_android.R
import tw.com.dordalor.app.books_ebook_android.model.ActionVO
import tw.com.dordalor.app.books_ebook_android.model.EpubPageVO
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO

class Epub3ControllerFragment : HiltBaseFragment() {
    /**
     * Assigned in onCreateView and set to null in onDestroyView; every binding!! use assumes the
     * view exists at that moment.
     */
    @JvmField var binding: SliderBaseBinding? = null

    val viewModel by viewModels<Epub3ControllerViewModel>()

    @JvmField var snapHelper: LinearSnapHelper? = null
    internal var thumbnailAdapter: ThumbnailAdapter? = null

    var listener: Epub3ControllerListener? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SliderBaseBinding.inflate(inflater, container, false)
        // The !! cannot fail here because binding was assigned on the line before.
        return binding?.root!!
    }

    /**
     * Releases the binding, snap helper and adapter so the fragment does not keep a destroyed view
     * hierarchy reachable after its view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        snapHelper = null
        thumbnailAdapter = null
    }

    /**
     * The listeners are fields created once, so the same instances passed in onResume are the ones
     * removed here.
     */
    override fun onPause() {
        super.onPause()
        binding!!.leftButton.setOnClickListener(null)
        binding!!.centerButton.setOnClickListener(null)
        binding!!.rightButton.removeOnCheckedChangeListener(thumbnailsToggleListener)
        binding!!.valueSlider.removeOnSliderTouchListener(sliderListener)
    }

    override fun onResume() {
        super.onResume()
        binding!!.leftButton.setOnClickListener(prevClickListener)
        binding!!.rightButton.addOnCheckedChangeListener(thumbnailsToggleListener)
        binding!!.centerButton.setOnClickListener(nextClickListener)
        binding!!.valueSlider.addOnSliderTouchListener(sliderListener)
    }

    /**
     * Stores the current book in the view model's saved state under KEY_BOOK, so the view model
     * can read it back when it is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        viewModel.savedState.set(Epub3ControllerViewModel.KEY_BOOK, viewModel.currentBook())
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        thumbnailAdapter = ThumbnailAdapter()
        binding!!.itemList.adapter = thumbnailAdapter
        // Snaps the thumbnail list so that one item comes to rest centred after a scroll or fling.
        snapHelper = LinearSnapHelper().also {
            it.attachToRecyclerView(binding!!.itemList)
        }

        // The slider's float value is used as a page index, so the label drops the fraction: 12.0
        // shows as "12".
        binding!!.valueSlider.setLabelFormatter { value ->
            value.toInt().toString()
        }

        // repeatOnLifecycle cancels these collectors when the view falls below STARTED and
        // restarts them when it returns, so actions are never applied to a stopped view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Runs in its own coroutine so collecting actions does not block the code that
                // follows inside the block.
                launch {
                    ActionFlow(viewModel.uiState).collect(ActionCollector(this@Epub3ControllerFragment))
                }
                // The view's own collectors (buttons, slider, thumbnails, labels) run beside the actions.
                with(ViewCreatedCoroutine(this@Epub3ControllerFragment)) { invoke() }
            }
        }

    }


    // --------------------

    private val prevClickListener = View.OnClickListener {
        viewModel.requestPrevious()
    }
    /**
     * The centre button moves to the next page. The right button is used as the thumbnail toggle
     * instead.
     */
    private val nextClickListener = View.OnClickListener {
        viewModel.requestNext()
    }


    // --------------------

    private val thumbnailsToggleListener = ControllerToggleListener(this)


    // --------------------

    private val sliderListener = object : Slider.OnSliderTouchListener {
        override fun onStartTrackingTouch(slider: Slider) {

        }

        // Acts only when the finger is lifted, not while dragging. A value of 3.0 selects
        // pageList[3]. A missing page list or an index out of range gives null, and then no event
        // is logged and no page is selected.
        override fun onStopTrackingTouch(slider: Slider) {
            val epubPageVO =
                viewModel.currentPageList()?.pageList?.getOrNull(slider.value.toInt())
            if (epubPageVO != null) {
                viewModel.analytics.logBookView(
                    viewModel.currentBook(),
                    bundleOf("event_content" to "進度軸")
                )
                viewModel.selectPage(epubPageVO)
            }
        }

    }

    internal inner class ThumbnailAdapter
        : EpubThumbnailAdapter(EpubThumbnailAdapter.DIFF_CALLBACK) {

        override fun onPageSelected(item: EpubPageVO) {
            viewModel.selectPage(item)
        }

        // Runs for each thumbnail. It returns null when the page image file is not in the book's
        // directory, or when BitmapFactory cannot decode the stream. The stream goes through
        // imageDecoder.source.wrapInput before decoding, and use closes the file either way.
        override fun createThumbnail(vo: EpubPageVO): Bitmap? {
            val bookFile = viewModel.bookFiles.getFile(viewModel.currentBook().bookId)
            var thumbnail: Bitmap? = null
            val file = File(bookFile, vo.imgFileName)
            if (file.exists()) {
                val stream = FileInputStream(file)
                thumbnail = stream.use {
                    BitmapFactory.decodeStream(
                        viewModel.imageDecoder.source.wrapInput(it)
                    )
                }
            }
            return thumbnail
        }
    }

    /**
     * The host fills in listener. ActionCollector calls it for page, speech-text and playing-state
     * actions, and those actions are simply dropped when it is null.
     */
    interface Epub3ControllerListener {
        fun onPageSelected(page: EpubPageVO)
        fun onSpeechText(text: String)
        fun onPlayingChanged(playing: Boolean)
    }

    /**
     * Passes each emitted state's actions list downstream unchanged, and discards the rest of the
     * state.
     */
    private class MappingCollector(
        private val collector: FlowCollector<List<Epub3ControllerViewModel.ControllerState.ViewAction>>,
    ) : FlowCollector<Epub3ControllerViewModel.ControllerState> {
        override suspend fun emit(value: Epub3ControllerViewModel.ControllerState) {
            collector.emit(value.actions)
        }
    }

    /**
     * A cold wrapper: each collect call starts a fresh collection of upstream.
     */
    private class ActionFlow(
        private val upstream: Flow<Epub3ControllerViewModel.ControllerState>,
    ) : Flow<List<Epub3ControllerViewModel.ControllerState.ViewAction>> {
        override suspend fun collect(collector: FlowCollector<List<Epub3ControllerViewModel.ControllerState.ViewAction>>) {
            upstream.collect(MappingCollector(collector))
        }
    }


    private class ActionCollector(
        private val fragment: Epub3ControllerFragment,
    ) : FlowCollector<List<Epub3ControllerViewModel.ControllerState.ViewAction>> {
        override suspend fun emit(value: List<Epub3ControllerViewModel.ControllerState.ViewAction>) {
            emitActions(value)
        }


        /**
         * Actions run in list order. Each one is cleared through requestClearAction after it is
         * handled, even when it had no visible effect because a dialog was already showing or no
         * listener was set.
         */
        private suspend fun emitActions(actions: List<Epub3ControllerViewModel.ControllerState.ViewAction>) {
            for (action in actions) {
                when (action) {
                    is Epub3ControllerViewModel.ControllerState.ViewAction.NotAllowedTtsAction -> {
                        if (fragment.parentFragmentManager.findFragmentByTag(TAG_PROMPT_NOT_ALLOWED_TO_TTS) as TextDialogFragment? == null) { // 避免不斷彈出
                            // The dialog is shown on the main dispatcher. The fragment-manager
                            // lookup above it runs on whatever dispatcher the collector uses.
                            withContext(Dispatchers.Main) { // 一定要在主執行緒才能詢問
                                // 提示不允許語音朗讀
                                fragment.apply {
                                    TextDialogFragment.newInstance(TextDialogVO(
                                        true,
                                        getString(R.string.msg_book_not_allowed_to_tts),
                                        null,
                                        ActionVO(ACTION_ACKNOWLEDGE, null, null, null),
                                        null,
                                        true
                                    )).show(parentFragmentManager, TAG_PROMPT_NOT_ALLOWED_TO_TTS)
                                }
                            }
                        }
                    }

                    is Epub3ControllerViewModel.ControllerState.ViewAction.ThumbnailVisibilityAction -> {
                        withContext(Dispatchers.Main) {
                            fragment.apply {
                                // GONE also removes the button from the layout, instead of leaving
                                // an empty gap.
                                binding!!.rightButton.visibility = if (action.visible) {
                                    View.VISIBLE
                                } else {
                                    View.GONE
                                }
                            }
                        }
                    }

                    is Epub3ControllerViewModel.ControllerState.ViewAction.PlayingChangedAction -> {
                        fragment.listener?.onPlayingChanged(action.playing)
                    }

                    is Epub3ControllerViewModel.ControllerState.ViewAction.PageSelectedAction -> {
                        fragment.listener?.onPageSelected(action.page)
                    }

                    is Epub3ControllerViewModel.ControllerState.ViewAction.SpeechTextAction -> {
                        fragment.listener?.onSpeechText(action.text)
                    }
                }
                fragment.viewModel.requestClearAction(action)
            }
        }


    }

    /**
     * Returns the control panel alone, whatever includeBottom is.
     */
    override fun getBottomViews(includeBottom: Boolean): List<View> {
        return listOf(binding!!.controlPanel)
    }

    override fun getCutoutViews(): List<View> {
        // Both the thumbnail list and the control panel are reported, so the base class can treat
        // each of them for the display cutout.
        return listOf(binding!!.itemList, binding!!.controlPanel)
    }


    companion object {
        /**
         * Used both as the tag when showing the dialog and as the lookup key that stops a second
         * copy from being shown.
         */
        const val TAG_PROMPT_NOT_ALLOWED_TO_TTS = "Epub3ControllerFragment.TAG_PROMPT_NOT_ALLOWED_TO_TTS"
        /**
         * Passed in the ActionVO of the not-allowed-to-read-aloud dialog to name its acknowledge
         * action.
         */
        const val ACTION_ACKNOWLEDGE = "Epub3ControllerFragment.ACTION_ACKNOWLEDGE"
    }

}
