/*
 * Binds the reading-record screen to its view model. Once the fragment's view lifecycle reaches
 * STARTED, it launches one child coroutine per view-model flow, and each writes the latest value
 * into a bound view, chart or list adapter. A separate collector turns the state's pending actions
 * into listener calls, dialogs and web pages, then hands each action back to the view model. All
 * collectors share the fragment's binding, adapter and fragment manager. They are cancelled
 * together when the view drops below STARTED and launched again when it returns.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.reading_record

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.map
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import app.dialog.TextDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import tw.com.dordalor.app.books_ebook_android.R
import tw.com.dordalor.app.books_ebook_android.fragment.reading_record.PrivaDexViewModel.State as ViewState
import tw.com.dordalor.app.books_ebook_android.fragment.reading_record_web_view.PrivaDexWebViewFragment
import tw.com.dordalor.app.books_ebook_android.model.ActionVO
import tw.com.dordalor.app.books_ebook_android.model.BookVO
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.coroutines.Continuation

/** Started by the fragment's onViewCreated as a coroutine body (completion: the Java form's continuation, unused). */
class BindViewModelStateCoroutine(private val privaDexFragment: PrivaDexFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val privaDexViewModel = privaDexFragment.privaDexViewModel
        // repeatOnLifecycle suspends until the view lifecycle is destroyed. Every launch below is
        // a child of this block, so leaving STARTED cancels them all and re-entering STARTED
        // starts a fresh set of collectors.
        privaDexFragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch { collectActions() }
            launch {
                // collectLatest is used throughout so that a newer value cancels any update still
                // running for an older one. The note count goes through the fragment's
                // highlighting helper rather than being shown as plain text.
                privaDexViewModel.bookNoteCount.collectLatest {
                    privaDexFragment.binding!!.valueText6.text =
                        privaDexFragment.buildHighlightedCount(it)
                }
            }
            launch {
                privaDexViewModel.streakDays.collectLatest {
                    privaDexFragment.binding!!.valueText1.text = it.toString()
                }
            }
            launch {
                privaDexViewModel.readingGoalDays.collectLatest {
                    privaDexFragment.binding!!.valueText2.text = it.toString()
                }
            }
            launch {
                privaDexViewModel.recentBooks.collectLatest {
                    privaDexFragment.binding!!.valueText3.text =
                        privaDexFragment.buildHighlightedCount(it)
                }
            }
            launch {
                privaDexViewModel.feedbackCount.collectLatest {
                    privaDexFragment.binding!!.valueText4.text =
                        privaDexFragment.buildHighlightedCount(it)
                }
            }
            launch {
                // isWorking drives the pull-to-refresh spinner directly, showing it while true and
                // hiding it while false.
                privaDexViewModel.isWorking.collectLatest {
                    privaDexFragment.binding!!.refreshLayout.isRefreshing = it
                }
            }
            launch {
                privaDexViewModel.bookmarkCount.collectLatest {
                    privaDexFragment.binding!!.valueText5.text = it.toString()
                }
            }
            launch {
                privaDexViewModel.highlightCount.collectLatest {
                    privaDexFragment.binding!!.valueText7.text = SpannableStringBuilder(privaDexFragment.getString(R.string.reading_highlight, it)).apply {
                        // Converts 29sp to pixels for the current display, so the number follows
                        // the user's font scale. AbsoluteSizeSpan receives the pixel value
                        // truncated to an Int.
                        val dimension = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_SP,
                            29f,
                            privaDexFragment.requireContext().resources.displayMetrics
                        )
                        // The span position comes from the unformatted template. The number is
                        // taken to start where %d stood and to run for as many characters as its
                        // decimal form, so a count of 123 gives a three-character span from that
                        // index. Text before the placeholder must keep its length after formatting
                        // for the span to land on the number.
                        val startIndex = privaDexFragment.getString(R.string.reading_highlight).indexOf("%d")
                        val endIndex = startIndex + it.toString().length
                        setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    privaDexFragment.requireContext(),
                                    R.color.reading_highlight
                                )
                            ),
                            startIndex,
                            endIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        setSpan(
                            AbsoluteSizeSpan(dimension.toInt()),
                            startIndex,
                            endIndex,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
            launch {
                privaDexViewModel.readingGoalAndTimeFlowToday.collectLatest { data: Pair<Long, Long> ->
                    privaDexFragment.binding!!.apply {
                        // toMinutes truncates, so 89,999 ms becomes 1 minute. The bar maximum is
                        // the larger of the two values, so when the second exceeds the first (45
                        // against 30) the bar shows full rather than running past its maximum.
                        val allMinutes = TimeUnit.MILLISECONDS.toMinutes(data.first).toInt()
                        val todayMinutes = TimeUnit.MILLISECONDS.toMinutes(data.second).toInt()
                        loadingIndicator.max = max(allMinutes, todayMinutes)
                        loadingIndicator.progress = todayMinutes
                        valueText8.text =
                            privaDexFragment.getString(R.string.reading_minutes, allMinutes)
                        valueText9.text = todayMinutes.toString()
                    }
                }
            }
            launch {
                // Each PagingData is mapped lazily into BookVO items using the fragment's context.
                // submitData suspends while that generation is displayed, and collectLatest
                // cancels it when a newer PagingData arrives.
                privaDexViewModel.bookPages
                    .map { pagingData ->
                        pagingData.map { BookVO.fromRecord(privaDexFragment.requireContext(), it) }
                    }
                    .collectLatest { pagingData ->
                        privaDexFragment.trendAdapter!!.submitData(pagingData)
                    }
            }
            launch {
                privaDexViewModel.totalReadingDays.collectLatest { stats ->
                    privaDexFragment.binding!!.apply {
                        // Bars are placed at x = 0, 1, 2 and onward in list order. The x-axis
                        // formatter is built from the same stats list, so labels and bars share
                        // the same indices.
                        val entries = stats.mapIndexed { index, stat ->
                            BarEntry(index.toFloat(), stat.value.toFloat())
                        }
                        val dataSet = BarDataSet(entries, "").apply {
                            colors = listOf(
                                ContextCompat.getColor(
                                    privaDexFragment.requireContext(),
                                    R.color.chart_bar
                                )
                            )
                            // The fragment's companion formats the bar values.
                            valueFormatter = PrivaDexFragment.INTEGER_FORMATTER
                            valueTextColor = ContextCompat.getColor(
                                privaDexFragment.requireContext(),
                                R.color.chart_value_text
                            )
                        }
                        // Each emission builds a new BarData instead of editing the old one. Width
                        // and highlight settings are therefore reapplied on every update.
                        chart.data = BarData(dataSet).apply {
                            barWidth = 0.5f
                            isHighlightEnabled = false
                        }
                        chart.xAxis.valueFormatter = PrivaDexFragment.ReadingTrendFormatter(stats)
                        // The new data is assigned first, then invalidate makes the chart draw the
                        // bars built above.
                        chart.invalidate()
                    }
                }
            }
            launch {
                // The layout is visible only for users whose hasEmail is false and is hidden
                // otherwise.
                privaDexViewModel.userFlow.collectLatest { user ->
                    privaDexFragment.binding!!.rootLayout.visibility =
                        if (user.hasEmail) View.GONE else View.VISIBLE
                }
            }
        }
    }

    private suspend fun collectActions() {
        val privaDexViewModel = privaDexFragment.privaDexViewModel
        // Only the actions list of each state is observed. Each action in it is handled on the
        // fragment and then passed to privaDexViewModel.actions, one at a time in list order.
        privaDexViewModel.stateFlow.map { state -> state.actions }.collectLatest { actions ->
            actions.forEach { action ->
                when (action) {
                    ViewState.ViewAction.ReloadAction -> {
                        // With no listener attached, the reload is skipped, but the action is
                        // still passed back to the view model below.
                        privaDexFragment.listener?.onReload()
                    }

                    is ViewState.ViewAction.OpenBook -> {
                        privaDexFragment.listener?.onOpenBook(action.openBookVO)
                    }

                    ViewState.ViewAction.DismissAction -> {
                        TextDialogFragment.newInstance(
                            TextDialogVO(
                                false,
                                privaDexFragment.getString(R.string.error_current_page),
                                null,
                                ActionVO("", null, null, null),
                                null,
                                true
                            )
                        ).show(privaDexFragment.parentFragmentManager, "PrivaDexFragment.TAG_INFO")
                        (privaDexFragment.parentFragmentManager.findFragmentByTag(
                            "PrivaDexFragment.TAG_INFO"
                        ) as TextDialogFragment?)?.dismiss()
                    }

                    is ViewState.ViewAction.ShowWebPage -> {
                        (privaDexFragment.parentFragmentManager.findFragmentByTag(
                            "PrivaDexFragment.TAG_WEB_PAGE"
                        ) as PrivaDexWebViewFragment?)
                            ?.dismiss()
                        // Any web page dialog already shown under this tag was dismissed just
                        // above, so the new page takes its place under the same tag.
                        PrivaDexWebViewFragment
                            .newInstance(action.title, action.url)
                            .show(
                                privaDexFragment.parentFragmentManager,
                                "PrivaDexFragment.TAG_WEB_PAGE"
                            )
                    }
                }
                // This runs after every branch, including when the listener was null, so each
                // action is reported once after its handling step.
                privaDexViewModel.actions(action)
            }
        }
    }
}
