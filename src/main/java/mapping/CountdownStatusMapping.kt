package mapping

import app.notes.model.AutoTurnInterval
import app.util.TtsCountdown

/** The stored sleep timer as the TTS service's countdown choice. */
fun AutoTurnInterval.toCountdownStatus(): TtsCountdown = when (this) {
    AutoTurnInterval.NONE -> TtsCountdown.OFF
    AutoTurnInterval.MINUTES_15 -> TtsCountdown.MIN_15
    AutoTurnInterval.MINUTES_30 -> TtsCountdown.MIN_30
    AutoTurnInterval.MINUTES_60 -> TtsCountdown.MIN_60
}
