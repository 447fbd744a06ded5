package transform

import app.notes.model.FontSize2
import app.util.TtsPlaySpeed

/** The stored play speed as the TTS service's speed. */
fun FontSize2.toPlaySpeed(): TtsPlaySpeed = when (this) {
    FontSize2.X_07 -> TtsPlaySpeed.x07
    FontSize2.X_10 -> TtsPlaySpeed.x10
    FontSize2.X_12 -> TtsPlaySpeed.x12
    FontSize2.X_15 -> TtsPlaySpeed.x15
    FontSize2.X_20 -> TtsPlaySpeed.x20
}
