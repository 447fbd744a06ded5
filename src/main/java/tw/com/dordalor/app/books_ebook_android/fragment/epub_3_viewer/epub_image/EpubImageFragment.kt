/*
 * Shows one image full-screen with pinch zoom, drag panning and double-tap reset, and closes
 * itself when the action button is pressed. Pinch, pan and fit all edit the shared currentMatrix.
 * fitImageToView also records baseScale, the fitted scale that bounds zooming, so a fit must run
 * before the zoom limits mean anything, since baseScale starts at 1. Once the view reaches
 * STARTED, two coroutines follow the view model state: one handles queued actions and removes each
 * one after handling it, and the other reloads the image through Glide whenever the bitmap
 * changes. A button click only queues an action in the state; the dismissal happens in the
 * collector.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_image

import android.annotation.SuppressLint
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import androidx.core.view.GestureDetectorCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import app.databinding.ButtonItemBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.bumptech.glide.load.engine.DiskCacheStrategy
import tw.com.dordalor.app.books_ebook_android.R
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_image.EpubImageViewModel.ImageState.ImageAction
import app.viewer2.HiltFragmentBase
import app.viewer2.ZoomTouchListener

class EpubImageFragment : HiltFragmentBase() {

    private val viewModel: EpubImageViewModel by viewModels()
    /** The view model, for the Java click hub (ClickActionListener kind 7). */
    val imageViewModel: EpubImageViewModel get() = viewModel

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val imageView = binding.iconView
        val scaleDetector = ScaleGestureDetector(
            requireContext(),
            object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
                override fun onScale(detector: ScaleGestureDetector): Boolean {

                    // The gesture is tried on a copy first so the resulting scale can be checked,
                    // and previousScale is the scale before this step. If the result would leave
                    // the bounds, the factor is reduced so the scale lands exactly on the bound.
                    // For example, with baseScale 1, a current scale of 3.5 and a factor of 1.5,
                    // the trial scale is 5.25, which exceeds 4, so the factor becomes 4 / 3.5 ≈
                    // 1.14.
                    var scaleFactor = detector.scaleFactor
                    tempMatrix.set(currentMatrix)
                    tempMatrix.postScale(scaleFactor, scaleFactor, detector.focusX, detector.focusY)
                    tempMatrix.getValues(matrixValues)
                    // MSCALE_X can stand for the zoom because only uniform scales and translations
                    // are ever applied to these matrices.
                    val scale = matrixValues[Matrix.MSCALE_X]
                    val previousScale = scale / scaleFactor
                    // Keep the zoom between half and four times the fitted scale
                    val maxScale = baseScale * 4f
                    val minScale = baseScale * 0.5f
                    if (scale > maxScale) {
                        scaleFactor = maxScale / previousScale
                    } else if (scale < minScale) {
                        scaleFactor = minScale / previousScale
                    }
                    currentMatrix.set(currentMatrix)
                    currentMatrix.postScale(
                        scaleFactor,
                        scaleFactor,
                        detector.focusX,
                        detector.focusY
                    )
                    imageView.imageMatrix = currentMatrix
                    return true
                }
            },
        )
        val gestureDetector = GestureDetectorCompat(
            requireContext(),
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onScroll(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    distanceX: Float,
                    distanceY: Float
                ): Boolean {
                    currentMatrix.set(currentMatrix)
                    // The distances measure how far the finger moved since the previous event, in
                    // the opposite direction to the content, so they are negated.
                    currentMatrix.postTranslate(-distanceX, -distanceY)
                    imageView.imageMatrix = currentMatrix
                    return true
                }

                override fun onDoubleTap(e: MotionEvent): Boolean {
                    val drawable = imageView.drawable
                    // Refitting discards any zoom and pan and also resets baseScale.
                    fitImageToView(drawable)
                    return true
                }
            },
        )

        imageView.setOnTouchListener(ZoomTouchListener(scaleDetector, gestureDetector, imageView))

        // Collection is tied to the view lifecycle, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.whenStarted {
                launch {
                    // Each handled action is removed through update, which emits a new list.
                    // distinctUntilChanged lets that list through, but the handled action is no
                    // longer in it, so it is not handled again.
                    viewModel.stateLiveData.map { it.actions }
                        .distinctUntilChanged()
                        .collect { actions ->
                            actions.forEach { action ->
                                if (action == ImageAction.NoOpAction.INSTANCE) {
                                    withContext(Dispatchers.Main) {
                                        dismiss()
                                    }
                                }
                                // Mark the action as handled
                                viewModel.update {
                                    // List minus removes only the first equal element, so if two
                                    // NoOp entries are queued, each pass removes one.
                                    copy(actions = this.actions - action)
                                }
                            }
                        }
                }

                launch(Dispatchers.Main) {
                    viewModel.stateLiveData.map { it.imageBitmap }
                        .distinctUntilChanged()
                        .collect { imageBitmap ->

                            val imageView = binding.iconView

                            // Glide loads the bitmap with full disk caching and shows the
                            // placeholder until the image is ready. The listener receives the load
                            // result.
                            Glide.with(imageView)
                                .`as`(Drawable::class.java)
                                .load(imageBitmap)
                                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                                .placeholder(R.drawable.button_shape)
                                .listener(ImageDrawableCallback(this@EpubImageFragment))
                                .into(imageView)
                        }
                }
            }
        }
    }

    private var _binding: ButtonItemBinding? = null
    /**
     * The binding is valid only between onCreateView and onDestroyView; reading it outside that
     * window throws.
     */
    private val binding: ButtonItemBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return ButtonItemBinding.inflate(inflater, container, false).also { _binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy.
        _binding = null
    }

    override fun getTheme(): Int {
        return R.style.EpubViewerThemeDark
    }

    override fun getCutoutViews(): List<View> {
        return listOf(binding.actionButton)
    }

    override fun getTopViews(): List<View> {
        return listOf(binding.actionButton)
    }

    private val tempMatrix = Matrix()
    private val currentMatrix = Matrix()
    private var baseScale: Float = 1f

    /**
     * Nine entries, matching the 3x3 layout that Matrix.getValues writes. tempMatrix is declared
     * above, so it is already initialised here.
     */
    private val matrixValues: FloatArray = FloatArray(9).also {
        tempMatrix.getValues(it)
    }

    /**
     * Fits each drawable that Glide loads (ImageDrawableCallback) to the view.
     */
    fun showImage(drawable: Drawable) = fitImageToView(drawable)

    /**
     * setRectToRect with CENTER scales uniformly to fit inside the view and centres the result.
     * For example, a 2000x1000 drawable in a 1000x1000 view gets scale 0.5 and a vertical offset
     * of 250, and that 0.5 becomes baseScale.
     */
    private fun fitImageToView(drawable: Drawable) {
        val imageView = binding.iconView
        val drawableRect =
            RectF(
                0f,
                0f,
                drawable.intrinsicWidth.toFloat(),
                drawable.intrinsicHeight.toFloat()
            )
        val viewRect =
            RectF(0f, 0f, imageView.width.toFloat(), imageView.height.toFloat())
        val matrix = currentMatrix
        matrix.setRectToRect(drawableRect, viewRect, Matrix.ScaleToFit.CENTER)
        matrix.getValues(matrixValues)
        baseScale = matrixValues[Matrix.MSCALE_X]

        imageView.imageMatrix = matrix
    }

    /**
     * Only queues an action; the state collector performs the dismissal.
     */
    private val clickListener = View.OnClickListener {
        when (it?.id) {
            R.id.action_button -> {
                viewModel.update {
                    copy(actions = actions + ImageAction.NoOpAction.INSTANCE)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The listener is attached only while the fragment is resumed, so clicks are ignored while
        // it is paused.
        binding.actionButton.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        binding.actionButton.setOnClickListener(clickListener)
    }
}

/**
 * Replaces the view model's state with the one [block] makes from it.
 */
private fun EpubImageViewModel.update(block: EpubImageViewModel.ImageState.() -> EpubImageViewModel.ImageState) {
    // MutableStateFlow.update retries block if another writer changes the value at the same time,
    // so block may run more than once and must have no side effects.
    stateFlow.update { it.block() }
}

/**
 * Keeps imageBitmap and imageFile and replaces only actions.
 */
private fun EpubImageViewModel.ImageState.copy(actions: List<ImageAction>) =
    EpubImageViewModel.ImageState(actions, imageBitmap, imageFile)
