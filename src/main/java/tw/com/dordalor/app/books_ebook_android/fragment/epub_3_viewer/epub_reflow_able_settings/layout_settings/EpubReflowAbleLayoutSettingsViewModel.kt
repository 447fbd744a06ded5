package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.layout_settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.login.SettingsCache
import app.epub.DecreaseEpubFontSizeUseCase
import app.epub.DecreaseEpubLineSpacingUseCase
import app.epub.EpubSettingsAccessor
import app.epub.EpubSettingsLoader
import app.epub.EpubSettingsObserver
import app.epub.EpubSettingsUpdater
import epub.FontAccessor
import epub.FontSizeAccessor
import app.epub.IncreaseEpubFontSizeUseCase
import app.epub.IncreaseEpubLineSpacingUseCase
import epub.LineSpacingAccessor
import epub.mapIsMaxFontSizeReached
import epub.mapIsMaxLinespacingReached
import epub.mapIsMinFontSizeReached
import holder.ReadingRepositoryHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mapper.mapColor
import mapper.mapFontSize
import reader.mapIsMinLinespacingReached
import data.repository.ReadingRepository as EpubSettingsRepository
import app.util.ColorOption
import app.util.FontOption
import settings.FontSizeOption
import app.util.LineSpacingOption
import settings.mapFontOption
import app.util.AppUtils.toLsType as mapLineSpacingType
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Builds one State from several independent settings flows. Each option stays null and each flag
 * stays false until its own flow first emits, so observers can see a partly filled State.
 */
