/*
 * Keeps a set of EPUB reader settings in one Preferences DataStore file and exposes each as a Flow
 * with a matching suspending setter. Most settings are read by mapping dataStore.data to one key's
 * stored int, finding the first enum entry whose code function yields that int, and falling back
 * to a fixed default when the key is absent or no entry matches. Setters write one key through
 * DataStore.edit. Codes come from EpubSettingsLocalDataSourceImp's companion, so both classes must
 * keep the same table. A second set of Continuation-taking methods lets Java callers read through
 * flow classes and start the same setters.
 */
package app.epub.settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import app.epub.settings.EpubSettingsLocalDataSourceImp.Companion.code
import app.epub.settings.EpubSettingsLocalDataSourceImp.Companion.toBackgroundCode
import app.epub.settings.EpubSettingsLocalDataSourceImp.Companion.fontFamilyCode
import app.epub.settings.EpubSettingsLocalDataSourceImp.Companion.playSpeedCode
import app.epub.settings.EpubSettingsLocalDataSourceImp.Companion.writingModeCode
import app.epub.settings.EpubSettingsLocalDataSourceImp.Companion.toCountdownMinutes
import app.epub.settings.EpubSettingsLocalDataSourceImp.Companion.toLineSpacingCode
import app.epub.settings.EpubSettingsLocalDataSourceImp.Companion.toFontSizeCode
import app.epub.settings.EpubSettingsLocalDataSourceImp.Companion.toJumpModeCode
import app.epub.settings.EpubSettingsLocalDataSourceImp.Companion.toOrientationCode
import app.epub.settings.EpubSettingsLocalDataSourceImp.Companion.toPageModeCode
import app.epub.settings.EpubSettingsLocalDataSourceImp.Companion.toTtsLanguageCode
import app.epub.settings.EpubSettingsLocalDataSourceImp.Companion.toTurningModeCode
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
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Every instance, whatever Context it is given, uses the one DataStore held by the companion
 * delegate, so separate instances see each other's writes.
 */
