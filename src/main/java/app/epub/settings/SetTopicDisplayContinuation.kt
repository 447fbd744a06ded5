/*
 * Stores a TopicDisplay under topicDisplayKey, using a code taken from its ordinal.
 */
package app.epub.settings

import util.BundleFactory
import androidx.datastore.preferences.core.MutablePreferences
import app.notes.model.TopicDisplay

private class SetTopicDisplayContinuation(
    private val value: TopicDisplay,
) {
    fun invokeSuspend(prefs: MutablePreferences) {
        // Ordinal 0 gives 1000 and ordinal 1 gives 2000; any other ordinal throws before putInt
        // runs, and reordering the enum changes which code is stored.
        val code = when (value.ordinal) {
            0 -> 1000
            1 -> 2000
            else -> throw NoWhenBranchMatchedException()
        }
        BundleFactory.putInt(code, prefs, EpubSettingsLocalDataSourceImp.topicDisplayKey)
    }
}