class EpubReflowAbleLayoutSettingsViewModel(
  internal val decreaseFontSizeUseCase: DecreaseEpubFontSizeUseCase,
  private val backgroundAccessor: EpubSettingsAccessor,
  private val fontAccessor: FontAccessor,
  private val fontSizeAccessor: FontSizeAccessor,
  private val lineSpacingAccessor: LineSpacingAccessor,
  internal val increaseFontSizeUseCase: IncreaseEpubFontSizeUseCase,
  private val readingRepositoryHolder: ReadingRepositoryHolder,
  private val minFontSizeAccessor: EpubSettingsAccessor,
  private val epubSettingsLoader: EpubSettingsLoader,
  private val lineSpacingFlow: LineSpacingAccessor,
  settingsUpdater: EpubSettingsUpdater,
  internal val increaseLineSpacingUseCase: IncreaseEpubLineSpacingUseCase,
  internal val decreaseLineSpacingUseCase: DecreaseEpubLineSpacingUseCase,
  private val settingsCache: SettingsCache,
  private val epubSettingsObserver: EpubSettingsObserver,
) : ViewModel() {

  /**
   * An object that represent a state of an epubReflowAble settings layout.
   */
  data class ViewState(
    /**
     * The pending actions of this state.
     */
    val actions: List<ViewAction>,
    /**
     * An epubReflowAble's background option.
     */
    val background: ColorOption?,
    /**
     * An epubReflowAble's font type option.
     */
    val font: FontOption?,
    /**
     * An epubReflowAble's font size option.
     */
    val fontSize: FontSizeOption?,
    /**
     * An indication if the epubReflowAble's font size has reach its maximum size.
     */
    val isMaxFontSizeReached: Boolean,
    /**
     * An indication if the epubReflowAble's font size has reach its minimum size.
     */
    val isMinFontSizeReached: Boolean,
    /**
     * An epubReflowAble's line spacing type option.
     */
    val lineSpacing: LineSpacingOption?,
    /**
     * An indication if the epubReflowAble's linespacing size has reach its maximum size.
     */
    val isMaxLinespacingReached: Boolean,
    /**
     * An indication if the epubReflowAble's linespacing size has reach its minimum size.
     */
    val isMinLinespacingReached: Boolean,
  ) {

    /**
     * The fragment's names: the selected background and font, and each step button's disabled flag
     * (toolbarButton increases the font size, epubButton decreases it, multiActionButton increases
     * the line spacing, searchButton decreases it).
     */
    val colorOption get() = background

    val fontOption get() = font

    val toolbarDisabled get() = isMaxFontSizeReached

    val epubDisabled get() = isMinFontSizeReached

    val multiActionDisabled get() = isMaxLinespacingReached

    val searchDisabled get() = isMinLinespacingReached

    /**
     * Sealed, so a when over Action is exhaustive. Empty is its only case, and the initial actions
     * list is empty.
     */
    sealed interface ViewAction {

      /**
       * An action that carries no data.
       */
      object NoAction : ViewAction
    }
  }

  /**
   * A [MutableStateFlow] object that are being use in the [state] to work as a [State]'s holder.
   */
  private val mutableState = MutableStateFlow(
    ViewState(
      actions = emptyList(),
      background = null,
      font = null,
      fontSize = null,
      isMaxFontSizeReached = false,
      isMinFontSizeReached = false,
      lineSpacing = null,
      isMaxLinespacingReached = false,
      isMinLinespacingReached = false,
    )
  )

  /**
   * A [StateFlow] object that represent a [State] of an epubReflowAble settings layout.
   */
  val state: StateFlow<ViewState> = mutableState.asStateFlow()

  /** The holder itself, for the click handlers that append an action to it. */
  @JvmField val stateFlow: MutableStateFlow<ViewState> = mutableState

  /** The accessors whose repository the font and background choices are written to (app.epub.reflow's setFont / setBackground). */
  internal val setFontUseCase: FontAccessor get() = fontAccessor

  internal val setBackgroundUseCase: EpubSettingsAccessor get() = backgroundAccessor

  /** Drops an action once the fragment has carried it out. */
  fun consumeAction(action: ViewState.ViewAction) {
    mutableState.update { it.copy(actions = it.actions - action) }
  }

  /**
   * Collection starts when the ViewModel is constructed, before anything subscribes to state, so
   * values may already be in place on the first read.
   */
  init {
    // Each collector gets its own child coroutine because collect suspends for as long as its flow
    // is active. Collecting them in sequence would stall every flow after the first. All of them
    // are cancelled together with viewModelScope when the ViewModel is cleared.
    viewModelScope.launch {

      // Collect the new background option change.
      launch {
        // Every collector copies only its own field inside update, which retries if the state
        // changed meanwhile, so parallel emissions never overwrite each other's fields.
        backgroundAccessor.epubSettingsRepository.getAnnotations().map {
          it.mapColor()
        }.distinctUntilChanged().collect { color ->
          mutableState.update { state ->
            state.copy(background = color)
          }
        }
      }

      // Collect the new font type option change.
      launch {
        fontAccessor.epubSettingsRepository.getProfileFlow().map {
          it.mapFontOption()
        }.distinctUntilChanged().collect { font ->
          mutableState.update { state ->
            state.copy(font = font)
          }
        }
      }

      // Collect the new font size option change.
      launch {
        fontSizeAccessor.epubSettingsRepository.getStatusFlow().map {
          it.mapFontSize()
        }.distinctUntilChanged().collect { fontSize ->
          mutableState.update { state ->
            state.copy(fontSize = fontSize)
          }
        }
      }

      // Collect the new line spacing option change.
      launch {
        lineSpacingAccessor.epubSettingsRepository.getSettingsFlow().map {
          it.mapLineSpacingType()
        }.distinctUntilChanged().collect { lineSpacing ->
          mutableState.update { state ->
            state.copy(lineSpacing = lineSpacing)
          }
        }
      }

      // Collect the new max font size indication status.
      launch {
        (readingRepositoryHolder.repository as EpubSettingsRepository).getStatusFlow()
          .mapIsMaxFontSizeReached().distinctUntilChanged()
          .collect { isMaxFontSizeReached ->
            mutableState.update { state ->
              state.copy(isMaxFontSizeReached = isMaxFontSizeReached)
            }
          }
      }

      // Collect the new min font size indication status.
      launch {
        // The limit flags come from flows separate from the option values, so an option change and
        // its matching flag can reach State in two separate emissions.
        minFontSizeAccessor.epubSettingsRepository.getStatusFlow().mapIsMinFontSizeReached()
          .distinctUntilChanged().collect { isMinFontSizeReached ->
            mutableState.update { state ->
              state.copy(isMinFontSizeReached = isMinFontSizeReached)
            }
          }
      }

      // Collect the new max linespacing indication status.
      launch {
        (settingsCache.instance as EpubSettingsRepository).getSettingsFlow()
          .mapIsMaxLinespacingReached().distinctUntilChanged()
          .collect { isMaxLinespacingReached ->
            mutableState.update { state ->
              state.copy(
                isMaxLinespacingReached = isMaxLinespacingReached,
              )
            }
          }
      }

      // Collect the new min linespacing indication status.
      launch {
        epubSettingsObserver.epubSettingsRepository.getSettingsFlow()
          .mapIsMinLinespacingReached().distinctUntilChanged().collect { isMinLinespacingReached ->
            mutableState.update { state ->
              state.copy(
                isMinLinespacingReached = isMinLinespacingReached,
              )
            }
          }
      }
    }
  }
}
