/*
 * Settings are read through Flow properties that callers collect to follow the current value, and
 * changed through suspending setters. Each setter's parameter type matches the stream it pairs
 * with; for example, setTtsPlaySpeed takes the FontSize2 that ttsPlaySpeed emits. Writing mode is
 * the one stream obtained by calling a function, getWritingMode, rather than through a property,
 * and setWritingMode writes it.
 */
package app.epub.settings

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

/**
 * The EPUB reader settings in Kotlin form, one stream and one suspending writer a setting, as
 * EpubSettingsDataSourceImp keeps them. Java callers go through EpubSettingsDataSource, whose
 * members the same class answers with these.
 */
interface EpubSettingsSource {
    val epubTheme: Flow<EpubBackground>
    val font: Flow<FontFamily>
    val fontSize: Flow<FontSize>
    val jumpMode: Flow<JumpMode>
    val lineSpacing: Flow<LineSpacing>
    val pageMode: Flow<PageMode>
    val screenOrientation: Flow<Orientation>
    val topicDisplay: Flow<TopicDisplay>
    val ttsCountdown: Flow<AutoTurnInterval>
    val ttsLanguage: Flow<ChineseVariant>
    val ttsPlaySpeed: Flow<FontSize2>
    val isTurningPagesByVolumeKeyEnabled: Flow<Boolean>
    val turningMode: Flow<ComicTurningMode>
    /**
     * Fixed-layout books keep page mode and turning mode apart for comics and non-comics. These
     * four values have their own setters below and are separate from pageMode and turningMode.
     */
    val fixedLayoutIsComicTurningMode: Flow<ComicTurningMode>
    val fixedLayoutIsComicPageMode: Flow<PageMode>
    val fixedLayoutNotComicTurningMode: Flow<ComicTurningMode>
    val fixedLayoutNotComicPageMode: Flow<PageMode>

    fun getWritingMode(): Flow<WritingMode>

    /**
     * The setters suspend, so they must be called from a coroutine, and a caller follows the
     * result through the paired stream above.
     */
    suspend fun setEpubTheme(epubBackground: EpubBackground)
    suspend fun setFont(font: FontFamily)
    suspend fun setFontSize(fontSize: FontSize)
    suspend fun setJumpMode(jumpMode: JumpMode)
    suspend fun setLineSpacing(lineSpacing: LineSpacing)
    suspend fun setPageMode(pageMode: PageMode)
    suspend fun setScreenOrientation(orientation: Orientation)
    suspend fun setTopicDisplay(topicDisplay: TopicDisplay)
    suspend fun setTtsCountdown(interval: AutoTurnInterval)
    suspend fun setTtsLanguage(variant: ChineseVariant)
    suspend fun setTtsPlaySpeed(playSpeed: FontSize2)
    suspend fun setTurningPagesByVolumeKeyEnabled(enabled: Boolean)
    suspend fun setFixedLayoutIsComicTurningMode(turningMode: ComicTurningMode)
    suspend fun setFixedLayoutIsComicPageMode(pageMode: PageMode)
    suspend fun setFixedLayoutNotComicTurningMode(turningMode: ComicTurningMode)
    suspend fun setFixedLayoutNotComicPageMode(pageMode: PageMode)
    suspend fun setWritingMode(writingMode: WritingMode)
}
