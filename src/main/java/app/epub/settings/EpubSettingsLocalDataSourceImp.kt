/*
 * Stores EPUB reader settings in DataStore preferences as integer codes and reads them back as
 * enum values. Each setter takes an editor from the caller and writes one code under a key from
 * the companion object. The setters only change the editor they are handed, so committing it is up
 * to the caller, and several setters can share one edit. Each getter maps a preferences flow to a
 * flow of one enum. It matches the stored code against the same code functions the setters use,
 * and falls back to a default when the key is missing or holds an unknown number. The companion
 * owns the key names and the enum-to-code tables that both directions depend on.
 */
package app.epub.settings

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import app.notes.model.AutoTurnInterval
import app.notes.model.ChineseVariant
import app.notes.model.ComicTurningMode
import app.notes.model.EpubBackground
import app.notes.model.FontFamily
import app.notes.model.FontSize
import app.notes.model.FontSize2
import app.notes.model.JumpMode
import app.notes.model.LineSpacing
import app.notes.model.Orientation
import app.notes.model.PageMode
import app.notes.model.TopicDisplay
import app.notes.model.WritingMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Holds no state: every method works only on the editor or flow it is given, so one instance can
 * serve any number of callers.
 */
class EpubSettingsLocalDataSourceImp : EpubSettingsLocalDataSource {

    override suspend fun setEpubLineSpacingSuspend(prefsEditor: MutablePreferences, lineSpacing: LineSpacing) {
        // Stores the spacing level itself under lineSpacingKey, so LS_17 becomes 17;
        // getEpubLineSpacingFlow reads the same key back.
        prefsEditor[lineSpacingKey] = lineSpacing.toLineSpacingCode()
    }

    override suspend fun setEpubAutoTurnIntervalSuspend(prefsEditor: MutablePreferences, interval: AutoTurnInterval) {
        // The interval is saved under ttsCountdownKey as plain minutes, so MINUTES_30 writes 30
        // and NONE writes 0; getEpubTurnIntervalFlow maps 0 back to NONE through its else branch.
        prefsEditor[ttsCountdownKey] = interval.toCountdownMinutes()
    }

    override suspend fun setPageModeSuspend(prefsEditor: MutablePreferences, pageMode: PageMode) {
        prefsEditor[pageModeKey] = pageMode.toPageModeCode()
    }

    override suspend fun setEpubPageDirectionSuspend(prefsEditor: MutablePreferences, jumpMode: JumpMode) {
        // The JumpMode is stored under jumpModeKey, the same key getEpubPageDirectionFlow reads.
        prefsEditor[jumpModeKey] = jumpMode.toJumpModeCode()
    }

    override suspend fun setEpubTopicDisplaySuspend(prefsEditor: MutablePreferences, visibility: TopicDisplay) {
        prefsEditor[topicDisplayKey] = visibility.toTopicDisplayCode()
    }

    override suspend fun setEpubBackground(prefsEditor: MutablePreferences, background: EpubBackground) {
        // Unlike the other setters this one has no Suspend suffix, but it writes the same way: one
        // code from toBackgroundCode under backgroundKey.
        prefsEditor[backgroundKey] = background.toBackgroundCode()
    }

    override suspend fun setEpubScreenOrientationSuspend(prefsEditor: MutablePreferences, orientation: Orientation) {
        prefsEditor[screenOrientationKey] = orientation.toOrientationCode()
    }

    override suspend fun setEpubFixedLayoutIsComicPageMode(prefsEditor: MutablePreferences, pageMode: PageMode) {
        // Uses its own key rather than pageModeKey, so this page mode is kept apart from the one
        // written by setPageModeSuspend, and each getter reads only its own key.
        prefsEditor[fixedLayoutComicPageModeKey] = pageMode.toPageModeCode()
    }

    override suspend fun setEpubFixedLayoutIsComicTurningMode(prefsEditor: MutablePreferences, turningMode: ComicTurningMode) {
        // Writes under fixedLayoutComicTurningModeKey, which only getEpubComicTurningModeFlow
        // reads in this class.
        prefsEditor[fixedLayoutComicTurningModeKey] = turningMode.toTurningModeCode()
    }