class EpubSettingsDataSourceImp(context:Context):EpubSettingsDataSourceBase(),EpubSettingsSource {
    /**
     * Resolved once at construction; all flows and setters below share this one DataStore.
     */
    private val dataStore=context.dataStore
    companion object{
        /**
         * Declared once in the companion so the process has a single DataStore for this file name,
         * since DataStore does not allow two active instances on one file. Changing the name
         * starts from an empty file, and every setting then reads as its default.
         */
        private val Context.dataStore:DataStore<Preferences>
        by preferencesDataStore(
            name = "epub_settings_587d38c1bc7c4b3584f95b26fe6651e6"
        )
        /**
         * The name strings of these keys are what is written to disk. Renaming one makes its
         * stored value unreachable, and that setting then reads as its default.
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
         * The only boolean key, and the only snake-case name; its name must stay exactly as
         * written for stored values to be found.
         */
        private val turningPagesByVolumeKeyEnabledKey=
            booleanPreferencesKey("is_turning_pages_by_volume_key_enabled")

        private val turningModeKey=intPreferencesKey(
            name = "epubTurningMode"
        )
        /**
         * The four fixed-layout keys keep comics and other books apart: four independent values,
         * so setting one leaves the other three unchanged.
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
        // Codes under which each enum value is stored in the preferences: the table of
        // EpubSettingsLocalDataSourceImp, so that a stored code means the same in both classes
        private fun FontFamily.toFontFamilyCode():Int = fontFamilyCode()
        private fun ChineseVariant.toChineseVariantCode():Int = toTtsLanguageCode()
        private fun FontSize2.toFontSize2Code():Int = playSpeedCode()
        /**
         * All three turning-mode keys store this code, so a value read from any of them decodes
         * the same way.
         */
        private fun ComicTurningMode.toComicTurningModeCode():Int = toTurningModeCode()
        private fun WritingMode.toWritingModeCode():Int = writingModeCode()
    }
    /**
     * Gives the same values as a map over the preferences. Each collect starts its own collection
     * of upstream and emits exactly one FontSize per Preferences snapshot, in the collector's
     * coroutine.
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
                        // Null when the key was never written. A null matches no entry, because
                        // toFontSizeCode returns a non-null Int, so the default applies.
                        val code=value[fontSizeKey]
                        // firstOrNull scans entries in declaration order, so if two sizes shared a
                        // code the earlier one would win. An unknown code, such as one left by a
                        // removed entry, gives PT_16.
                        val result=FontSize.entries.firstOrNull {
                                item->code==item.toFontSizeCode()
                        }?:FontSize.PT_16
                        // emit suspends until the downstream collector has handled the value, so
                        // upstream is not read ahead of it.
                        collector.emit(result)
                    }
                }
            )
        }
    }
    /**
     * Like every mapped setting here, this re-emits on any change to the file, even when its own
     * key is unchanged, because map does not drop repeats.
     */
    override val epubTheme:Flow<EpubBackground> =
        dataStore.data.map { settings->
            settings[backgroundKey]
                ?.let { code->
                    EpubBackground.entries.firstOrNull { it.toBackgroundCode()==code }
                }?: EpubBackground.WHITE
        }
    /**
     * The match uses the companion's toFontFamilyCode, the same function setFont writes with; a
     * missing or unmatched code gives FontFamily.DEFAULT.
     */
    override val font:Flow<FontFamily> =
        dataStore.data.map { settings->
            settings[fontKey]
                ?.let { code->
                    FontFamily.entries.firstOrNull { it.toFontFamilyCode()==code }
                }?: FontFamily.DEFAULT
        }
    /**
     * Same results as the map form used by the other settings, with PT_16 as the default.
     */
    override val fontSize:Flow<FontSize> =
        FontSizeFlow(dataStore.data)
    /**
     * A missing or unknown code gives JumpMode.DEFAULT.
     */
    override val jumpMode:Flow<JumpMode> =
        dataStore.data.map { settings->
            settings[jumpModeKey]
                ?.let { code->
                    JumpMode.entries.firstOrNull { it.toJumpModeCode()==code }
                }?: JumpMode.DEFAULT
        }
    /**
     * With nothing stored, this gives LS_14, which is saved as code 14 once set.
     */
    override val lineSpacing:Flow<LineSpacing> =
        dataStore.data.map { settings->
            settings[lineSpacingKey]
                ?.let { code-> LineSpacing.entries.firstOrNull { it.toLineSpacingCode()==code } }
                ?: LineSpacing.LS_14
        }
    /**
     * Reads pageModeKey only. The two fixed-layout page modes use the same codes under their own
     * keys, and writing them does not change this value.
     */
    override val pageMode:Flow<PageMode> =
        dataStore.data.map { settings->
            settings[pageModeKey]
                ?.let { code->PageMode.entries.firstOrNull {
                        it.toPageModeCode()==code
                } }
                ?: PageMode.SINGLE
        }
    /**
     * A missing key gives FOLLOW_SYSTEM until setScreenOrientation writes a code.
     */
    override val screenOrientation:Flow<Orientation> =
        dataStore.data.map { settings->
            settings[screenOrientationKey]
                ?.let { code->Orientation.entries.firstOrNull {
                        it.toOrientationCode()==code
                } }
                ?: Orientation.FOLLOW_SYSTEM
        }
    /**
     * Unlike the other settings, this one stores TopicDisplay's code property. Its saved
     * values therefore depend on EpubSettingsLocalDataSourceImp, not on a mapping in this class.
     */
    override val topicDisplay:Flow<TopicDisplay> =
        dataStore.data.map { settings->
            settings[topicDisplayKey]?.let { code->
                TopicDisplay.entries.firstOrNull { it.code==code }
            }?: TopicDisplay.VISIBLE
        }
    /**
     * The stored int is what toCountdownMinutes returns for the chosen entry. Reading matches it
     * back with the same function and gives NONE when nothing matches.
     */
    override val ttsCountdown:Flow<AutoTurnInterval> =
        dataStore.data.map { settings->
            settings[ttsCountdownKey]
                ?.let { code->
                    AutoTurnInterval.entries.firstOrNull {
                        it.toCountdownMinutes()==code
                    }
                }?: AutoTurnInterval.NONE
        }
    /**
     * Stored through the companion wrapper over toTtsLanguageCode; a missing or unknown code gives
     * ChineseVariant.DEFAULT.
     */
    override val ttsLanguage:Flow<ChineseVariant> =
        dataStore.data.map { settings->
            settings[ttsLanguageKey]
                ?.let { code->
                    ChineseVariant.entries.firstOrNull { it.toChineseVariantCode()==code }
                }?: ChineseVariant.DEFAULT
        }
    /**
     * With nothing stored, this gives X_10, stored as 2000.
     */
    override val ttsPlaySpeed:Flow<FontSize2> =
        dataStore.data.map { settings->
            settings[ttsPlaySpeedKey]
                ?.let { code->
                    FontSize2.entries.firstOrNull { it.toFontSize2Code()==code }
                }?: FontSize2.X_10
        }
    /**
     * No enum lookup: the boolean is stored as it is, and a missing key reads as false.
     */
    override val isTurningPagesByVolumeKeyEnabled:Flow<Boolean> =
        dataStore.data.map { settings->
            settings[turningPagesByVolumeKeyEnabledKey]?:false
        }
    /**
     * Defaults to PAGE, unlike the comic fixed-layout turning mode, which defaults to SCROLL.
     */
    override val turningMode:Flow<ComicTurningMode> =
        dataStore.data.map { settings->
            settings[turningModeKey]
                ?.let { code->
                    ComicTurningMode.entries.firstOrNull { it.toComicTurningModeCode()==code }
                }?: ComicTurningMode.PAGE
        }
    /**
     * Turning mode for fixed-layout comics; a missing or unknown code gives SCROLL.
     */
    override val fixedLayoutIsComicTurningMode:Flow<ComicTurningMode> =
        dataStore.data.map { settings->
            settings[fixedLayoutComicTurningModeKey]
                ?.let { code->
                    ComicTurningMode.entries.firstOrNull { it.toComicTurningModeCode()==code }
                }?: ComicTurningMode.SCROLL
        }
    /**
     * Page mode for fixed-layout comics, with SINGLE as the default like pageMode.
     */
    override val fixedLayoutIsComicPageMode:Flow<PageMode> =
        dataStore.data.map { settings->
            settings[fixedLayoutComicPageModeKey]?.let { code->
                PageMode.entries.firstOrNull { it.toPageModeCode()==code }
            }?: PageMode.SINGLE
        }
    /**
     * Turning mode for fixed-layout books that are not comics, with PAGE as the default.
     */
    override val fixedLayoutNotComicTurningMode:Flow<ComicTurningMode> =
        dataStore.data.map { settings->
            settings[fixedLayoutNotComicTurningModeKey]?.let { code->
                ComicTurningMode.entries.firstOrNull { it.toComicTurningModeCode()==code }
            }?: ComicTurningMode.PAGE
        }
    /**
     * Page mode for fixed-layout books that are not comics, with SINGLE as the default.
     */
    override val fixedLayoutNotComicPageMode:Flow<PageMode> =
        dataStore.data.map { settings->
            settings[fixedLayoutNotComicPageModeKey]?.let { code->
                PageMode.entries.firstOrNull { it.toPageModeCode()==code }
            }?: PageMode.SINGLE
        }
    /**
     * Each call builds a new flow over the same data. With nothing stored, it gives
     * DEFAULT.
     */
    override fun getWritingMode():Flow<WritingMode>{
        // Decodes with toWritingModeCode, the same wrapper setWritingMode writes with.
        return dataStore.data.map { settings->
            settings[writingModeKey]?.let { code->
                WritingMode.entries.firstOrNull { it.toWritingModeCode()==code }
            }?: WritingMode.DEFAULT
        }
    }
    /**
     * edit runs the block as one atomic read-modify-write and suspends until the file is written;
     * only then do the flows above emit the new value. Other keys keep their values. If the write
     * fails, edit throws and the stored value stays as it was.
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
    /**
     * Writes the same code FontSizeFlow reads back, so a written size reads back as itself as long
     * as no two sizes share a code.
     */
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
            settings[lineSpacingKey]=lineSpacing.toLineSpacingCode()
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
    /**
     * Writes TopicDisplay's own code property, matching how topicDisplay decodes it.
     */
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
    /**
     * Stored as a plain boolean under the snake-case key.
     */
    override suspend fun setTurningPagesByVolumeKeyEnabled(enabled:Boolean){
        dataStore.edit { settings->
            settings[turningPagesByVolumeKeyEnabledKey]=enabled
        }
    }
    /**
     * Each fixed-layout setter touches one key, so the turning mode and the page mode for comics
     * and for other books are set separately.
     */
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
    /*
     * EpubSettingsDataSource, the form that Java callers use. Each getter gives the flow of one
     * stored setting over this DataStore's data, and each writer runs the suspending setter above
     * under the caller's continuation: it returns COROUTINE_SUSPENDED or, once done, Unit.
     */
    override fun getEpubSettings()=MappingFlow(dataStore.data,0)
    /**
     * Each Java getter builds a new flow object on every call, each over the same dataStore.data.
     */
    override fun getBackgroundColor()=AutoTurnIntervalFlow(dataStore.data)
    override fun getPageMargin()=FontColorFlow(dataStore.data)
    override fun getFontSize()=SpreadFlow(dataStore.data)
    override fun getBackgroundValue()=FontFamilyFlow(dataStore.data)
    override fun getHyphenation()=ScrollModeFlow(dataStore.data)
    override fun getPageTurnMode()=VisibilityFlow(dataStore.data)
    override fun getTextColor()=FontSizeFlow2(dataStore.data)
    override fun getTextColorValue()=ScrollModeAltFlow(dataStore.data)
    override fun getLineSpacing()=LineSpacingFlow(dataStore.data)
    override fun getBrightness()=PassThroughFlow(dataStore.data)
    /**
     * The package-qualified name selects the package-level FontSizeFlow, not the private nested
     * class with the same simple name, which an unqualified name here would resolve to.
     */
    override fun getScrollState()=app.epub.settings.FontSizeFlow(dataStore.data)
    override fun getNightMode()=WritingModeFlow(dataStore.data)
    override fun getScrollMode()=PageSpreadFlow(dataStore.data)
    override fun getMarginValue()=SpreadAltFlow(dataStore.data)
    override fun getTextAlignment()=OrientationFlow(dataStore.data)
    override fun getFontWeight()=PageDirectionFlow(dataStore.data)
    override fun getFontFamily()=PageModeFlow(dataStore.data)
    /**
     * Writes pageModeKey. The three page-mode writers differ only in their key: this one sets the
     * plain page mode, setBrightness the comic fixed-layout one and setPageMarginAsync the other
     * fixed-layout one.
     */
    override fun setFontFamily(pageMode:PageMode,continuation:Continuation<in Unit>):Any? =
        suspend { setPageMode(pageMode) }.startCoroutineUninterceptedOrReturn(continuation)
    /**
     * A failure in edit before the first suspension is thrown straight from this call; after a
     * suspension, the continuation resumes with the exception.
     */
    override fun setBrightness(pageMode:PageMode,continuation:Continuation<in Unit>):Any? =
        suspend { setFixedLayoutIsComicPageMode(pageMode) }.startCoroutineUninterceptedOrReturn(continuation)
    override fun setPageMarginAsync(pageMode:PageMode,continuation:Continuation<in Unit>):Any? =
        suspend { setFixedLayoutNotComicPageMode(pageMode) }.startCoroutineUninterceptedOrReturn(continuation)
    override fun setEpubFontSize(fontSize:FontSize,continuation:Continuation<in Unit>):Any? =
        suspend { setFontSize(fontSize) }.startCoroutineUninterceptedOrReturn(continuation)
    override fun setEpubLineSpacing(lineSpacing:LineSpacing,continuation:Continuation<in Unit>):Any? =
        suspend { setLineSpacing(lineSpacing) }.startCoroutineUninterceptedOrReturn(continuation)
    /**
     * Writes the TTS play speed under ttsPlaySpeedKey.
     */
    override fun setFontWeight(fontSize2:FontSize2,continuation:Continuation<in Unit>):Any? =
        suspend { setTtsPlaySpeed(fontSize2) }.startCoroutineUninterceptedOrReturn(continuation)
    /**
     * Writes ttsCountdownKey through setTtsCountdown.
     */
    override fun setTextAlignment(autoTurnInterval:AutoTurnInterval,continuation:Continuation<in Unit>):Any? =
        suspend { setTtsCountdown(autoTurnInterval) }.startCoroutineUninterceptedOrReturn(continuation)
    /**
     * Writes the background under backgroundKey.
     */
    override fun setHyphenation(epubBackground:EpubBackground,continuation:Continuation<in Unit>):Any? =
        suspend { setEpubTheme(epubBackground) }.startCoroutineUninterceptedOrReturn(continuation)
    /**
     * Writes fontKey through setFont.
     */
    override fun setTextColor(fontFamily:FontFamily,continuation:Continuation<in Unit>):Any? =
        suspend { setFont(fontFamily) }.startCoroutineUninterceptedOrReturn(continuation)
    /**
     * Writes jumpModeKey.
     */
    override fun setBackgroundColor(jumpMode:JumpMode,continuation:Continuation<in Unit>):Any? =
        suspend { setJumpMode(jumpMode) }.startCoroutineUninterceptedOrReturn(continuation)
    /**
     * An overload of setEpubTheme, told apart by its ChineseVariant and Continuation parameters;
     * it writes the TTS language, not the background.
     */
    override fun setEpubTheme(chineseVariant:ChineseVariant,continuation:Continuation<in Unit>):Any? =
        suspend { setTtsLanguage(chineseVariant) }.startCoroutineUninterceptedOrReturn(continuation)
    /**
     * Writes the volume-key page-turning flag.
     */
    override fun setNightMode(enabled:Boolean,continuation:Continuation<in Unit>):Any? =
        suspend { setTurningPagesByVolumeKeyEnabled(enabled) }.startCoroutineUninterceptedOrReturn(continuation)
    /**
     * Writes the turning mode for fixed-layout books that are not comics; setPageMarginValue below
     * writes the comic one.
     */
    override fun setPageTurnValue(comicTurningMode:ComicTurningMode,continuation:Continuation<in Unit>):Any? =
        suspend { setFixedLayoutNotComicTurningMode(comicTurningMode) }.startCoroutineUninterceptedOrReturn(continuation)
    override fun setPageMarginValue(comicTurningMode:ComicTurningMode,continuation:Continuation<in Unit>):Any? =
        suspend { setFixedLayoutIsComicTurningMode(comicTurningMode) }.startCoroutineUninterceptedOrReturn(continuation)
    /**
     * Writes writingModeKey, which getWritingMode reads.
     */
    override fun setPageTurnMode(writingMode:WritingMode,continuation:Continuation<in Unit>):Any? =
        suspend { setWritingMode(writingMode) }.startCoroutineUninterceptedOrReturn(continuation)
    /**
     * Writes screenOrientationKey.
     */
    override fun setScrollValue(orientation:Orientation,continuation:Continuation<in Unit>):Any? =
        suspend { setScreenOrientation(orientation) }.startCoroutineUninterceptedOrReturn(continuation)
    /**
     * Writes topicDisplayKey using TopicDisplay's code property.
     */
    override fun setScrollMode(topicDisplay:TopicDisplay,continuation:Continuation<in Unit>):Any? =
        suspend { setTopicDisplay(topicDisplay) }.startCoroutineUninterceptedOrReturn(continuation)
}
