package app.epub.settings

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import app.notes.model.AutoTurnInterval
import app.notes.model.ComicTurningMode
import app.notes.model.EpubBackground
import app.notes.model.JumpMode
import app.notes.model.LineSpacing
import app.notes.model.Orientation
import app.notes.model.PageMode
import app.notes.model.TopicDisplay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Stores each EPUB reader setting as an Int code under its own preferences key, and maps the codes
 * back to enum values with a fixed default for any missing or unrecognised code.
 */
class EpubSettingsLocalDataSourceImp : EpubSettingsLocalDataSource {

    /**
     * Setters only write into the editor passed in. Persisting and batching several settings into
     * one edit are up to the caller.
     */
    override suspend fun setEpubLineSpacingSuspend(prefsEditor: MutablePreferences, lineSpacing: LineSpacing) {
        prefsEditor[lineSpacingKey] = lineSpacing.toFontCode()
    }

    override suspend fun setEpubAutoTurnIntervalSuspend(prefsEditor: MutablePreferences, interval: AutoTurnInterval) {
        prefsEditor[ttsCountdownKey] = interval.toCountdownMinutes()
    }

    override suspend fun setPageModeSuspend(prefsEditor: MutablePreferences, pageMode: PageMode) {
        prefsEditor[pageModeKey] = pageMode.toPageModeCode()
    }

    override suspend fun setEpubPageDirectionSuspend(prefsEditor: MutablePreferences, jumpMode: JumpMode) {
        prefsEditor[jumpModeKey] = jumpMode.toJumpModeCode()
    }

    override suspend fun setEpubTopicDisplaySuspend(prefsEditor: MutablePreferences, visibility: TopicDisplay) {
        prefsEditor[topicDisplayKey] = visibility.topicDisplay()
    }

    override suspend fun setEpubBackground(prefsEditor: MutablePreferences, background: EpubBackground) {
        prefsEditor[backgroundKey] = background.toBackgroundCode()
    }

    override suspend fun setEpubScreenOrientationSuspend(prefsEditor: MutablePreferences, orientation: Orientation) {
        prefsEditor[screenOrientationKey] = orientation.toOrientationCode()
    }

    override suspend fun setEpubFixedLayoutIsComicPageMode(prefsEditor: MutablePreferences, pageMode: PageMode) {
        prefsEditor[fixedLayoutComicPageModeKey] = pageMode.toPageModeCode()
    }

    override suspend fun setEpubFixedLayoutIsComicTurningMode(prefsEditor: MutablePreferences, turningMode: ComicTurningMode) {
        prefsEditor[fixedLayoutComicTurningModeKey] = turningMode.toTurningModeCode()
    }

    /**
     * The mapping runs once per emitted Preferences, so it re-emits the same value when only
     * unrelated keys change.
     */
    override fun getEpubBackgroundFlow(prefsFlow: Flow<Preferences>): Flow<EpubBackground> =
        prefsFlow.map { prefs ->
            val bgCode: Int? = prefs[backgroundKey]
            // Each code is compared against the enum's own code function, so the stored number can
            // change as long as writer and reader use the same function. If two values ever shared
            // a code, the earlier branch would win.
            when (bgCode) {
                EpubBackground.BLACK.toBackgroundCode() -> EpubBackground.BLACK
                EpubBackground.BKG_ONE.toBackgroundCode() -> EpubBackground.BKG_ONE
                EpubBackground.BKG_TWO.toBackgroundCode() -> EpubBackground.BKG_TWO
                EpubBackground.BKG_THREE.toBackgroundCode() -> EpubBackground.BKG_THREE
                EpubBackground.WHITE.toBackgroundCode() -> EpubBackground.WHITE
                else -> EpubBackground.ORIGINAL
            }
        }

    override fun getEpubTopicDisplayFlow(prefsFlow: Flow<Preferences>): Flow<TopicDisplay> =
        prefsFlow.map { prefs ->
            val visibilityCode = prefs[topicDisplayKey]
            // The writer stores visibility.topicDisplay() but this reader matches a fixed number,
            // so INVISIBLE only round-trips while its code stays equal to it.
            when (visibilityCode) {
                // stored code for a hidden topic; anything else, including no value, shows it
                1000 -> TopicDisplay.INVISIBLE
                else -> TopicDisplay.VISIBLE
            }
        }

    override fun getEpubPageModeFlow(prefsFlow: Flow<Preferences>): Flow<PageMode> =
        prefsFlow.map { prefs ->
            val multiColumnsCode: Int? =
                prefs[pageModeKey]
            when (multiColumnsCode) {
                PageMode.SIDE_BY_SIDE.toPageModeCode() -> PageMode.SIDE_BY_SIDE
                else -> PageMode.SINGLE
            }
        }

