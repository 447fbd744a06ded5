/*
 * Holds the state for a page-direction tips screen: the book from saved state, plus a jump mode,
 * page direction and turning mode that all start as null. The init block collects the stored
 * jump-mode flow, converts each value with toEpubJumpMode and copies it into the state, while
 * observers read the same state through the read-only stateFlow.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_page_direction_tips

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mapper.toEpubJumpMode
import epub.EpubJumpMode
import epub.EpubTurningMode
import app.util.PageDirection
import app.epub.EpubSettingsStore
import tw.com.dordalor.app.books_ebook_android.model.BookVO

class EpubPageDirectionTipsViewModel(
    savedStateHandle: SavedStateHandle,
    private val dependencies: EpubSettingsStore,
) : ViewModel() {

    data class State(
        val epubJumpMode: EpubJumpMode?,
        val pageDirection: PageDirection?,
        val epubTurningMode: EpubTurningMode?,
        val book: BookVO
    )

    /**
     * The saved state must hold a book under this key when the ViewModel is built, otherwise the
     * !! assertion throws.
     */
    internal val state = MutableStateFlow(
        State(
            epubJumpMode = null,
            pageDirection = null,
            epubTurningMode = null,
            book = savedStateHandle.get<BookVO>("Epub3WebViewViewModel.KEY_BOOK")!!
        )
    )

    val stateFlow = state.asStateFlow()

    init {
        // Keep the state's jump mode in sync with the stored setting.
        viewModelScope.launch {
            // distinctUntilChanged drops repeated mapped modes, so state is updated only when the
            // jump mode actually changes, for as long as viewModelScope lives.
            dependencies.epubSettingsRepository.jumpModeFlow.map {
                toEpubJumpMode(it)
            }.distinctUntilChanged().collect { value ->
                state.update {
                    // copy keeps pageDirection, epubTurningMode and book as they are.
                    it.copy(epubJumpMode = value)
                }
            }
        }
    }
}
