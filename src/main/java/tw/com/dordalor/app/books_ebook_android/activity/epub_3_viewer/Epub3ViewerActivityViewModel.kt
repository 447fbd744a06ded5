/*
 * Holds the state of an EPUB reading screen in one StateFlow and turns the screen's calls into
 * state changes and queued commands. The saved-state arguments seed the state, and init starts
 * collectors that copy the volume-key, book, turning-mode and orientation flows into it. Each
 * public method updates the state with copy, often appending Action values for the activity to
 * carry out. Media preparation runs in its own cancellable job, and TTS start and stop go through
 * setTtsActive, which queues its actions in a fixed order. A count-down timer, restarted on each
 * turning-mode or page-direction change, is kept so that only one runs.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import actionlog.ActionLogRepository

import analytics.AnalyticsLogger as FaService

import android.app.Application
import android.os.CountDownTimer

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import bookusecase.BookCacheUseCase

import app.notes.model.Orientation as ScreenOrientation

import data.repository.ReadingRepository

import app.dravevo.ServiceLocator

import java.io.File

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import app.notes.model.ComicTurningMode

import domain.epub.cache.CreateOrGetMediaFileUseCase

import app.dravevo.BookRepository2
import app.dravevo.DeviceStatusProvider

import app.epub.EpubSettingsStore
import app.epub.EpubSettingsSync

import app.epub.EpubSettingsObserver
import app.epub.EpubSettingsSaver
import app.epub.TimedCacheHolder
import timer.TtsCountDownTimer
import epub.EpubTurningMode
import java.util.UUID

import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityViewModel.State.Action
import tw.com.dordalor.app.books_ebook_android.model.BookVO
import tw.com.dordalor.app.books_ebook_android.model.EpubPageListStateVO
import tw.com.dordalor.app.books_ebook_android.model.EpubSearchResultVO
import tw.com.dordalor.app.books_ebook_android.model.EpubTopicVO
import tw.com.dordalor.app.books_ebook_android.model.NoteVO

import app.util.BookLayout
import types.InstructionsType
import app.util.ReadingDirection as PageDirection

import app.background.WorkerController

/**
 * Every change goes through _state.update, so concurrent updates from the collectors and the
 * public methods are applied atomically and none is lost.
 */
