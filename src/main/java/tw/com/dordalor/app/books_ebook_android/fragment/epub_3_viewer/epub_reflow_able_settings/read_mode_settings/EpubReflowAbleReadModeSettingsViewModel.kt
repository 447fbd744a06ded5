/*
 * Holds the reading-mode settings of a reflowable ePub as one State value and keeps it in step
 * with the stored settings. At creation, five coroutines each collect one stored setting's flow
 * and copy every new value into its own field of the state. The save methods go the other way and
 * write a single choice to its store; only setScreenOrientation also writes the chosen value into
 * the state at once. The UI reads the same holder through stateFlow or uiState, and each field
 * stays null until its flow first emits.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.read_mode_settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import converters.toPageDirection
import observers.ReadingSettingsObserver
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import mappers.toPageModeValue
import app.notes.model.Orientation
import app.notes.model.TopicDisplay
import app.notes.model.WritingMode
import app.util.PageDirection
import reader.PageModeValue
import app.epub.EpubSettingsBookSource
import app.epub.EpubSettingsMediaSource
import app.epub.EpubSettingsPageSource
import app.epub.EpubSettingsQuery
import app.epub.EpubSettingsStore
import app.epub.EpubSettingsSync
import app.epub.TimedCacheHolder

/**
 * 排版類 (不落版) ePub 設定 > 閱讀模式
 * */
