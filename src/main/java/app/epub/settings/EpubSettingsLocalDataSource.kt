/*
 * Every EPUB reader setting has a suspending setter that writes into a MutablePreferences handed
 * to it and a getter that turns a handed-in Flow<Preferences> into a typed stream, so an
 * implementation needs no store of its own. Whether and when a write is saved rests with the code
 * that made the editor. A getter is not suspending and returns a Flow, so nothing is read until
 * that Flow is collected.
 */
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

/**
 * Reads and writes EPUB reader settings in a preferences store that the caller owns: the setters
 * write into the editor they are given, and the getters map the given preferences flow.
 */
interface EpubSettingsLocalDataSource {

    suspend fun setEpubLineSpacingSuspend(prefsEditor: MutablePreferences, lineSpacing: LineSpacing)

    suspend fun setEpubAutoTurnIntervalSuspend(prefsEditor: MutablePreferences, interval: AutoTurnInterval)

    suspend fun setPageModeSuspend(prefsEditor: MutablePreferences, pageMode: PageMode)

    /**
     * The page direction is stored as a JumpMode value, and getEpubPageDirectionFlow reads it
     * back.
     */
    suspend fun setEpubPageDirectionSuspend(prefsEditor: MutablePreferences, jumpMode: JumpMode)

    suspend fun setEpubTopicDisplaySuspend(prefsEditor: MutablePreferences, visibility: TopicDisplay)

    suspend fun setEpubBackground(prefsEditor: MutablePreferences, background: EpubBackground)

    suspend fun setEpubScreenOrientationSuspend(prefsEditor: MutablePreferences, orientation: Orientation)

    /**
     * The fixed-layout comic page mode and turning mode are settings of their own. They are read
     * back by getEpubComicPageModeFlow and getEpubComicTurningModeFlow, not by
     * getEpubPageModeFlow.
     */
    suspend fun setEpubFixedLayoutIsComicPageMode(prefsEditor: MutablePreferences, pageMode: PageMode)

    suspend fun setEpubFixedLayoutIsComicTurningMode(prefsEditor: MutablePreferences, turningMode: ComicTurningMode)

    fun getEpubBackgroundFlow(prefsFlow: Flow<Preferences>): Flow<EpubBackground>

    fun getEpubTopicDisplayFlow(prefsFlow: Flow<Preferences>): Flow<TopicDisplay>

    fun getEpubPageModeFlow(prefsFlow: Flow<Preferences>): Flow<PageMode>

    fun getEpubTurnIntervalFlow(prefsFlow: Flow<Preferences>): Flow<AutoTurnInterval>

    fun getEpubLineSpacingFlow(prefsFlow: Flow<Preferences>): Flow<LineSpacing>

    fun getEpubPageDirectionFlow(prefsFlow: Flow<Preferences>): Flow<JumpMode>

    fun getEpubScreenOrientationFlow(prefsFlow: Flow<Preferences>): Flow<Orientation>

    fun getEpubComicPageModeFlow(prefsFlow: Flow<Preferences>): Flow<PageMode>

    fun getEpubComicTurningModeFlow(prefsFlow: Flow<Preferences>): Flow<ComicTurningMode>
}
