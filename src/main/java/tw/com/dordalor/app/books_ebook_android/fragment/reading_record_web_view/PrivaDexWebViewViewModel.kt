/*
 * Holds a web page screen's state (title, url, page-started and network-error flags) and a queue
 * of one-shot actions that the fragment carries out. Title and url are read from the
 * SavedStateHandle when the view model is created. Actions are added by showToast and by a
 * collector that appends SetCid each time the page starts; the fragment removes each one through
 * consumeAction once it has run it. Kotlin code reads uiState, while Java code shares the same
 * MutableStateFlow through stateFlow and State.copy.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.reading_record_web_view

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.dravevo.ServiceLocator

class PrivaDexWebViewViewModel(
    application: Application,
    @JvmField val savedStateHandle: SavedStateHandle
) : ViewModel() {
    private val userRepository = ServiceLocator.getShelfStore(application)
    /**
     * Both keys must be set before creation, because a missing one throws on the !! here.
     */
    private val mutableState = MutableStateFlow(
        State(
            actions = emptyList(),
            isNetworkError = false,
            isPageStarted = false,
            title = savedStateHandle[KEY_TITLE]!!,
            url = savedStateHandle[KEY_URL]!!
        )
    )
    val uiState = mutableState.asStateFlow()

    /** The same state for the Java side of the screen (fragment, web message handler). */
    @JvmField val stateFlow: MutableStateFlow<State> = mutableState

    init {

        viewModelScope.launch {
            // distinctUntilChanged lets only a change to true add SetCid. Without it, the update
            // below would emit true again and append SetCid without end.
            uiState.map { it.isPageStarted }
                .distinctUntilChanged()
                .collectLatest { isPageStarted ->
                    if (isPageStarted) {
                        mutableState.update {
                            val actions = it.actions
                            // The user id is read at each page start, so the cid is whatever
                            // ssoConfig holds at that moment.
                            val cid = userRepository.ssoConfig.userId
                            it.copy(actions = actions + State.Action.SetCid(cid))
                        }
                    }
                }
        }
    }

    fun showToast(message: String) {
        mutableState.update {
            it.copy(actions = it.actions + State.Action.Toast(message))
        }
    }

    /** Drops an action once the fragment has carried it out. */
    fun consumeAction(action: State.Action) {
        // List minus removes only the first equal action, so of two equal Toast messages one stays
        // queued.
        mutableState.update { it.copy(actions = it.actions - action) }
    }

    data class State(
        @JvmField val actions: List<Action>,
        val isNetworkError: Boolean,
        val isPageStarted: Boolean,
        @JvmField val title: String,
        @JvmField val url: String
    ) {
        sealed interface Action {
            data class OpenBook(val bookId: String) : Action
            object GoBack : Action
            object Close : Action
            data class SetCid(val cid: String) : Action
            data class ShowConfirmDialog(val message: String) : Action
            data class Toast(val message: String) : Action
            object Refresh : Action
        }

        /**
         * Title and url are always kept, and a clear bit 1 with null actions throws.
         */
        companion object {
            /**
             * The copy the Java side calls: a set bit of mask keeps that field (1 actions,
             * 2 isNetworkError, 4 isPageStarted, 8 title, 16 url), a clear bit takes the argument.
             */
            @JvmStatic
            fun copy(state: State, actions: List<Action>?, isNetworkError: Boolean, isPageStarted: Boolean, mask: Int): State =
                state.copy(
                    actions = if (mask and 1 != 0) state.actions else actions!!,
                    isNetworkError = if (mask and 2 != 0) state.isNetworkError else isNetworkError,
                    isPageStarted = if (mask and 4 != 0) state.isPageStarted else isPageStarted
                )
        }
    }

    /**
     * These are the argument keys the caller must put into the SavedStateHandle.
     */
    companion object {
        const val KEY_TITLE = "PrivaDexWebViewViewModel.KEY_TITLE"
        const val KEY_URL = "PrivaDexWebViewViewModel.KEY_URL"
    }
}