class EpubReflowAbleReadModeSettingsViewModel(
    private val jumpModeSettings  : EpubSettingsStore,
    private val pageModeSettings    : EpubSettingsQuery,
    private val orientationSettings : EpubSettingsSync,
    private val topicDisplaySettings : EpubSettingsBookSource,
    private val writingModeCache     : TimedCacheHolder,
    private val fallbackQuery    : EpubSettingsQuery,
    private val mediaSettings    : EpubSettingsMediaSource,
    private val readingSettings : ReadingSettingsObserver,
    private val pageSettings      : EpubSettingsPageSource,
    private val pageCache        : TimedCacheHolder,
) : ViewModel() {

    // region state

    val state : MutableStateFlow< EpubReflowAbleReadModeSettingsViewModel.State> =
        MutableStateFlow(
            value = State(),
        )

    /**
     * Read-only view of the same holder, so collectors and setScreenOrientation write through
     * state while readers here cannot; uiState below is the same mutable object.
     */
    val stateFlow : StateFlow<EpubReflowAbleReadModeSettingsViewModel.State> =
        state.asStateFlow()

    /** The same holder, under the name that the fragment and the toggle listeners read. */
    @JvmField val uiState : MutableStateFlow<State> = state

    /** UI 狀態 */
    data class State(

        val jumpMode    : PageDirection?  = null,
        val pageMode      : PageModeValue?    = null,
        val screenOrientation   : Orientation? = null,
        val topicDisplay : TopicDisplay? = null,
        val writingMode    : WritingMode?    = null,
    ) {
        /**
         * Worked mask: 5 is 1 + 4, so jumpMode and screenOrientation come from state while
         * pageMode, topicDisplay and writingMode take the values passed in; mask 0 takes every
         * value passed in, mask 31 copies state unchanged.
         */
        companion object {
            /**
             * The copy that the toggle listeners make: each set bit of mask keeps the state's own
             * value instead of the one given (1 jumpMode, 2 pageMode, 4 screenOrientation,
             * 8 topicDisplay, 16 writingMode).
             */
            @JvmStatic
            fun copyWithDefaults(
                state: State,
                jumpMode: PageDirection?,
                pageMode: PageModeValue?,
                screenOrientation: Orientation?,
                topicDisplay: TopicDisplay?,
                writingMode: WritingMode?,
                mask: Int,
            ) = State(
                jumpMode = if (mask and 1 != 0) state.jumpMode else jumpMode,
                pageMode = if (mask and 2 != 0) state.pageMode else pageMode,
                screenOrientation = if (mask and 4 != 0) state.screenOrientation else screenOrientation,
                topicDisplay = if (mask and 8 != 0) state.topicDisplay else topicDisplay,
                writingMode = if (mask and 16 != 0) state.writingMode else writingMode,
            )
        }
    }

    // endregion state

    /**
     * Shows the chosen screen orientation and saves it (the orientation group's ScrollModeListener).
     */
    fun setScreenOrientation(screenOrientation: Orientation) {
        // The state changes before the save starts, so the new orientation shows at once; the
        // orientation collector later writes whatever the store emits over it.
        state.update { it.copy(screenOrientation = screenOrientation) }
        viewModelScope.launch {
            // The raw continuation is passed straight to the repository call; if that call returns
            // COROUTINE_SUSPENDED the coroutine waits until it is resumed, otherwise the returned
            // value is taken as the result at once and then dropped.
            suspendCoroutineUninterceptedOrReturn<Any?> {
                orientationSettings.epubSettingsRepository.saveOffline(screenOrientation, it)
            }
        }
    }

    /**
     * Saves the page mode that the page-mode group sets (ToggleCheckedListener's UpdatePageModeJob),
     * under the key that getPageModeFlow reads.
     */
    suspend fun savePageMode(pageMode: PageModeValue) {
        // Only SIDE_BY_SIDE is stored as side by side; any other PageModeValue is stored as
        // SINGLE.
        val stored = if (pageMode == PageModeValue.SIDE_BY_SIDE) app.notes.model.PageMode.SIDE_BY_SIDE else app.notes.model.PageMode.SINGLE
        suspendCoroutineUninterceptedOrReturn<Any?> {
            pageModeSettings.epubSettingsRepository.deleteCollection(stored, it)
        }
    }

    /**
     * Saves the jump mode that the page-direction group sets (PageDirectionSaveCoroutine), under the
     * key that getJumpModeFlow reads.
     */
    suspend fun savePageDirection(pageDirection: PageDirection) {
        // The when is used as a value, so it must cover every PageDirection; each of the three
        // directions maps to the JumpMode of the same name.
        val stored = when (pageDirection) {
            PageDirection.DEFAULT -> app.notes.model.JumpMode.DEFAULT
            PageDirection.NEXT_BY_LEFT -> app.notes.model.JumpMode.NEXT_BY_LEFT
            PageDirection.NEXT_BY_RIGHT -> app.notes.model.JumpMode.NEXT_BY_RIGHT
        }
        suspendCoroutineUninterceptedOrReturn<Any?> {
            jumpModeSettings.epubSettingsRepository.saveBookmark(stored, it)
        }
    }

    /**
     * Saves whether the topic shows (VisibilitySaveCoroutine), under the key that
     * getTopicDisplayFlow reads.
     */
    suspend fun saveTopicDisplay(topicDisplay: TopicDisplay) {
        // Unlike the page-mode and jump-mode saves, the value is handed over without any mapping,
        // and the state is left to the topic-display collector.
        suspendCoroutineUninterceptedOrReturn<Any?> {
            topicDisplaySettings.epubSettingsRepository.updateLibraryEntry(topicDisplay, it)
        }
    }

    /**
     * Saves the writing mode that the layout group sets (LayoutModeSaveCoroutine), under the key
     * that the writing-mode flow (downloadsFlow) reads.
     */
    suspend fun saveWritingMode(writingMode: WritingMode) {
        // Also passed through unmapped; the state's writingMode changes only when downloadsFlow
        // emits.
        suspendCoroutineUninterceptedOrReturn<Any?> {
            writingModeCache.repository.updateDownload(writingMode, it)
        }
    }

    init {

        val viewModel = this

        // One parent coroutine in viewModelScope with a child per setting, because collect on an
        // open-ended flow does not return, so collecting them one after another would never reach
        // the later flows; all stop when the ViewModel is cleared.
        viewModel.viewModelScope.launch {


            launch {

                jumpModeSettings
                    .epubSettingsRepository
                    .getJumpModeFlow()
                    .map {
                        // Mapping comes before distinctUntilChanged, so two stored values that
                        // give the same PageDirection cause only one state update.
                        it
                            .toPageDirection()
                    }
                    .distinctUntilChanged()
                    .collect { jumpMode ->
                        state.update {
                            // update reapplies the copy if another writer changed the state in
                            // between, so concurrent collectors do not overwrite each other's
                            // fields.
                            it.copy(jumpMode = jumpMode)
                        }
                    }
            }

            launch {

                pageModeSettings
                    .epubSettingsRepository
                    .getPageModeFlow()
                    .map {

                        // Converted to the reader's PageModeValue before comparison, so repeats
                        // after conversion are skipped.
                        it.toPageModeValue()
                    }
                    .distinctUntilChanged()
                    .collect { pageMode ->
                        state.update {
                            it.copy(pageMode = pageMode)
                        }
                    }
            }

            launch {

                // Orientation values go into the state as emitted, with only repeated values
                // filtered.
                orientationSettings
                    .epubSettingsRepository
                    .getOrientationFlow()
                    .distinctUntilChanged()
                    .collect { screenOrientation ->
                        state.update {
                            it.copy(screenOrientation = screenOrientation)
                        }
                    }
            }

            launch {

                // Topic display values are used as emitted; distinctUntilChanged only compares
                // this flow's own consecutive values, not the current state.
                topicDisplaySettings
                    .epubSettingsRepository
                    .getTopicDisplayFlow()
                    .distinctUntilChanged()
                    .collect { topicDisplay ->
                        state.update {
                            it.copy(topicDisplay = topicDisplay)
                        }
                    }
            }

            launch {

                // The writing mode is read from the cache holder's downloadsFlow rather than from
                // an epubSettingsRepository.
                writingModeCache
                    .repository
                    .downloadsFlow
                    .distinctUntilChanged()
                    .collect { writingMode ->
                        state.update {
                            // Only writingMode changes; the other four fields keep whatever their
                            // own collectors or setScreenOrientation last wrote.
                            it.copy(writingMode = writingMode)
                        }
                    }
            }
        }
    }
}
