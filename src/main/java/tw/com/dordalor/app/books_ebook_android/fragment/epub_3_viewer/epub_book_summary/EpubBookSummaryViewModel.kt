package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_book_summary

import analytics.AnalyticsLogger as FaService
import android.app.Application
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import content.ContentRepository
import io.getBookRepository
import io.getUriRepository
import io.getUserRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tw.com.dordalor.app.books_ebook_android.model.BookVO
import work.WorkService

class EpubBookSummaryViewModel(
	private val application: Application,
	private val faService: FaService,
	private val contentRepository: ContentRepository,
	private val savedStateHandle: SavedStateHandle,
	private val workService: WorkService,
) : ViewModel() {
	private companion object {
		const val KEY_BOOK = "EpubBookSummaryViewModel.KEY_BOOK"
		const val KEY_IS_ON_LAST_PAGE = "EpubBookSummaryViewModel.KEY_IS_ON_LAST_PAGE"
	}



	private val book get() = state.value.book

	private val isOnLastPage get() = state.value.isOnLastPage





	private val bookRepository = getBookRepository(application)
	private val uriRepository = getUriRepository(application)
	private val userRepository = getUserRepository(application)





	data class State(
		val actions: List<Action>,
		val book: BookVO,
		val isOnLastPage: Boolean,
	) {
		// On the last page exactly one of the three flags is true. For example, a non-trial
		// finished book shows only Mark Unfinished. Off the last page all three are false.
		val showReadAgain =
			this.isOnLastPage &&
			this.book.isTrial

		val showMarkFinished =
			this.isOnLastPage &&
			!this.book.isTrial &&
			!this.book.isFinished

		val showActions =
			this.isOnLastPage

		val showMarkUnfinished =
			this.isOnLastPage &&
			!this.book.isTrial &&
			this.book.isFinished

		val isNotOnLastPage =
			!this.isOnLastPage

		sealed interface Action {
			object Dismiss : Action
			data class ReportProblem(val uri: Uri) : Action
			data class ShareBook(val uri: Uri) : Action
			enum class Notice : Action {
				ADDED_BOOK_TO_NEXT_BUY,
				MADE_BOOK_FINISHED,
				MADE_BOOK_UNFINISHED,
				NETWORK_ERROR,
				REQUIRE_LOGIN,
				REQUIRE_NETWORK,
			}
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

	val state =
		this.mutableState.asStateFlow()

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
					.observe(this@EpubBookSummaryViewModel.book.id)
					.map { BookVO.from(this@EpubBookSummaryViewModel.application, it) }
					.distinctUntilChanged()
					.collect { this@EpubBookSummaryViewModel.mutableState.update { s -> s.copy(book = it) } }
			}
		}
	}



}
