package app.epub.reflow

import app.notes.model.EpubBackground
import app.notes.model.FontFamily
import data.repository.ReadingRepository
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/*
 * The writers that the layout settings' font and background coroutines call. ReadingRepository is a
 * Java interface whose writers take the continuation themselves: the font family (FontFamily) is
 * stored by saveProfile (read back by getProfileFlow), the background (EpubBackground) by
 * saveAnnotation (read back by getAnnotations).
 */

suspend fun ReadingRepository.setFont(font: FontFamily) {
    suspendCoroutineUninterceptedOrReturn<Unit> { saveProfile(font, it) }
}

suspend fun ReadingRepository.setBackground(background: EpubBackground) {
    suspendCoroutineUninterceptedOrReturn<Unit> { saveAnnotation(background, it) }
}
