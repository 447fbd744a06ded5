package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_tts_controller

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import engine.TTSEngine
import app.epub.EpubSettingsBookSource
import app.epub.EpubSettingsMediaSource
import app.epub.EpubSettingsReaderSource
import app.epub.EpubSettingsTtsSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.notes.model.AutoTurnInterval
import app.notes.model.ChineseVariant
import app.notes.model.FontSize2
import app.util.TtsCountdown as Countdown
import app.util.TtsLanguage as LanguageVariant
import app.util.TtsPlaySpeed as PlaySpeed
import mapping.toCountdownStatus as toCountdown
import conversion.toTtsLanguage as toLanguageVariant
import transform.toPlaySpeed

class EpubTTSControllerViewModel(
        private val countdownSource: EpubSettingsMediaSource,
        private val ttsEngine: TTSEngine,
        private val languageSource: EpubSettingsTtsSource,
        private val playSpeedSource: EpubSettingsReaderSource,
        private val languageBackup: EpubSettingsTtsSource,
        private val playSpeedBackup: EpubSettingsReaderSource,
        private val ttsSettings: EpubSettingsBookSource,
        private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    data class State(
            val actions: List<Action>,
            val epubTTSCountdown: Countdown?,
            val epubTTSLanguage: LanguageVariant?,
            val epubTTSPlaySpeed: PlaySpeed?,
            val isPlayWhenReady: Boolean
    ) {
        sealed interface Action {
            object Noop : Action
            data class TogglePlayPause(val isPlayWhenReady: Boolean) : Action
            object Stop : Action
        }

        companion object {
            /**
             * The copy that the Java click handlers make: each set bit of mask keeps the state's
             * own value instead of the one given (1 actions, 2 countdown, 4 language, 8 play
             * speed, 16 isPlayWhenReady).
             */
            @JvmStatic
            fun copy(
                    state: State,
                    actions: List<Action>,
                    epubTTSCountdown: Countdown?,
                    epubTTSLanguage: LanguageVariant?,
                    epubTTSPlaySpeed: PlaySpeed?,
                    isPlayWhenReady: Boolean,
                    mask: Int,
            ) = State(
                    actions = if (mask and 1 != 0) state.actions else actions,
                    epubTTSCountdown = if (mask and 2 != 0) state.epubTTSCountdown else epubTTSCountdown,
                    epubTTSLanguage = if (mask and 4 != 0) state.epubTTSLanguage else epubTTSLanguage,
                    epubTTSPlaySpeed = if (mask and 8 != 0) state.epubTTSPlaySpeed else epubTTSPlaySpeed,
                    isPlayWhenReady = if (mask and 16 != 0) state.isPlayWhenReady else isPlayWhenReady,
            )
        }
    }

    /**
     * Construction throws unless the saved state already holds KEY_IS_PLAY_WHEN_READY. The
     * countdown, language and play speed stay null until their flows first emit.
     */
    private val _state = MutableStateFlow(
            State(
                    emptyList(),
                    null,
                    null,
                    null,
                    savedStateHandle.get<Boolean>(KEY_IS_PLAY_WHEN_READY)!!
            )
    )
    val state: StateFlow<State> = _state.asStateFlow()

    /**
     * The same state, writable: the click and toggle listeners queue actions on it and the
     * fragment drops each action once handled.
     */
    @JvmField
    val stateFlow: MutableStateFlow<State> = _state

    /**
     * The sources that the toggle listeners' coroutines (app.ui Set*Coroutine) write the chosen
     * countdown, language and play speed through; the three that the init block collects are only
     * read.
     */
    val setCountdownUseCase: EpubSettingsBookSource get() = ttsSettings
    val setLanguageUseCase: EpubSettingsTtsSource get() = languageBackup
    val setPlaySpeedUseCase: EpubSettingsReaderSource get() = playSpeedBackup

    /**
     * Keeps the play flag in the saved state, which construction reads back when the fragment is
     * recreated.
     */
    fun saveState(state: State) {
        savedStateHandle[KEY_IS_PLAY_WHEN_READY] = state.isPlayWhenReady
    }

    init {
        // Keep the countdown, language and play speed in the state in step with the stored settings.
        viewModelScope.launch {
            // Each collector runs in its own child coroutine because collect suspends until its
            // flow ends, so collecting them one after another would hold back the later ones.
            launch {
                // update retries when another write lands first, so the three collectors can set
                // different fields without losing each other's changes. distinctUntilChanged drops
                // repeats after mapping, so an equal value pushes no new state.
                countdownSource.epubSettingsRepository
                            .readingSessions
                            .map(AutoTurnInterval::toCountdown)
                            .distinctUntilChanged()
                            .collect { countdown -> _state.update { it.copy(epubTTSCountdown = countdown) } }
            }
            launch {
                languageSource.epubSettingsRepository
                        .progressFlow
                        .map(ChineseVariant::toLanguageVariant)
                        .distinctUntilChanged()
                        .collect { language -> _state.update { it.copy(epubTTSLanguage = language) } }
            }
            launch {
                playSpeedSource.epubSettingsRepository
                        .notesFlow
                        .map(FontSize2::toPlaySpeed)
                        .distinctUntilChanged()
                        .collect { playSpeed -> _state.update { it.copy(epubTTSPlaySpeed = playSpeed) } }
            }
        }
    }

    private companion object {
        /**
         * The class-name prefix keeps this key apart from keys that other classes store in the
         * same saved state.
         */
        const val KEY_IS_PLAY_WHEN_READY = "EpubTTSControllerViewModel.KEY_IS_PLAY_WHEN_READY"
    }
}
