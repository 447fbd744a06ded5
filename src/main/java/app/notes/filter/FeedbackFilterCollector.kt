package app.notes.filter

import androidx.datastore.preferences.core.Preferences
import app.notes.model.AnnotationType
import kotlinx.coroutines.flow.FlowCollector

internal class FeedbackFilterCollector<T>(
    private val downstream: FlowCollector<AnnotationType>
) : FlowCollector<T> {
    // The stored preferences are ignored; this filter is always FEEDBACK.
    override suspend fun emit(value: T) {
        // The cast still runs, so a value that is not Preferences throws before FEEDBACK is
        // emitted.
        @Suppress("UNUSED_VARIABLE") val preferences = (value as Preferences)
        downstream.emit(AnnotationType.FEEDBACK)
    }
}
