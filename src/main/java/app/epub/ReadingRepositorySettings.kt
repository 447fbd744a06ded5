package app.epub

import app.notes.model.FontSize
import app.notes.model.LineSpacing
import app.notes.model.TopicDisplay
import data.repository.ReadingRepository
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/*
 * The reader-setting calls of the use cases in this package. ReadingRepository is a Java interface
 * whose writers take the continuation themselves; each of these settings has the one stream and the
 * one writer of its type there: the font size (FontSize) is getStatusFlow and saveDevice, the line
 * spacing (LineSpacing) getSettingsFlow and saveSettings, the topic display (TopicDisplay)
 * getLibraryFlow and updateLibraryEntry.
 */

suspend fun ReadingRepository.saveDevice(fontSize: FontSize) {
    suspendCoroutineUninterceptedOrReturn<Unit> { saveDevice(fontSize, it.asImplementation()) }
}

suspend fun ReadingRepository.saveSettings(lineSpacing: LineSpacing) {
    suspendCoroutineUninterceptedOrReturn<Unit> { saveSettings(lineSpacing, it.asImplementation()) }
}

fun ReadingRepository.topicDisplayFlow(): Flow<TopicDisplay> = libraryFlow

suspend fun ReadingRepository.setTopicDisplay(topicDisplay: TopicDisplay) {
    suspendCoroutineUninterceptedOrReturn<Unit> { updateLibraryEntry(topicDisplay, it) }
}

/**
 * saveDevice and saveSettings are declared with the compiler's ContinuationImpl, which the
 * continuation of a calling suspend function is.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> Continuation<Unit>.asImplementation(): T = this as T
