package app.epub.settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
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
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

/**
 * Keeps the EPUB reader settings as ints and one boolean in a Preferences DataStore. Each read
 * flow turns the stored code back into an enum value. If the key is absent or the code matches no
 * entry, the flow uses a fixed default, so reads never fail on bad data.
 */
class EpubSettingsDataSourceImp(context:Context):EpubSettingsDataSource {
    private val dataStore=context.dataStore
    companion object{
        /**
         * The delegate keeps one DataStore per process for this file name; DataStore must not have
         * two instances on the same file. Renaming the file starts every setting over from its
         * default.
         */
        private val Context.dataStore:DataStore<Preferences>
        by preferencesDataStore(
            name = "epub_settings_587d38c1bc7c4b3584f95b26fe6651e6"
        )
        /**
         * Key names are part of the saved file. Renaming a key orphans its old value and the
         * setting goes back to its default.
         */
        private val backgroundKey=intPreferencesKey(
            name = "epubBackground"
        )
        private val fontKey=intPreferencesKey(
            name = "epubFont"
        )
        private val fontSizeKey=intPreferencesKey(
            name = "epubFontSize"
        )
        private val jumpModeKey=intPreferencesKey(
            name = "epubJumpMode"
        )
        private val lineSpacingKey=intPreferencesKey(
            name = "epubLineSpacing"
        )
        private val pageModeKey=intPreferencesKey(
            name = "epubPageMode"
        )
        private val screenOrientationKey=intPreferencesKey(
            name = "epubScreenOrientation"
        )
        private val topicDisplayKey=intPreferencesKey(
            name = "epubTopicDisplay"
        )
        private val ttsCountdownKey=intPreferencesKey(
            name = "epubTTSCountdown"
        )
        private val ttsLanguageKey=intPreferencesKey(
            name = "epubTTSLanguage"
        )
        private val ttsPlaySpeedKey=intPreferencesKey(
            name = "epubTTSPlaySpeed"
        )
        /**
         * This key uses a different naming style from the others. Changing it to match would drop
         * any saved value.
         */
        private val turningPagesByVolumeKeyEnabledKey=
            booleanPreferencesKey("is_turning_pages_by_volume_key_enabled")

        private val turningModeKey=intPreferencesKey(
            name = "epubTurningMode"
        )
        /**
         * The Is and Not comic keys are separate, so comic and non-comic fixed-layout books each
         * keep their own turning mode and page mode. Both are also separate from turningModeKey.
         */
        private val fixedLayoutComicTurningModeKey=intPreferencesKey(
            name = "epubFixedLayoutIsComicTurningMode"
        )
        private val fixedLayoutComicPageModeKey=intPreferencesKey(
            name = "epubFixedLayoutIsComicPageMode"
        )
        private val fixedLayoutNotComicTurningModeKey=intPreferencesKey(
            name = "epubFixedLayoutNotComicTurningMode"
        )
        private val fixedLayoutNotComicPageModeKey=intPreferencesKey(
            name = "epubFixedLayoutNotComicPageMode"
        )
        private val writingModeKey=intPreferencesKey(
            name = "epubWritingMode"
        )
        // Codes under which each enum value is stored in the preferences
        private fun EpubBackground.toBackgroundCode():Int{
            return when(this){
                EpubBackground.WHITE->1000
                EpubBackground.WARM_YELLOW->2000
                EpubBackground.GREEN->3000
                EpubBackground.IVORY_WHITE->4000
            }
        }
        private fun FontFamily.toFontFamilyCode():Int{
            return when(this){
                FontFamily.SANS_SERIF->1000
                FontFamily.SERIF->2000
                FontFamily.SYSTEM->3000
                FontFamily.SYSTEM_UI->4000
            }
        }
        /**
         * The code is the point size itself, so PT_20 is stored as 20.
         */
        private fun FontSize.toFontSizeCode(): Int {
            return when (this) {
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
        }
        private fun JumpMode.toJumpModeCode():Int{
            return when(this){
                JumpMode.FIXED_INTERVAL->1000
                JumpMode.CUSTOM_RANGE->2000
                JumpMode.ONE_PAGE->3000
            }
        }
        /**
         * Each code is the level in tenths plus one. For example, LEVEL_1_3 is stored as 14 and
         * LEVEL_2_6 as 27. There are no levels for 1.1 and 1.2, so the codes jump from 11 to 14.
         */
        private fun LineSpacing.toFontCode(): Int {
            return when (this) {
                LineSpacing.LEVEL_1_0 -> 11
                LineSpacing.LEVEL_1_3 -> 14
                LineSpacing.LEVEL_1_4 -> 15
                LineSpacing.LEVEL_1_5 -> 16
                LineSpacing.LEVEL_1_6 -> 17
                LineSpacing.LEVEL_1_7 -> 18
                LineSpacing.LEVEL_1_8 -> 19
                LineSpacing.LEVEL_1_9 -> 20
                LineSpacing.LEVEL_2_0 -> 21
                LineSpacing.LEVEL_2_1 -> 22
                LineSpacing.LEVEL_2_2 -> 23
                LineSpacing.LEVEL_2_3 -> 24
                LineSpacing.LEVEL_2_4 -> 25
                LineSpacing.LEVEL_2_5 -> 26
                LineSpacing.LEVEL_2_6 -> 27
            }
        }
        private fun PageMode.toPageModeCode():Int{
            return when(this){
                PageMode.HORIZONTAL->1000
                PageMode.SINGLE_COLUMN->2000
            }
        }
        private fun Orientation.toOrientationCode():Int{
            return when(this){
                Orientation.PORTRAIT->1000
                Orientation.LANDSCAPE->2000
                Orientation.FOLLOW_SYSTEM->3000
            }
        }
        /**
         * The stored value is the number of minutes, and OFF is 0. An unknown value such as 45
         * reads back as OFF.
         */
        private fun AutoTurnInterval.toCountdownMinutes():Int{
            return when(this){
                AutoTurnInterval.MINUTES_15->15
                AutoTurnInterval.MINUTES_30->30
                AutoTurnInterval.MINUTES_60->60
                AutoTurnInterval.OFF->0
            }
        }
        private fun ChineseVariant.toChineseVariantCode():Int{
            return when(this){
                ChineseVariant.OFF->1000
                ChineseVariant.SIMPLIFIED_TO_TRADITIONAL->2000
                ChineseVariant.TRADITIONAL_TO_SIMPLIFIED->3000
            }
        }
        private fun FontSize2.toFontSize2Code():Int{
            return when(this){
                FontSize2.LEVEL_0_5->1000
                FontSize2.LEVEL_1_0->2000
                FontSize2.LEVEL_1_5->3000
                FontSize2.LEVEL_2_0->4000
                FontSize2.LEVEL_2_5->5000
            }
        }
        private fun ComicTurningMode.toComicTurningModeCode():Int{
            return when(this){
                ComicTurningMode.LTR->1000
                ComicTurningMode.RTL->2000
            }
        }
        /**
         * These codes do not follow declaration order, because TOP_TO_BOTTOM_RIGHT_TO_LEFT is
         * 3000. Saved values depend on each code, so renumbering them to match the order would
         * change what older stored values read back as.
         */
        private fun WritingMode.toWritingModeCode():Int{
            return when(this){
                WritingMode.TOP_TO_BOTTOM_LEFT_TO_RIGHT->1000
                WritingMode.TOP_TO_BOTTOM_RIGHT_TO_LEFT->3000
                WritingMode.LEFT_TO_RIGHT_TOP_TO_BOTTOM->2000
            }
        }
    }
    /**
     * Works like map: it emits one FontSize for each Preferences snapshot. A missing or unmatched
     * code becomes PT_16. A change to any other key also makes it emit, so the same size can be
     * emitted again.
     */
    private class FontSizeFlow(
        private val upstream:Flow<Preferences>
    ):Flow<FontSize>{
        override suspend fun collect(
            collector:FlowCollector<FontSize>
        ){
            upstream.collect(
                object:FlowCollector<Preferences>{
                    override suspend fun emit(
                        value:Preferences
                    ){
                        val code=value[fontSizeKey]
                        // A missing key gives a null code, which never equals an Int. That case
                        // falls through to PT_16 like an unknown code does.
                        val result=FontSize.entries.firstOrNull {
                                item->code==item.toFontSizeCode()
                        }?:FontSize.PT_16
                        collector.emit(result)
                    }
                }
            )
        }
    }
    /**
     * With nothing stored, this gives WHITE.
     */
    override val epubTheme:Flow<EpubBackground> =
        dataStore.data.map { settings->
            settings[backgroundKey]
                ?.let { code->
                    EpubBackground.entries.firstOrNull { it.toBackgroundCode()==code }
                }?: EpubBackground.WHITE
        }
    override val font:Flow<FontFamily> =
        dataStore.data.map { settings->
            settings[fontKey]
                ?.let { code->
                    FontFamily.entries.firstOrNull { it.toFontFamilyCode()==code }
                }?: FontFamily.SYSTEM_UI
        }
    override val fontSize:Flow<FontSize> =
        FontSizeFlow(dataStore.data)
    override val jumpMode:Flow<JumpMode> =
        dataStore.data.map { settings->
            settings[jumpModeKey]
                ?.let { code->
                    JumpMode.entries.firstOrNull { it.toJumpModeCode()==code }
                }?: JumpMode.FIXED_INTERVAL
        }
    /**
     * With nothing stored, this gives LEVEL_1_6, which is saved as code 17 once set.
     */
    override val lineSpacing:Flow<LineSpacing> =
        dataStore.data.map { settings->
            settings[lineSpacingKey]
                ?.let { code-> LineSpacing.entries.firstOrNull { it.toFontCode()==code } }
                ?: LineSpacing.LEVEL_1_6
        }
    override val pageMode:Flow<PageMode> =
        dataStore.data.map { settings->
            settings[pageModeKey]
                ?.let { code->PageMode.entries.firstOrNull {
                        it.toPageModeCode()==code
                } }
                ?: PageMode.HORIZONTAL
        }
    override val screenOrientation:Flow<Orientation> =
        dataStore.data.map { settings->
            settings[screenOrientationKey]
                ?.let { code->Orientation.entries.firstOrNull {
                        it.toOrientationCode()==code
                } }
                ?: Orientation.FOLLOW_SYSTEM
        }
    /**
     * Unlike the other settings, this one stores TopicDisplay's own code property. Its saved
     * values therefore depend on that enum's definition, not on a mapping in this class.
     */
    override val topicDisplay:Flow<TopicDisplay> =
        dataStore.data.map { settings->
            settings[topicDisplayKey]?.let { code->
                TopicDisplay.entries.firstOrNull { it.code==code }
            }?: TopicDisplay.ENABLED
        }
    override val ttsCountdown:Flow<AutoTurnInterval> =
        dataStore.data.map { settings->
            settings[ttsCountdownKey]
                ?.let { code->
                    AutoTurnInterval.entries.firstOrNull {
                        it.toCountdownMinutes()==code
                    }
                }?: AutoTurnInterval.OFF
        }
    override val ttsLanguage:Flow<ChineseVariant> =
        dataStore.data.map { settings->
            settings[ttsLanguageKey]
                ?.let { code->
                    ChineseVariant.entries.firstOrNull { it.toChineseVariantCode()==code }
                }?: ChineseVariant.OFF
        }
    /**
     * With nothing stored, this gives LEVEL_1_0, stored as 2000.
     */
    override val ttsPlaySpeed:Flow<FontSize2> =
        dataStore.data.map { settings->
            settings[ttsPlaySpeedKey]
                ?.let { code->
                    FontSize2.entries.firstOrNull { it.toFontSize2Code()==code }
                }?: FontSize2.LEVEL_1_0
        }
    /**
     * If nothing has been stored yet, the volume keys do not turn pages.
     */
    override val isTurningPagesByVolumeKeyEnabled:Flow<Boolean> =
        dataStore.data.map { settings->
            settings[turningPagesByVolumeKeyEnabledKey]?:false
        }
    override val turningMode:Flow<ComicTurningMode> =
        dataStore.data.map { settings->
            settings[turningModeKey]
                ?.let { code->
                    ComicTurningMode.entries.firstOrNull { it.toComicTurningModeCode()==code }
                }?: ComicTurningMode.LTR
        }
    override val fixedLayoutIsComicTurningMode:Flow<ComicTurningMode> =
        dataStore.data.map { settings->
            settings[fixedLayoutComicTurningModeKey]
                ?.let { code->
                    ComicTurningMode.entries.firstOrNull { it.toComicTurningModeCode()==code }
                }?: ComicTurningMode.LTR
        }
    override val fixedLayoutIsComicPageMode:Flow<PageMode> =
        dataStore.data.map { settings->
            settings[fixedLayoutComicPageModeKey]?.let { code->
                PageMode.entries.firstOrNull { it.toPageModeCode()==code }
            }?: PageMode.HORIZONTAL
        }
    override val fixedLayoutNotComicTurningMode:Flow<ComicTurningMode> =
        dataStore.data.map { settings->
            settings[fixedLayoutNotComicTurningModeKey]?.let { code->
                ComicTurningMode.entries.firstOrNull { it.toComicTurningModeCode()==code }
            }?: ComicTurningMode.LTR
        }
    override val fixedLayoutNotComicPageMode:Flow<PageMode> =
        dataStore.data.map { settings->
            settings[fixedLayoutNotComicPageModeKey]?.let { code->
                PageMode.entries.firstOrNull { it.toPageModeCode()==code }
            }?: PageMode.HORIZONTAL
        }
    /**
     * Each call builds a new flow over the same data. With nothing stored, it gives
     * TOP_TO_BOTTOM_LEFT_TO_RIGHT.
     */
    override fun getWritingMode():Flow<WritingMode>{
        return dataStore.data.map { settings->
            settings[writingModeKey]?.let { code->
                WritingMode.entries.firstOrNull { it.toWritingModeCode()==code }
            }?: WritingMode.TOP_TO_BOTTOM_LEFT_TO_RIGHT
        }
    }
    /**
     * Each edit is an atomic read-modify-write that suspends until the change is saved. If the
     * write fails, edit throws and the stored value stays unchanged. Every setter follows this
     * pattern.
     */
    override suspend fun setEpubTheme(
        epubBackground:EpubBackground
    ){
        dataStore.edit { settings->
            settings[backgroundKey]=epubBackground.toBackgroundCode()
        }
    }
    override suspend fun setFont(font:FontFamily){
        dataStore.edit { settings->
            settings[fontKey]=font.toFontFamilyCode()
        }
    }
    override suspend fun setFontSize(fontSize:FontSize){
        dataStore.edit {
                settings->settings[fontSizeKey]=fontSize.toFontSizeCode()
        }
    }
    override suspend fun setJumpMode(jumpMode:JumpMode){
        dataStore.edit { settings->
            settings[jumpModeKey]=jumpMode.toJumpModeCode()
        }
    }
    override suspend fun setLineSpacing(lineSpacing:LineSpacing){
        dataStore.edit { settings->
            settings[lineSpacingKey]=lineSpacing.toFontCode()
        }
    }
    override suspend fun setPageMode(pageMode:PageMode){
        dataStore.edit { settings->
            settings[pageModeKey]=pageMode.toPageModeCode()
        }
    }
    override suspend fun setScreenOrientation(orientation:Orientation){
        dataStore.edit { settings->
            settings[screenOrientationKey]=orientation.toOrientationCode()
        }
    }
    override suspend fun setTopicDisplay(topicDisplay:TopicDisplay){
        dataStore.edit { settings->
            settings[topicDisplayKey]=topicDisplay.code
        }
    }
    override suspend fun setTtsCountdown(interval:AutoTurnInterval){
        dataStore.edit { settings->
            settings[ttsCountdownKey]=interval.toCountdownMinutes()
        }
    }
    override suspend fun setTtsLanguage(variant:ChineseVariant){
        dataStore.edit { settings->
            settings[ttsLanguageKey]=variant.toChineseVariantCode()
        }
    }
    override suspend fun setTtsPlaySpeed(playSpeed:FontSize2){
        dataStore.edit { settings->
            settings[ttsPlaySpeedKey]=playSpeed.toFontSize2Code()
        }
    }
    override suspend fun setTurningPagesByVolumeKeyEnabled(enabled:Boolean){
        dataStore.edit { settings->
            settings[turningPagesByVolumeKeyEnabledKey]=enabled
        }
    }
    override suspend fun setFixedLayoutIsComicTurningMode(turningMode:ComicTurningMode){
        dataStore.edit { settings->
            settings[fixedLayoutComicTurningModeKey]=turningMode.toComicTurningModeCode()
        }
    }
    override suspend fun setFixedLayoutIsComicPageMode(pageMode:PageMode){
        dataStore.edit { settings->
            settings[fixedLayoutComicPageModeKey]=pageMode.toPageModeCode()
        }
    }
    override suspend fun setFixedLayoutNotComicTurningMode(turningMode:ComicTurningMode){
        dataStore.edit { settings->
            settings[fixedLayoutNotComicTurningModeKey]=turningMode.toComicTurningModeCode()
        }
    }
    override suspend fun setFixedLayoutNotComicPageMode(pageMode:PageMode){
        dataStore.edit { settings->
            settings[fixedLayoutNotComicPageModeKey]=pageMode.toPageModeCode()
        }
    }
    override suspend fun setWritingMode(writingMode:WritingMode){
        dataStore.edit { settings->
            settings[writingModeKey]=writingMode.toWritingModeCode()
        }
    }
}
