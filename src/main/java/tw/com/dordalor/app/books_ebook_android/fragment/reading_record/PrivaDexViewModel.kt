/*
 * Gathers the data streams a reading-record screen observes and a queue of one-shot view actions.
 * Annotation counts for three annotation types, the user profile, a query filtered from the start
 * of the year and a paged book list come from repositories and are turned into Flows. Other
 * repository flows are exposed as they are. openBook and showWebPage append actions to an
 * immutable State, and the screen calls actions() to remove each action once it has run it.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.reading_record

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.background.WorkerController
import app.book.model2.BookNoteCrossCount
import app.book.model2.UserResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx3.asFlow
import app.notes.model.AnnotationType
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.temporal.TemporalAdjusters
import app.data.privadex.PrivaDexRepository
import app.dravevo.ServiceLocator
import app.sso.SsoApi
import tw.com.dordalor.app.books_ebook_android.model.OpenBookVO
import tw.com.dordalor.app.books_ebook_android.model.UserVO

class PrivaDexViewModel(
                application: Application,
                privaDexRepository: PrivaDexRepository,
                userRepository: SsoApi,
                val workService: WorkerController,
) : ViewModel() {

    private val localStore = ServiceLocator.getBookNoteCountRepository(application)

    /**
     * The cast fails with ClassCastException while the ViewModel is built if the locator returns
     * another repository type.
     */
    private val fileStore = ServiceLocator.getBookRepository(application) as app.dravevo.BookRepository2

    /**
     * Starts with no pending actions, so a new collector of state sees an empty list.
     */
    private val _state = MutableStateFlow(State(emptyList()))
    val state = _state.asStateFlow()

    /** _state, under the name the click hubs update it by (compareAndSet on the flow). */
    val stateFlow: MutableStateFlow<State> get() = _state

    /**
     * The three count flows differ only in the AnnotationType passed; each emission is reduced to
     * its noteCount by the wrapper class.
     */
    val bookmarkCount: Flow<Int> = localStore.fetchLiveData(
        null, null, 0, AnnotationType.BOOKMARK
    ).asFlow()
        .run(::BookmarkCountFlow)

    /**
     * These repository flows pass through unchanged; no mapping or caching is added here.
     */
    val totalReadingDays = privaDexRepository.privaDexFlow

    val streakDays = privaDexRepository.preferencesMapFlow

    val feedbackCount: Flow<Int> = localStore.fetchLiveData(
        null, null, 0, AnnotationType.FEEDBACK
    ).asFlow()
        .run(::FeedbackCountFlow)

    val highlightCount: Flow<Int> = localStore.fetchLiveData(
        null, null, 0, AnnotationType.HIGHLIGHT
    ).asFlow()
        .run(::HighlightCountFlow)

    /**
     * status is cast to LiveData<Boolean> so it can be converted to a Flow; any other type fails
     * the cast at construction.
     */
    val isWorking = (workService.status as androidx.lifecycle.LiveData<Boolean>)
        .asFlow()

    val readingGoalDays = privaDexRepository.flowWrapper

    /**
     * combine emits nothing until both today's time and goal have emitted once; after that, each
     * change to either yields the latest pair, the goal first (the bar's maximum) and the time second.
     */
    val readingGoalAndTimeFlowToday = combine(
        privaDexRepository.scope,
        privaDexRepository.flowCollector
    ) { time, goal -> Pair(goal, time) }

    /**
     * The start-of-year millis are computed once, when the ViewModel is built, so a ViewModel that
     * lives past a year change keeps filtering from the earlier year's start.
     */
    val bookNoteCount = fileStore.fetchAllVisibleAndDownloadedLegacy(
        0, null, false, true, null, null, null, null, null, false, true, null, null, 0, null,
        // epoch millis at the start of the current year
        LocalDate.now().with(TemporalAdjusters.firstDayOfYear()).atStartOfDay()
            .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
        null, null, null, null, null, null
    ).asFlow()

    /**
     * cachedIn keeps loaded pages in viewModelScope, so a collector that resubscribes (for example
     * after a configuration change) reuses them instead of reloading; the cache ends when the
     * ViewModel is cleared.
     */
    val bookPages = (fileStore
        .fetchFilteredBooks(
            0, 12, 10, false, true, null, null, null, null, false, true, null, null, 0,
            null, null, null, null, null, null, null
        ).asFlow() as Flow<androidx.paging.PagingData<app.book.model2.Book>>)
        .cachedIn(viewModelScope)

    val recentBooks = privaDexRepository
        .settingsMapFlow

    /**
     * Each UserResponse is converted with UserVO.fromProfile before it reaches collectors.
     */
    val userFlow: Flow<UserVO> = userRepository.biometricsInfo.asFlow()
        .run(::UserFlow)

    fun openBook(bookId: String) {
        // update may rerun this lambda if another writer changed the state first, so it only
        // builds a new list from the current one.
        _state.update {
            val actions = it.actions + State.ViewAction.OpenBook(
                OpenBookVO(bookId, null, true)
            )
            State(actions)
        }
    }

    /**
     * title may be null; url is required.
     */
    fun showWebPage(title: String?, url: String) {
        _state.update {
            val actions = it.actions + State.ViewAction.ShowWebPage(title, url)
            State(actions)
        }
    }

    /** The screen has run the action: it leaves the state. */
    fun actions(action: State.ViewAction) {
        // List minus drops only the first equal element, and data-class actions compare by value:
        // [OpenBook(a), OpenBook(a)] minus OpenBook(a) leaves one OpenBook(a).
        _state.update { State(it.actions - action) }
    }

    /**
     * actions is replaced as a whole on every change, never mutated, so earlier emitted states
     * stay unchanged.
     */
    data class State(val actions: List<ViewAction>) {
        sealed interface ViewAction {
            object ReloadAction : ViewAction
            data class OpenBook(val openBookVO: OpenBookVO) : ViewAction
            object DismissAction : ViewAction
            data class ShowWebPage(val title: String?, val url: String) : ViewAction
        }
    }

    /**
     * Wraps upstream lazily: nothing is collected from upstream until this flow is collected, and
     * each value is mapped and forwarded in order.
     */
    private class UserFlow(private val upstream: Flow<UserResponse>) : Flow<UserVO> {
        override suspend fun collect(collector: FlowCollector<UserVO>) {
            upstream.collect(UserEmitter(collector))
        }

        private class UserEmitter(private val downstream: FlowCollector<UserVO>) : FlowCollector<UserResponse> {
            override suspend fun emit(value: UserResponse) = downstream.emit(
                value.run(UserVO::fromProfile)
            )
        }
    }

    /**
     * Forwards only noteCount from each upstream value.
     */
    private class BookmarkCountFlow(private val upstream: Flow<BookNoteCrossCount>) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            upstream.collect(BookmarkCountEmitter(collector))
        }

        private class BookmarkCountEmitter(private val downstream: FlowCollector<Int>) : FlowCollector<BookNoteCrossCount> {
            override suspend fun emit(value: BookNoteCrossCount) = downstream.emit(value.noteCount)
        }
    }

    /**
     * Same pass-through as BookmarkCountFlow, used for the highlight counts.
     */
    private class HighlightCountFlow(private val upstream: Flow<BookNoteCrossCount>) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            upstream.collect(HighlightCountEmitter(collector))
        }

        private class HighlightCountEmitter(private val downstream: FlowCollector<Int>) : FlowCollector<BookNoteCrossCount> {
            override suspend fun emit(value: BookNoteCrossCount) = downstream.emit(value.noteCount)
        }
    }

    /**
     * Same pass-through as BookmarkCountFlow, used for the feedback counts.
     */
    private class FeedbackCountFlow(private val upstream: Flow<BookNoteCrossCount>) : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            upstream.collect(FeedbackCountEmitter(collector))
        }

        private class FeedbackCountEmitter(private val downstream: FlowCollector<Int>) : FlowCollector<BookNoteCrossCount> {
            override suspend fun emit(value: BookNoteCrossCount) = downstream.emit(value.noteCount)
        }
    }
}
