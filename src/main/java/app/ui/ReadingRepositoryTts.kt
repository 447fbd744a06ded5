package app.ui

import app.notes.model.AutoTurnInterval
import app.notes.model.ChineseVariant
import app.notes.model.FontSize2
import data.repository.ReadingRepository
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/*
 * The TTS writers of the reader settings, as the Set*Coroutine files call them. ReadingRepository is
 * a Java interface whose writers take the continuation themselves; each TTS setting has the one writer
 * of its type there: the countdown (AutoTurnInterval) is saveSession, the language (ChineseVariant)
 * saveProgress and the play speed (FontSize2) updateSyncState.
 */

suspend fun ReadingRepository.setTtsCountdown(interval: AutoTurnInterval) {
    suspendCoroutineUninterceptedOrReturn<Unit> { saveSession(interval, it) }
}

suspend fun ReadingRepository.setTtsLanguage(variant: ChineseVariant) {
    suspendCoroutineUninterceptedOrReturn<Unit> { saveProgress(variant, it) }
}

suspend fun ReadingRepository.setTtsPlaySpeed(playSpeed: FontSize2) {
    suspendCoroutineUninterceptedOrReturn<Unit> { updateSyncState(playSpeed, it) }
}