    override fun getEpubBackgroundFlow(prefsFlow: Flow<Preferences>): Flow<EpubBackground> =
        prefsFlow.map { prefs ->
            val bgCode: Int? = prefs[backgroundKey]
            // A missing key gives null, which matches no branch, so a fresh store reads WHITE; the
            // WHITE branch and the else branch give the same result.
            when (bgCode) {
                EpubBackground.BLACK.toBackgroundCode() -> EpubBackground.BLACK
                EpubBackground.BROWN.toBackgroundCode() -> EpubBackground.BROWN
                EpubBackground.GREY.toBackgroundCode() -> EpubBackground.GREY
                EpubBackground.WHITE.toBackgroundCode() -> EpubBackground.WHITE
                else -> EpubBackground.WHITE
            }
        }

    override fun getEpubTopicDisplayFlow(prefsFlow: Flow<Preferences>): Flow<TopicDisplay> =
        prefsFlow.map { prefs ->
            val visibilityCode = prefs[topicDisplayKey]
            // The writer stores visibility.toTopicDisplayCode() but this reader matches a fixed number,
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
            // SINGLE has no branch of its own: its code 1000, a missing key and any unknown code
            // all land in the else branch.
            when (multiColumnsCode) {
                PageMode.SIDE_BY_SIDE.toPageModeCode() -> PageMode.SIDE_BY_SIDE
                else -> PageMode.SINGLE
            }
        }

    override fun getEpubTurnIntervalFlow(prefsFlow: Flow<Preferences>): Flow<AutoTurnInterval> =
        prefsFlow.map { prefs ->
            val minuteCode: Int? = prefs[ttsCountdownKey]
            // Only 15, 30 and 60 have branches; 0 from NONE, null and any other number such as 45
            // all give NONE.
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
            // LS_14 is the fallback, so its code 14 is matched by the else branch rather than a
            // branch of its own. For example, stored 17 gives LS_17 and stored 14 gives LS_14, and
            // an unlisted 13 or a missing key also gives LS_14. A new LineSpacing constant needs a
            // branch here, or it reads back as LS_14.
            when (lineSpacingCode) {
                LineSpacing.LS_11.toLineSpacingCode() -> LineSpacing.LS_11
                LineSpacing.LS_15.toLineSpacingCode() -> LineSpacing.LS_15
                LineSpacing.LS_16.toLineSpacingCode() -> LineSpacing.LS_16
                LineSpacing.LS_17.toLineSpacingCode() -> LineSpacing.LS_17
                LineSpacing.LS_18.toLineSpacingCode() -> LineSpacing.LS_18
                LineSpacing.LS_19.toLineSpacingCode() -> LineSpacing.LS_19
                LineSpacing.LS_20.toLineSpacingCode() -> LineSpacing.LS_20
                LineSpacing.LS_21.toLineSpacingCode() -> LineSpacing.LS_21
                LineSpacing.LS_22.toLineSpacingCode() -> LineSpacing.LS_22
                LineSpacing.LS_23.toLineSpacingCode() -> LineSpacing.LS_23
                LineSpacing.LS_24.toLineSpacingCode() -> LineSpacing.LS_24
                LineSpacing.LS_25.toLineSpacingCode() -> LineSpacing.LS_25
                LineSpacing.LS_27.toLineSpacingCode() -> LineSpacing.LS_27
                LineSpacing.LS_30.toLineSpacingCode() -> LineSpacing.LS_30
                else -> LineSpacing.LS_14
            }
        }

    override fun getEpubPageDirectionFlow(prefsFlow: Flow<Preferences>): Flow<JumpMode> =
        prefsFlow.map { prefs ->
            val jumpDirectionCode: Int? =
                prefs[jumpModeKey]
            // DEFAULT, code 1000, comes back through the else branch, together with a missing key
            // and any unknown number.
            when (jumpDirectionCode) {
                JumpMode.NEXT_BY_LEFT.toJumpModeCode() -> JumpMode.NEXT_BY_LEFT
                JumpMode.NEXT_BY_RIGHT.toJumpModeCode() -> JumpMode.NEXT_BY_RIGHT
                else -> JumpMode.DEFAULT
            }
        }

