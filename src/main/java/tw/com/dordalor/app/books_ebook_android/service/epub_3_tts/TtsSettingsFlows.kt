package tw.com.dordalor.app.books_ebook_android.service.epub_3_tts

import app.epub.EpubSettingsMediaSource
import app.epub.EpubSettingsReaderSource
import app.epub.EpubSettingsTtsSource
import app.notes.model.AutoTurnInterval
import app.notes.model.ChineseVariant
import app.notes.model.FontSize2
import app.util.TtsCountdown
import app.util.TtsPlaySpeed
import kotlinx.coroutines.flow.Flow

/** The stored sleep timer of text to speech. */
internal operator fun EpubSettingsMediaSource.invoke(): Flow<AutoTurnInterval> =
    epubSettingsRepository.readingSessions

/** The stored reading voice of text to speech. */
internal operator fun EpubSettingsTtsSource.invoke(): Flow<ChineseVariant> =
    epubSettingsRepository.progressFlow

/** The stored play speed of text to speech. */
internal operator fun EpubSettingsReaderSource.invoke(): Flow<FontSize2> =
    epubSettingsRepository.notesFlow

/** The sleep timer's length in milliseconds (0 when off). */
internal val TtsCountdown.millis: Long
    get() = when (this) {
        TtsCountdown.OFF -> 0L
        TtsCountdown.MIN_15 -> 15 * 60_000L
        TtsCountdown.MIN_30 -> 30 * 60_000L
        TtsCountdown.MIN_60 -> 60 * 60_000L
    }

/** The speech rate of a play speed (1 is normal). */
internal val TtsPlaySpeed.rate: Float
    get() = when (this) {
        TtsPlaySpeed.x07 -> 0.7f
        TtsPlaySpeed.x10 -> 1.0f
        TtsPlaySpeed.x12 -> 1.2f
        TtsPlaySpeed.x15 -> 1.5f
        TtsPlaySpeed.x20 -> 2.0f
    }
