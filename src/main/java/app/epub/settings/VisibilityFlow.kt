package app.epub.settings

import androidx.datastore.preferences.core.Preferences
import app.epub.settings.EpubSettingsLocalDataSourceImp.Companion.toTopicDisplayCode
import app.notes.model.TopicDisplay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reads whether the topic is shown (topicDisplayKey) from each Preferences snapshot.
 */
class VisibilityFlow(private val upstream: Flow<Preferences>) : Flow<TopicDisplay> {
    override suspend fun collect(collector: FlowCollector<TopicDisplay>) {
        upstream.collect(VisibilityFlowCollector(collector))
    }

    private class VisibilityFlowCollector(
        private val collector: FlowCollector<TopicDisplay>,
    ) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            val code = value[EpubSettingsLocalDataSourceImp.topicDisplayKey]
            // Only INVISIBLE's code hides the topic; a missing key or any other code shows it.
            collector.emit(
                if (code == TopicDisplay.INVISIBLE.toTopicDisplayCode()) {
                    TopicDisplay.INVISIBLE
                } else {
                    TopicDisplay.VISIBLE
                }
            )
        }
    }
}