    override fun getEpubScreenOrientationFlow(prefsFlow: Flow<Preferences>): Flow<Orientation> =
        prefsFlow.map { prefs ->
            val screenOrientationCode: Int? = prefs[screenOrientationKey]
            // FOLLOW_SYSTEM has its own branch, so a missing key reads as DEFAULT, not
            // FOLLOW_SYSTEM; DEFAULT's own code 4000 also lands in the else branch.
            when (screenOrientationCode) {
                Orientation.LANDSCAPE.toOrientationCode() -> Orientation.LANDSCAPE
                Orientation.PORTRAIT.toOrientationCode() -> Orientation.PORTRAIT
                Orientation.FOLLOW_SYSTEM.toOrientationCode() -> Orientation.FOLLOW_SYSTEM
                else -> Orientation.DEFAULT
            }
        }

    override fun getEpubComicPageModeFlow(prefsFlow: Flow<Preferences>): Flow<PageMode> =
        prefsFlow.map { prefs ->
            val multiColumnsCode: Int? =
                prefs[fixedLayoutComicPageModeKey]
            // Same mapping as getEpubPageModeFlow but on fixedLayoutComicPageModeKey, so the two
            // page modes change independently of each other.
            when (multiColumnsCode) {
                PageMode.SIDE_BY_SIDE.toPageModeCode() -> PageMode.SIDE_BY_SIDE
                else -> PageMode.SINGLE
            }
        }


    override fun getEpubComicTurningModeFlow(prefsFlow: Flow<Preferences>): Flow<ComicTurningMode> =
        prefsFlow.map { prefs ->
            val pageDirectionCode: Int? =
                prefs[fixedLayoutComicTurningModeKey]
            // SCROLL is the default, so it also covers a missing key.
            when (pageDirectionCode) {
                // PAGE's code 1000 is the only stored value that leaves the default.
                ComicTurningMode.PAGE.toTurningModeCode() -> ComicTurningMode.PAGE
                else -> ComicTurningMode.SCROLL
            }
        }


