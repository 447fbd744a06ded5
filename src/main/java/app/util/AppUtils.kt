/*
 * Java-callable static helpers (via @JvmStatic) for Material shape corners and elevation,
 * coroutine launching and blocking, paging-data mapping, color formatting, network checks and
 * line-spacing enum conversion. The object is itself a CompletableObserver with empty handlers.
 * The blocking helpers form a chain: launch calls runBlockingDefault, which calls
 * runBlockingWithContext with an empty context, which calls runBlocking. Nothing here keeps state
 * between calls.
 */
package app.util

import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewParent
import android.widget.EditText
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import com.google.android.material.shape.CornerTreatment
import io.reactivex.rxjava3.core.CompletableObserver
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import app.notes.model.LineSpacing
import app.util.LineSpacingOption as LsType
import androidx.paging.PagingData
import androidx.paging.map
import com.google.android.material.shape.MaterialShapeUtils
import java.util.concurrent.ExecutorService
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The empty handlers let this object stand in wherever a CompletableObserver is needed and ignore completion,
 * errors and subscription.
 */
object AppUtils : CompletableObserver {
    @JvmStatic
    fun createByType(n: Int): CornerTreatment =
        when (n) {
            0 -> RoundedCornerTreatment()
            // Only 1 selects CutCornerTreatment. Both 0 and any unknown code fall back to RoundedCornerTreatment
            // instead of throwing.
            1 -> CutCornerTreatment()
            else -> RoundedCornerTreatment()
        }

    override fun onComplete() {
    }

    override fun onError(th: Throwable) {
    }

    override fun onSubscribe(disposable: Disposable) {
    }

    /**
     * Wall-clock time, so it can jump when the device clock is changed.
     */
    fun currentTimeMillis() = System.currentTimeMillis()

    /**
     * Calls CoroutineScope.launch directly; the defaults let Java callers skip context and start,
     * which then are an empty context and CoroutineStart.DEFAULT.
     */
    @JvmStatic
    fun launchAsync(
        coroutineScope: CoroutineScope,
        case: CoroutineContext = EmptyCoroutineContext,
        prod: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit
    ): Job = coroutineScope.launch(case, prod, block)


    @JvmStatic
    fun colorToRgbString(n: Int): String {
        // Each channel is 0 to 255 and alpha is dropped; for example, 0xFFFF8000 gives "[255, 128,
        // 0]".
        val red = Color.red(n)
        val green = Color.green(n)
        val blue = Color.blue(n)
        return "[${red}, ${green}, ${blue}]"
    }


    @JvmStatic
    fun PagingData<Any>.transformFlow(function: (Any?, Any?) -> Any?): PagingData<Any> =
        map(function as suspend (Any) -> Any)

    @JvmStatic
    fun PagingData<Any>.flowOnExecutor(executor: ExecutorService, function: (Any?) -> Any?): PagingData<Any> =
        map(executor, function as (Any) -> Any)

    /**
     * InputType.TYPE_NULL is 0, so this is false only for a field with no input type set.
     */
    @JvmStatic
    fun hasInputType(text: EditText): Boolean = text.inputType != 0

    @JvmStatic
    fun isNetworkConnected(context: Context?): Boolean {
        // A null context yields false instead of throwing.
        if (context == null) {
            return false
        }
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        // Connected only when an active network exists and reports itself connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }


    /**
     * Runs the block to its end on the calling thread, as runBlockingDefault does; the EPUB download
     * flow (BookDownloadTask) marks its finished book as downloaded this way before the worker ends.
     */
    @JvmStatic
    fun launch(block: suspend CoroutineScope.() -> Unit) = runBlockingDefault(block)

    /**
     * Blocks the calling thread until the function finishes and returns its result, so a call on
     * the main thread stalls the UI for that long.
     */
    @JvmStatic
    fun <T> runBlockingDefault(function: suspend CoroutineScope.() -> T): T =
        runBlockingWithContext(EmptyCoroutineContext, function)

    @JvmStatic
    fun <T> runBlockingWithContext(context: CoroutineContext, function: suspend CoroutineScope.() -> T): T =
        runBlocking(context, function)

    @JvmStatic
    fun setShadowElevation(view: View, f: Float) {
        val shadowDrawable = view.background
        // Views whose background is not a MaterialShapeDrawable are left untouched.
        if (shadowDrawable is MaterialShapeDrawable) {
            shadowDrawable.setElevation(f)
        }
    }

    @JvmStatic
    suspend fun <T> suspendWithContext(
        context: CoroutineContext,
        function: suspend CoroutineScope.() -> T
    ): T = withContext(context, function)

    /**
     * The when has no else, so adding a LineSpacing constant stops compilation until it is mapped
     * here; each constant maps to the LineSpacingOption constant of the same name.
     */
    @JvmStatic
    fun LineSpacing.toLsType(): LsType =
        when (this) {
            LineSpacing.LS_11 -> LsType.LS_11
            LineSpacing.LS_14 -> LsType.LS_14
            LineSpacing.LS_15 -> LsType.LS_15
            LineSpacing.LS_16 -> LsType.LS_16
            LineSpacing.LS_17 -> LsType.LS_17
            LineSpacing.LS_18 -> LsType.LS_18
            LineSpacing.LS_19 -> LsType.LS_19
            LineSpacing.LS_20 -> LsType.LS_20
            LineSpacing.LS_21 -> LsType.LS_21
            LineSpacing.LS_22 -> LsType.LS_22
            LineSpacing.LS_23 -> LsType.LS_23
            LineSpacing.LS_24 -> LsType.LS_24
            LineSpacing.LS_25 -> LsType.LS_25
            LineSpacing.LS_27 -> LsType.LS_27
            LineSpacing.LS_30 -> LsType.LS_30
        }

    @JvmStatic
    fun updateShadowElevation(view: View) {
        // The safe cast yields null for any other background, in which case nothing happens.
        val shadowDrawable =
            view.background as? MaterialShapeDrawable
        if (shadowDrawable != null) {
            updateShadowOffset(view, shadowDrawable)
        }
    }


    @JvmStatic
    fun updateShadowOffset(view: View, drawable: MaterialShapeDrawable) {
        // MaterialShapeUtils adds up the elevations of the view's ancestors and hands that total
        // to the drawable, so its shadow accounts for where the view sits in the hierarchy.
        MaterialShapeUtils.setParentAbsoluteElevation(view, drawable)
    }
}