    override fun getEpubTurnIntervalFlow(prefsFlow: Flow<Preferences>): Flow<AutoTurnInterval> =
        prefsFlow.map { prefs ->
            val minuteCode: Int? = prefs[ttsCountdownKey]
            // An absent key or a minute count other than 15, 30 or 60 reads back as NONE.
            when (minuteCode) {
                AutoTurnInterval.MINUTES_15.toCountdownMinutes() -> AutoTurnInterval.MINUTES_15
                AutoTurnInterval.MINUTES_30.toCountdownMinutes() -> AutoTurnInterval.MINUTES_30
                AutoTurnInterval.MINUTES_60.toCountdownMinutes() -> AutoTurnInterval.MINUTES_60
                else -> AutoTurnInterval.NONE
            }
        }

    override fun getEpubLineSpacingFlow(prefsFlow: Flow<Preferences>): Flow<LineSpacing> =
        prefsFlow.map { prefs ->
            val lineSpacingCode: Int? = prefs[lineSpacingKey]
            // LS_14 has no branch of its own. Its stored code, an absent key and any unknown code
            // all read back as LS_14.
            when (lineSpacingCode) {
                LineSpacing.LS_11.toFontCode() -> LineSpacing.LS_11
                LineSpacing.LS_15.toFontCode() -> LineSpacing.LS_15
                LineSpacing.LS_16.toFontCode() -> LineSpacing.LS_16
                LineSpacing.LS_17.toFontCode() -> LineSpacing.LS_17
                LineSpacing.LS_18.toFontCode() -> LineSpacing.LS_18
                LineSpacing.LS_19.toFontCode() -> LineSpacing.LS_19
                LineSpacing.LS_20.toFontCode() -> LineSpacing.LS_20
                LineSpacing.LS_21.toFontCode() -> LineSpacing.LS_21
                LineSpacing.LS_22.toFontCode() -> LineSpacing.LS_22
                LineSpacing.LS_23.toFontCode() -> LineSpacing.LS_23
                LineSpacing.LS_24.toFontCode() -> LineSpacing.LS_24
                LineSpacing.LS_25.toFontCode() -> LineSpacing.LS_25
                LineSpacing.LS_27.toFontCode() -> LineSpacing.LS_27
                LineSpacing.LS_30.toFontCode() -> LineSpacing.LS_30
                else -> LineSpacing.LS_14
            }
        }

    override fun getEpubPageDirectionFlow(prefsFlow: Flow<Preferences>): Flow<JumpMode> =
        prefsFlow.map { prefs ->
            val jumpDirectionCode: Int? =
                prefs[jumpModeKey]
            // DEFAULT covers both a missing key and any code other than the two named directions.
            when (jumpDirectionCode) {
                JumpMode.NEXT_BY_LEFT.toJumpModeCode() -> JumpMode.NEXT_BY_LEFT
                JumpMode.NEXT_BY_RIGHT.toJumpModeCode() -> JumpMode.NEXT_BY_RIGHT
                else -> JumpMode.DEFAULT
            }
        }

    override fun getEpubScreenOrientationFlow(prefsFlow: Flow<Preferences>): Flow<Orientation> =
        prefsFlow.map { prefs ->
            val screenOrientationCode: Int? = prefs[screenOrientationKey]
            when (screenOrientationCode) {
                Orientation.LANDSCAPE.toOrientationCode() -> Orientation.LANDSCAPE
                Orientation.PORTRAIT.toOrientationCode() -> Orientation.PORTRAIT
                else -> Orientation.DEFAULT
            }
        }

    /**
     * The comic setting uses a separate key from the reflowable page mode, so the two can differ.
     * Both fall back to SINGLE.
     */
    override fun getEpubComicPageModeFlow(prefsFlow: Flow<Preferences>): Flow<PageMode> =
        prefsFlow.map { prefs ->
            val multiColumnsCode: Int? =
                prefs[fixedLayoutComicPageModeKey]
            when (multiColumnsCode) {
                PageMode.SIDE_BY_SIDE.toPageModeCode() -> PageMode.SIDE_BY_SIDE
                else -> PageMode.SINGLE
            }
        }


    override fun getEpubComicTurningModeFlow(prefsFlow: Flow<Preferences>): Flow<ComicTurningMode> =
        prefsFlow.map { prefs ->
            val pageDirectionCode: Int? =
                prefs[fixedLayoutComicTurningModeKey]
            // LEFT_TO_RIGHT is the default, so it also covers a missing key.
            when (pageDirectionCode) {
                ComicTurningMode.RIGHT_TO_LEFT.toTurningModeCode() -> ComicTurningMode.RIGHT_TO_LEFT
                ComicTurningMode.TOP_TO_BOTTOM.toTurningModeCode() -> ComicTurningMode.TOP_TO_BOTTOM
                else -> ComicTurningMode.LEFT_TO_RIGHT
            }
        }

}
