package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_book_summary

import analytics.AnalyticsLogger as FaService
import android.app.Application
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dravevo.BookRepository2
import app.dravevo.ShareUrlBuilder
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import bookusecase.BookCacheUseCase as ContentRepository
import app.dravevo.ServiceLocator.getFileStore as getBookRepository
import app.dravevo.ServiceLocator.getRegionStore as getUriRepository
import app.dravevo.ServiceLocator.getShelfStore as getUserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tw.com.dordalor.app.books_ebook_android.model.BookVO
import app.background.WorkerController as WorkService

class EpubBookSummaryViewModel(
	private val application: Application,
	private val faService: FaService,
	private val contentRepository: ContentRepository,
	private val savedStateHandle: SavedStateHandle,
	private val workService: WorkService,
) : ViewModel() {
	companion object {
		const val KEY_BOOK = "EpubBookSummaryViewModel.KEY_BOOK"
		const val KEY_IS_ON_LAST_PAGE = "EpubBookSummaryViewModel.KEY_IS_ON_LAST_PAGE"
	}



	val book get() = state.value.book

	private val isOnLastPage get() = state.value.isOnLastPage





	private val bookRepository = getBookRepository(application)
	private val uriRepository = getUriRepository(application)
	private val userRepository = getUserRepository(application)





	data class State(
		@JvmField val actions: List<Action>,
		val book: BookVO,
		val isOnLastPage: Boolean,
	) {
		// On the last page exactly one of the three flags is true. For example, a non-trial
		// finished book (its read-finish time, which BookVO keeps in rankValue) shows only Mark
		// Unfinished. Off the last page all three are false.
		val showReadAgain =
			this.isOnLastPage &&
			this.book.isTrial

		val showMarkFinished =
			this.isOnLastPage &&
			!this.book.isTrial &&
			this.book.rankValue == null

		val showActions =
			this.isOnLastPage

		val showMarkUnfinished =
			this.isOnLastPage &&
			!this.book.isTrial &&
			this.book.rankValue != null

		val isNotOnLastPage =
			!this.isOnLastPage

		sealed interface Action {
			object Dismiss : Action
			data class ReportProblem(val uri: Uri) : Action
			data class ShareBook(val uri: Uri) : Action
			enum class SimpleAction : Action {
				ADDED_BOOK_TO_NEXT_BUY,
				MADE_BOOK_FINISHED,
				MADE_BOOK_UNFINISHED,
				NETWORK_ERROR,
				REQUIRE_LOGIN,
				REQUIRE_NETWORK,
			}
			object PromptToMakeUnfinished : Action
		}

		companion object {
			/** The copy the Java observers call: mask bit 2 keeps the book, bit 4 isOnLastPage. */
			@JvmStatic
			fun copy(state: State, actions: List<Action>, book: BookVO?, mask: Int): State =
				state.copy(actions = actions, book = if (mask and 2 != 0) state.book else book!!)
		}
	}





	/**
	 * Both keys must already be in the SavedStateHandle; if either is absent, the `!!` throws and
	 * the ViewModel cannot be built.
	 */
	private val mutableState =
		MutableStateFlow(
			State(
				actions = listOf(),
				book = savedStateHandle[KEY_BOOK]!!,
				isOnLastPage = savedStateHandle[KEY_IS_ON_LAST_PAGE]!!,
			)
		)

	@JvmField val state =
		this.mutableState

	/**
	 * This block must stay below `state`, because `book` and `isOnLastPage` read through it, and
	 * initializers run in declaration order.
	 */
	init {
		if (this.isOnLastPage) {
			faService.logEvent(
				"viewer最後一頁操作_進入",
				Bundle().apply {
					putString("event_content", this@EpubBookSummaryViewModel.book.eventContent)
				}
			)
		}





		this.viewModelScope.launch {
			// Keep the shown book in sync with the repository's latest data
			launch {
				// The id is read once from the initial book, so later book updates never switch
				// which item is observed.
				this@EpubBookSummaryViewModel.contentRepository
					.observeBook(this@EpubBookSummaryViewModel.book.id)
					.map { BookVO.fromRecord(this@EpubBookSummaryViewModel.application, it) }
					.distinctUntilChanged()
					.collect { this@EpubBookSummaryViewModel.mutableState.update { s -> s.copy(book = it) } }
			}
		}
	}




	/** What the fragment and the Java observers of this screen reach. */
	@JvmField val context: Application = application
	@JvmField val linkProvider = uriRepository
	@JvmField val statusUpdater: WorkService = workService
	val analytics: FaService get() = faService
	val repository: BookRepository2 get() = bookRepository as BookRepository2

	fun currentBook(): BookVO = book

	fun saveBook(book: BookVO, id: String) {
		savedStateHandle[id] = book
	}

	/** Removes a handled action, so a state collected again does not run it twice. */
	fun onActionHandled(action: State.Action) =
		mutableState.update { it.copy(actions = it.actions - action) }

	private fun logLastPageEvent(name: String, content: String?) {
		if (isOnLastPage) {
			faService.logEvent(name, Bundle().apply { putString("event_content", content) })
		}
	}

	private fun addAction(action: State.Action) =
		mutableState.update { it.copy(actions = it.actions + action) }

	// Marks the book finished; FinishedObserver queues MADE_BOOK_FINISHED.
	fun onFirstButtonClick() {
		logLastPageEvent("viewer\u6700\u5f8c\u4e00\u9801\u64cd\u4f5c_\u5df2\u8b80", book.eventContent)
		repository.fetchBookDetail(book.bookId)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(FinishedObserver(this))
	}

	// Asks first; the fragment's handleAction marks the book unfinished on confirm.
	fun onSecondButtonClick() = addAction(State.Action.PromptToMakeUnfinished)

	// Shares the book's page.
	fun onThirdButtonClick() {
		logLastPageEvent("viewer\u6700\u5f8c\u4e00\u9801\u64cd\u4f5c_\u5206\u4eab", book.bookId)
		addAction(State.Action.ShareBook((uriRepository as ShareUrlBuilder).buildDetailUri(book.bookId)))
	}

	// Opens the problem report page; ReportProblemCoroutine queues ReportProblem.
	fun onFourthButtonClick() {
		faService.logEvent("viewer\u6700\u5f8c\u4e00\u9801\u64cd\u4f5c", Bundle().apply { putString("event_content", "\u554f\u984c\u56de\u5831") })
		@Suppress("UNCHECKED_CAST")
		viewModelScope.launch(block = ReportProblemCoroutine(this, book, null) as suspend CoroutineScope.() -> Unit)
	}

	fun onFifthButtonClick() = addAction(State.Action.Dismiss)
}