class Epub3ViewerActivityViewModel(
    application: Application,
    internal val actionLogRepository: ActionLogRepository,
    private val repository: CreateOrGetMediaFileUseCase,
    private val epubSettingsRepository: ReadingRepository,
    internal val faService: FaService,
    private val bookContentRepository: BookCacheUseCase,
    private val ttsRepository: EpubSettingsStore,
    private val mediaRepository: EpubSettingsSync,
    internal val savedStateHandle: SavedStateHandle,
    private val workService: WorkerController,
    private val fontSizeSettings: EpubSettingsObserver,
    private val lineSpacingSettings: EpubSettingsSaver,
    private val brightnessSettings: TimedCacheHolder
) : ViewModel() {

    /**
     * State
     */
    data class State(
        val actions: List<Action>,
        val book: BookVO,
        val bookmark: NoteVO?,
        val cfi: String?,
        val endDrawerContent: EndDrawerContent?,
        val instructionsType: InstructionsType?,
        val isAudioPrepared: Boolean,
        val isAudioViewActive: Boolean,
        val isPageDirectionTipsVisible: Boolean,
        val isPreparingMedia: Boolean,
        val isScreenSleepDisabled: Boolean,
        val isSplashVisible: Boolean,
        val isToolbarVisible: Boolean,
        val isTTSActive: Boolean,
        val isTTSPrepared: Boolean,
        val isTurningPagesByVolumeKeyEnabled: Boolean,
        val isVideoPrepared: Boolean,
        val isVideoViewActive: Boolean,
        val pageDirection: PageDirection?,
        val pageExtra: PageExtra?,
        val pageListState: EpubPageListStateVO?,
        val screenOrientation: ScreenOrientation?,
        val ttsState: TTSState,
        val turningMode: EpubTurningMode = EpubTurningMode.PAGE,
        val showSheet: Boolean = false,
        val selection: SelectionInfo? = null,
        val updateCurrentNote: Boolean = false,
        val clipboardText: String? = null,
        val isAudioPlaying: Boolean = false
    ) {
        /**
         * A text range the reader has selected, with the CFI values and labels needed to act on
         * it.
         */
        data class SelectionInfo(
            val cfi: String,
            val cfieven: String,
            val chapterName: String,
            val highlightText: String,
            val pageValue: String
        )

        /**
         * countdown has no value until a count-down is set; isPlayWhenReady is the flag
         * pausePlayback reads to decide whether TTS was playing.
         */
        data class TTSState(
            val countdown: Long? = null,
            val isPlayWhenReady: Boolean = false
        )

        /**
         * Selects what the end drawer shows; a null endDrawerContent in State means the drawer is
         * closed.
         */
        enum class EndDrawerContent {
            BOOK_INFO, CONTENT_SEARCH, NOTE_LIST
        }

        /**
         * Labels for the current page; readPercentage is nullable, so a page may carry no
         * percentage.
         */
        data class PageExtra(
            val chapterName: String,
            val pageValue: String,
            val previewText: String,
            val readPercentage: Int?
        )

        /**
         * Commands for the activity to carry out, appended to State.actions; no method in this
         * class removes entries from that list.
         */
        sealed interface Action {
            data class AddSearchResult(val searchResultList: List<EpubSearchResultVO>) : Action
            object ClearSearchResults : Action
            object ClearSearchKeyword : Action
            object DismissAction : Action
            data class GoToCfi(val cfi: String, val isByTTS: Boolean) : Action
            data class GoToHref(val href: String) : Action
            object HideAudioPlayerView : Action
            object HideVideoPlayerView : Action
            /**
             * Notifications are enum constants that are also Actions, so they queue in the same
             * list as the other commands.
             */
            enum class Notification : Action {
                SEARCH_COMPLETE, UNABLE_TO_PREPARE_MEDIA
            }
            object HidePageDirectionTips : Action
            object StartTts : Action
            data class PrepareMedia(
                val book: BookVO,
                val isVideo: Boolean,
                val playableMediaFile: File,
                val sessionId: String
            ) : Action
            data class PrepareTts(
                val book: BookVO,
                val pageListState: EpubPageListStateVO,
                val sessionId: String
            ) : Action
            object ShowTableOfContents : Action
            object ShowNoteList : Action
            object ShowToolbar : Action
            data class SearchContent(val keyword: String) : Action
            data class SetIsBookmarkActionsViewActive(
                val isActive: Boolean
            ) : Action
            data class SetIsSettingsViewActive(
                val isActive: Boolean
            ) : Action
            data class SetKeywordAndSearch(val keyword: String) : Action
            data class SetPageListProgress(val percentage: Int) : Action
            data class SetTopicList(
                val topicList: List<EpubTopicVO>
            ) : Action
            data class ShowAudioPlayerView(val book: BookVO) : Action
            data class ShowBookmarkActions(
                val book: BookVO,
                val bookmark: NoteVO?,
                val cfi: String,
                val chapterName: String,
                val pageValue: String,
                val previewText: String
            ) : Action
            data class ShowHighlightActionsWithHighlight(
                val book: BookVO,
                val highlight: NoteVO
            ) : Action
            data class ShowHighlightActionsWithRange(
                val book: BookVO,
                val cfi: String,
                val cfieven: String,
                val chapterName: String,
                val highlightText: String,
                val pageValue: String
            ) : Action
            data class ShowNoteDetails(
                val isEdit: Boolean,
                val note: NoteVO
            ) : Action
            data class ShowSettings(val book: BookVO) : Action
            data class ShowVideoPlayerView(val book: BookVO) : Action
            object StopTts : Action
            object ResetTts : Action
            data class ZoomInImage(val imageFile: File) : Action
            data class JumpToPage(val index: Int) : Action
            object Finish : Action
            object TtsPause : Action
            object ShowLastPagePrompt : Action
            object ShowSyncPrompt : Action
            object StopMedia : Action
            object ClearImage : Action
            object DrawerSettling : Action
            object VolumeKeyPressed : Action
            object NextPage : Action
            object PreviousPage : Action
        }
        /**
         * Computed once per State instance, and since copy builds a new instance it follows every
         * update. Example: audio prepared, toolbar visible and neither player view active gives
         * true; opening the audio view then makes it false.
         */
        val isMediaToolbarVisible = !isAudioViewActive && !isVideoViewActive && (isAudioPrepared || isVideoPrepared) && isToolbarVisible

        /** Pages turn only once the page list is laid out. */
        val canTurnPage get() = pageListState != null

        /** The splash covers the page until the book is ready. */
        val isBlocked get() = isSplashVisible
    }

    /**
     * The cast throws ClassCastException if the locator returns any other repository type, which
     * would stop the view model from being created.
     */
    internal val bookRepository: BookRepository2 = ServiceLocator.getBookRepository(application) as BookRepository2
    private val systemRepository: DeviceStatusProvider = ServiceLocator.getLanguageStore(application) as DeviceStatusProvider
    /**
     * Replaced on each prepareMedia call after the previous job is cancelled.
     */
    internal var mediaJob: Job? = null

    /** The media preparation's job, under the name the loading dialog's observer cancels it by. */
    val cancelHandle: Job? get() = mediaJob
    /**
     * KEY_BOOK must be in the saved state: the !! throws when it is absent. The splash and toolbar
     * start visible, and the TTS and media flags start false.
     */
    private val _state: MutableStateFlow<State> = MutableStateFlow(State(
        actions = emptyList(),
        book = savedStateHandle.get<BookVO>(KEY_BOOK)!!,
        bookmark = null,
        cfi = savedStateHandle.get<String>(KEY_CFI),
        endDrawerContent = null,
        instructionsType = null,
        isAudioPrepared = false,
        isAudioViewActive = false,
        isPageDirectionTipsVisible = false,
        isPreparingMedia = false,
        isScreenSleepDisabled = systemRepository.isScreenSleepDisabled(),
        isSplashVisible = true,
        isToolbarVisible = true,
        isTTSActive = false,
        isTTSPrepared = false,
        isTurningPagesByVolumeKeyEnabled = false,
        isVideoPrepared = false,
        isVideoViewActive = false,
        pageDirection = null,
        pageExtra = null,
        pageListState = null,
        screenOrientation = null,
        ttsState = State.TTSState()
    ))
    /**
     * A read-only view of the same flow, for collectors that only observe.
     */
    val state: StateFlow<State> = _state.asStateFlow()
    /** The state for the activity's own collectors and listeners, which add their actions to it. */
    val uiState: MutableStateFlow<State> get() = _state
    /** One reading session per screen: the media and TTS services tell their sessions apart by it. */
    val sessionId: String = UUID.randomUUID().toString()
    /**
     * Set by pausePlayback only when TTS was playing, so resumePlayback restarts only playback
     * that the lifecycle pause stopped.
     */
    private var isPausedByLifecycle = false
    /**
     * At most one timer is kept; each replacement first cancels the old one.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * book() reads _state, so this block depends on _state being declared above it; property
     * initializers and init blocks run in source order.
     */
    init {
        // A newer place saved on another device (BookVO.isBundled holds Book.isRemoteProgressUpdated) is offered.
        if (book().isBundled) _state.update { it.copy(actions = it.actions + Action.ShowSyncPrompt) }
        // A book whose instructions were already shown gets a null instructionsType, so no
        // tutorial appears. Example: a fixed-layout book with fixedLayoutInstructionDisplayed true
        // gives null.
        systemRepository.buildStatus().run {
            val instructionsType = when (book().contentFormat) {
                BookLayout.FIXED_LAYOUT ->
                    if (fixedLayoutInstructionDisplayed) null else InstructionsType.FIXED_LAYOUT
                BookLayout.REFLOW_ABLE ->
                    if (reflowableInstructionDisplayed) null else InstructionsType.REFLOW_ABLE
                else -> throw RuntimeException("Unexpected BookFormat of " + book().contentFormat.name)
            }
            _state.update { state ->
                state.copy(instructionsType = instructionsType)
            }
        }
        viewModelScope.launch {
            // turning pages by volume key
            launch {
                // collectLatest drops an unfinished update when a newer value arrives, and
                // distinctUntilChanged skips repeats of the same flag.
                epubSettingsRepository.isLoggedInFlow().distinctUntilChanged().collectLatest { isTurningPagesByVolumeKeyEnabled ->
                    _state.update { state ->
                        state.copy(
                            isTurningPagesByVolumeKeyEnabled = isTurningPagesByVolumeKeyEnabled
                        )
                    }
                }
            }
            // book
            launch {
                // Each stored book record is mapped back to a BookVO, so book() returns the latest
                // version after this emits; equal values are skipped.
                bookContentRepository.observeBook(book().id).map { book ->
                    BookVO.fromRecord(application, book)
                }.distinctUntilChanged().collect { book ->
                    _state.update { state ->
                        state.copy(book = book)
                    }
                }
            }
            // page direction tips
            launch {
                // Comic books read one flow and other books the other; only
                // ComicTurningMode.SCROLL maps to INERTIAL, and every other value maps to PAGE.
                ttsRepository.epubSettingsRepository.run { if (book().isComic) getBookmarks() else getPagesFlow() }.map { settings ->
                    if (settings == ComicTurningMode.SCROLL) EpubTurningMode.INERTIAL else EpubTurningMode.PAGE
                }.distinctUntilChanged().collect {
                    // distinctUntilChanged lets the first value through, so the tips also show
                    // when the book opens, not only when the mode changes later.
                    _state.update { state ->
                        state.copy(isPageDirectionTipsVisible = true, turningMode = it)
                    }
                    // The old timer is cancelled before a new one starts, so two timers never run
                    // at once.
                    countDownTimer?.cancel()
                    countDownTimer = TtsCountDownTimer(this@Epub3ViewerActivityViewModel).start()
                }
            }

            // screen orientation
            launch {
                mediaRepository.epubSettingsRepository.getOrientationFlow().distinctUntilChanged().collect { screenOrientation ->
                    _state.update { state ->
                        state.copy(screenOrientation = screenOrientation)
                    }
                }
            }

            // note list on open
            launch {
                // Only an explicit true opens the note list; a missing key or false does nothing.
                if (savedStateHandle.get<Boolean>(KEY_SHOW_NOTE_LIST) == true) {
                    _state.update { state ->
                        state.copy(actions = state.actions + Action.ShowNoteList)
                    }
                }
            }
        }
        // Called once, after the collectors are launched.
        workService.begin()
    }

    override fun onCleared() {
        // viewModelScope is cancelled by the framework, but the timer lives outside it and must be
        // cancelled here.
        countDownTimer?.cancel()
    }

    fun hideEndDrawer() {
        _state.update { state ->
            state.copy(endDrawerContent = null)
        }
    }

    /**
     * Reads the current state on each call, so it reflects any book update the collector has
     * written.
     */
    fun book(): BookVO {
        return state.value.book
    }

    fun dismissAction() {
        _state.update { state ->
            state.copy(actions = state.actions + Action.DismissAction)
        }
    }

    /**
     * A TTS jump keeps the drawer open and marks TTS prepared; a jump by the reader closes the
     * drawer and clears isTTSPrepared.
     */
    fun goToCfi(cfi: String, isByTts: Boolean) {
        _state.update { state ->
            state.copy(
                actions = state.actions + Action.GoToCfi(cfi, isByTts),
                cfi = cfi,
                endDrawerContent = if (isByTts) state.endDrawerContent else null,
                isTTSPrepared = isByTts
            )
        }
        // Only jumps by the reader hide the direction tips; TTS moving through the book leaves
        // them as they are.
        if (!isByTts) {
            _state.update { state ->
                state.copy(actions = state.actions + Action.HidePageDirectionTips)
            }
        }
    }

    /**
     * Jumps to the page at [index] of the loaded page list, as any jump not made by TTS. Nothing
     * happens while the page list is not loaded or when it has no such page.
     */
    fun goToPage(index: Int) {
        // getOrNull gives null for a negative or too-large index, and the elvis return then skips
        // the jump. Example: index 5 on a three-page list does nothing.
        val cfi = state.value.pageListState?.pageList?.getOrNull(index)?.cfi ?: return
        goToCfi(cfi, false)
    }

    /** A new page direction shows the direction tips again, for as long as the timer runs. */
    fun onPageDirectionChanged() {
        _state.update { state -> state.copy(isPageDirectionTipsVisible = true) }
        // Cancelling first restarts the timing from now rather than leaving the earlier timer to
        // run out.
        countDownTimer?.cancel()
        countDownTimer = TtsCountDownTimer(this).start()
    }

    fun hidePageDirectionTips() {
        // Cancelled before the flag clears, so a running timer cannot act after the tips are
        // hidden.
        countDownTimer?.cancel()
        _state.update { state ->
            state.copy(isPageDirectionTipsVisible = false)
        }
    }

    fun isTtsActive(): Boolean {
        return state.value.isTTSActive
    }

    fun prepareMedia(mediaFile: File, isVideo: Boolean) {
        // Only the newest preparation may finish; a cancelled job still runs its finally block.
        mediaJob?.cancel()
        mediaJob = viewModelScope.launch {
            preparePlaybackMedia(mediaFile, isVideo)
        }
        // Playing media and read aloud exclude each other; if TTS is already off, setTtsActive
        // returns without queuing anything.
        setTtsActive(false)
    }

    fun showToolbar() {
        _state.update { state ->
            state.copy(actions = state.actions + Action.ShowToolbar)
        }
    }

    /** The tutorial's start button: the instructions close (the instructions collector removes the tutorial). */
    fun hideInstructions() {
        _state.update { state ->
            state.copy(instructionsType = null)
        }
    }

    /** The toolbar's navigation click: the screen finishes (Action.Finish, which the action collector handles). */
    fun handleAction() {
        _state.update { state ->
            state.copy(actions = state.actions + Action.Finish)
        }
    }

    fun setSettingsViewActive(isActive: Boolean) {
        _state.update { state ->
            state.copy(actions = state.actions + Action.SetIsSettingsViewActive(isActive))
        }
    }

    fun showContentSearch() {
        _state.update { state ->
            state.copy(endDrawerContent = State.EndDrawerContent.CONTENT_SEARCH)
        }
    }

    fun showNoteDetails(isEdit: Boolean, note: NoteVO) {
        _state.update { state ->
            state.copy(actions = state.actions + Action.ShowNoteDetails(isEdit, note))
        }
    }

    fun stopMedia() {
        _state.update { state ->
            state.copy(actions = state.actions + Action.StopMedia)
        }
    }

    fun setTtsActive(isActive: Boolean) {
        // Setting the same value twice queues nothing, so repeated calls never stack Start or
        // Reset actions.
        if (isTtsActive() == isActive) {
            return
        }
        // Read before the update, so the prepared actions use the page list as it is at this call.
        val pageList = state.value.pageListState
        _state.update { state ->
            state.copy(
                actions = state.actions + (
                    if (isActive && pageList != null) {
                        // Order matters: the page's media is stopped, then read aloud is prepared
                        // for the current book and page list, then started.
                        listOf(
                            Action.StopMedia,
                            Action.PrepareTts(book(), pageList, sessionId),
                            Action.StartTts
                        )
                    } else {
                        // Queued when TTS is turned off, and also when it is turned on with no
                        // page list loaded yet; isTTSActive still takes the new value in both
                        // cases.
                        listOf<Action>(Action.ResetTts)
                    }
                ),
                isTTSActive = isActive,
                isTTSPrepared = false
            )
        }
    }

    private suspend fun preparePlaybackMedia(mediaFile: File, isVideo: Boolean) {
        // The flag is set before the suspending call so the loading state shows while the file is
        // fetched.
        _state.update { it.copy(isPreparingMedia = true) }
        try {
            val book = book()
            // The use case is invoked with the book id and file; a failed or null result becomes
            // the UNABLE_TO_PREPARE_MEDIA notification instead of PrepareMedia.
            val result = repository(book.id, mediaFile)
            _state.update { state ->
                state.copy(
                    actions = state.actions + (result.getOrNull()?.let {
                        // The book captured before the call is used, so a book update during
                        // preparation does not change which book the media belongs to.
                        Action.PrepareMedia(book, isVideo, it, sessionId)
                    } ?: Action.Notification.UNABLE_TO_PREPARE_MEDIA),
                    isPreparingMedia = false
                )
            }
        } finally {
            // Runs on success, failure and cancellation alike, so the loading flag is always
            // cleared when this job ends.
            _state.update { it.copy(isPreparingMedia = false) }
        }
    }

    /** The activity pauses TTS that is playing when it leaves the screen... */
    fun pausePlayback() {
        // Overwritten on every call, so only the latest pause decides whether resumePlayback
        // starts TTS again.
        isPausedByLifecycle = state.value.ttsState.isPlayWhenReady
        if (isPausedByLifecycle) {
            _state.update { state -> state.copy(actions = state.actions + Action.TtsPause) }
        }
    }

    /** ...and plays it again when it comes back. */
    fun resumePlayback() {
        if (isPausedByLifecycle) {
            // Cleared first, so a second resume without a pause in between starts nothing.
            isPausedByLifecycle = false
            _state.update { state -> state.copy(actions = state.actions + Action.StartTts) }
        }
    }

    /**
     * Keys for the SavedStateHandle: KEY_BOOK is required, KEY_CFI may be absent and leaves cfi
     * null, and KEY_SHOW_NOTE_LIST opens the note list only when it is true.
     */
    companion object {
        /**
         * value: BookVO
         */
        const val KEY_BOOK = "Epub3ViewerActivityViewModel.KEY_BOOK"

        /**
         * value: String
         */
        const val KEY_CFI = "Epub3ViewerActivityViewModel.KEY_CFI"

        /**
         * value: Boolean, whether the note list opens with the book
         */
        const val KEY_SHOW_NOTE_LIST = "Epub3ViewerActivityViewModel.KEY_SHOW_NOTE_LIST"
    }
}