    companion object {
        /**
         * Key names are part of the saved preferences: renaming one drops its stored value, and
         * the setting reads back as its default.
         */
        @JvmField
        val backgroundKey = intPreferencesKey("epubBackground")
        @JvmField
        val fontKey = intPreferencesKey("epubFont")
        @JvmField
        val fontSizeKey = intPreferencesKey("epubFontSize")
        @JvmField
        val jumpModeKey = intPreferencesKey("epubJumpMode")
        @JvmField
        val lineSpacingKey = intPreferencesKey("epubLineSpacing")
        @JvmField
        val pageModeKey = intPreferencesKey("epubPageMode")
        @JvmField
        val screenOrientationKey = intPreferencesKey("epubScreenOrientation")
        @JvmField
        val topicDisplayKey = intPreferencesKey("epubTopicDisplay")
        @JvmField
        val ttsCountdownKey = intPreferencesKey("epubTTSCountdown")
        @JvmField
        val ttsLanguageKey = intPreferencesKey("epubTTSLanguage")
        @JvmField
        val ttsPlaySpeedKey = intPreferencesKey("epubTTSPlaySpeed")
        /**
         * The only boolean key here, so it is read and written with Boolean values. Its name also
         * uses a different style from the epub-prefixed int keys, and that exact string must be
         * kept.
         */
        @JvmField
        val turningPagesByVolumeKeyEnabledKey =
            booleanPreferencesKey("is_turning_pages_by_volume_key_enabled")
        @JvmField
        val turningModeKey = intPreferencesKey("epubTurningMode")
        @JvmField
        val fixedLayoutComicTurningModeKey = intPreferencesKey("epubFixedLayoutIsComicTurningMode")
        @JvmField
        val fixedLayoutComicPageModeKey = intPreferencesKey("epubFixedLayoutIsComicPageMode")
        /**
         * Its name differs from the IsComic pair, so values stored under one pair never show up
         * under the other.
         */
        @JvmField
        val fixedLayoutNotComicTurningModeKey =
            intPreferencesKey("epubFixedLayoutNotComicTurningMode")
        @JvmField
        val fixedLayoutNotComicPageModeKey = intPreferencesKey("epubFixedLayoutNotComicPageMode")
        @JvmField
        val writingModeKey = intPreferencesKey("epubWritingMode")

        // The codes under which each value is stored. Writers and readers must share them.
        fun EpubBackground.toBackgroundCode(): Int = when (this) {
            EpubBackground.BLACK -> 1000
            EpubBackground.BROWN -> 2000
            EpubBackground.GREY -> 3000
            EpubBackground.WHITE -> 4000
        }

        /**
         * Same 1000-step scheme as the background codes; because the codes start at 1000, 0 is
         * never a stored value for these enums.
         */
        fun FontFamily.fontFamilyCode(): Int = when (this) {
            FontFamily.DEFAULT -> 1000
            FontFamily.HEI -> 2000
            FontFamily.KAI -> 3000
            FontFamily.MING -> 4000
        }

        /**
         * Codes equal the point size, so the sequence steps by 1 up to 18 and then by 2 from 20.
         * Each of these when expressions is exhaustive over its enum, so adding a constant fails
         * to compile until it gets a code.
         */
        fun FontSize.toFontSizeCode(): Int = when (this) {
            FontSize.PT_14 -> 14
            FontSize.PT_15 -> 15
            FontSize.PT_16 -> 16
            FontSize.PT_17 -> 17
            FontSize.PT_18 -> 18
            FontSize.PT_20 -> 20
            FontSize.PT_22 -> 22
            FontSize.PT_24 -> 24
            FontSize.PT_26 -> 26
            FontSize.PT_28 -> 28
            FontSize.PT_30 -> 30
            FontSize.PT_32 -> 32
            FontSize.PT_34 -> 34
        }

        /**
         * The code is the spacing level of the name, so LS_14 is stored as 14.
         */
        fun LineSpacing.toLineSpacingCode(): Int = when (this) {
            LineSpacing.LS_11 -> 11
            LineSpacing.LS_14 -> 14
            LineSpacing.LS_15 -> 15
            LineSpacing.LS_16 -> 16
            LineSpacing.LS_17 -> 17
            LineSpacing.LS_18 -> 18
            LineSpacing.LS_19 -> 19
            LineSpacing.LS_20 -> 20
            LineSpacing.LS_21 -> 21
            LineSpacing.LS_22 -> 22
            LineSpacing.LS_23 -> 23
            LineSpacing.LS_24 -> 24
            LineSpacing.LS_25 -> 25
            LineSpacing.LS_27 -> 27
            LineSpacing.LS_30 -> 30
        }

        fun JumpMode.toJumpModeCode(): Int = when (this) {
            JumpMode.DEFAULT -> 1000
            JumpMode.NEXT_BY_LEFT -> 2000
            JumpMode.NEXT_BY_RIGHT -> 3000
        }

        /**
         * SIDE_BY_SIDE's 2000 is the only code the page-mode getters match; SINGLE's 1000 reaches
         * them through their else branch.
         */
        fun PageMode.toPageModeCode(): Int = when (this) {
            PageMode.SINGLE -> 1000
            PageMode.SIDE_BY_SIDE -> 2000
        }

        /**
         * An alias with the same result as toPageModeCode; for example, SIDE_BY_SIDE gives 2000
         * from either.
         */
        fun PageMode.pageModeCode(): Int = toPageModeCode()

        fun ComicTurningMode.toTurningModeCode(): Int = when (this) {
            ComicTurningMode.PAGE -> 1000
            ComicTurningMode.SCROLL -> 2000
        }

        /**
         * An alias of toTurningModeCode; PAGE gives 1000 from both.
         */
        fun ComicTurningMode.turningModeCode(): Int = toTurningModeCode()

        /**
         * Codes for writingModeKey. This class has no setter or getter for that key, so code that
         * stores it must use these values to stay consistent.
         */
        fun WritingMode.writingModeCode(): Int = when (this) {
            WritingMode.DEFAULT -> 1000
            WritingMode.HORIZONTAL -> 2000
            WritingMode.STRAIGHT -> 3000
        }

        fun Orientation.toOrientationCode(): Int = when (this) {
            // PORTRAIT takes the first code here even though the orientation getter lists
            // LANDSCAPE first; branch order does not matter there because each code is distinct.
            Orientation.PORTRAIT -> 1000
            Orientation.LANDSCAPE -> 2000
            Orientation.FOLLOW_SYSTEM -> 3000
            Orientation.DEFAULT -> 4000
        }

        /**
         * The stored value is the number of minutes; NONE is 0.
         */
        fun AutoTurnInterval.toCountdownMinutes(): Int = when (this) {
            AutoTurnInterval.NONE -> 0
            AutoTurnInterval.MINUTES_15 -> 15
            AutoTurnInterval.MINUTES_30 -> 30
            AutoTurnInterval.MINUTES_60 -> 60
        }

        /**
         * INVISIBLE is 1000, the one code getEpubTopicDisplayFlow reads back as hidden.
         */
        fun TopicDisplay.toTopicDisplayCode(): Int = when (this) {
            TopicDisplay.INVISIBLE -> 1000
            TopicDisplay.VISIBLE -> 2000
        }

        /**
         * The code under which a TopicDisplay is stored, the same as toTopicDisplayCode().
         */
        val TopicDisplay.code: Int get() = toTopicDisplayCode()

        /**
         * Codes stored under ttsLanguageKey, stepped by 1000 like most tables here.
         */
        fun ChineseVariant.toTtsLanguageCode(): Int = when (this) {
            ChineseVariant.CANTONESE -> 1000
            ChineseVariant.DEFAULT -> 2000
            ChineseVariant.TRADITIONAL_CHINESE -> 3000
        }

        /**
         * Codes for ttsPlaySpeedKey: the five constants take 1000 to 5000 in order, so X_15 is
         * stored as 4000 and not as its number.
         */
        fun FontSize2.playSpeedCode(): Int = when (this) {
            FontSize2.X_07 -> 1000
            FontSize2.X_10 -> 2000
            FontSize2.X_12 -> 3000
            FontSize2.X_15 -> 4000
            FontSize2.X_20 -> 5000
        }

        // The same codes for the setters that pass the value as an argument
        @JvmName("backgroundCodeOf")
        fun toBackgroundCode(background: EpubBackground): Int = background.toBackgroundCode()

        fun toFontCode(font: FontFamily): Int = font.fontFamilyCode()

        /**
         * Java callers see this one as jumpModeCodeOf, while Kotlin callers still write
         * toJumpModeCode(jumpMode).
         */
        @JvmName("jumpModeCodeOf")
        fun toJumpModeCode(jumpMode: JumpMode): Int = jumpMode.toJumpModeCode()

        /**
         * Returns the same code the setters store, so NEXT_BY_LEFT-style mismatches cannot arise
         * between this and setPageModeSuspend; SINGLE gives 1000.
         */
        @JvmName("pageModeCodeOf")
        fun toPageModeCode(pageMode: PageMode): Int = pageMode.toPageModeCode()

        /**
         * Java sees this as turningModeCodeOf; SCROLL gives 2000, the same code
         * setEpubFixedLayoutIsComicTurningMode writes.
         */
        @JvmName("turningModeCodeOf")
        fun toTurningModeCode(turningMode: ComicTurningMode): Int = turningMode.toTurningModeCode()

        fun toWritingModeCode(writingMode: WritingMode): Int = writingMode.writingModeCode()

        /**
         * orientationCodeOf(FOLLOW_SYSTEM) returns 3000, the value setEpubScreenOrientationSuspend
         * stores.
         */
        @JvmName("orientationCodeOf")
        fun toOrientationCode(orientation: Orientation): Int = orientation.toOrientationCode()

        /**
         * countdownMinutesOf(MINUTES_60) returns 60, the same minutes the setter stores.
         */
        @JvmName("countdownMinutesOf")
        fun toCountdownMinutes(interval: AutoTurnInterval): Int = interval.toCountdownMinutes()

        /**
         * Java sees this as ttsLanguageCodeOf; CANTONESE gives 1000.
         */
        @JvmName("ttsLanguageCodeOf")
        fun toTtsLanguageCode(variant: ChineseVariant): Int = variant.toTtsLanguageCode()

        fun toPlaySpeedCode(playSpeed: FontSize2): Int = playSpeed.playSpeedCode()
    }
}
