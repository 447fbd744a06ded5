package trackuser

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.Serializer
import androidx.datastore.dataStore
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.flow.first
import proto.TrackUserData

/**
 * The users that the remote config names for tracking, each with its scenes, kept in a DataStore
 * of [TrackUserData]. Its two transforms are [SetTrackUserListContinuation] and
 * [ClearTrackUsersContinuation].
 */
class TrackUserLocalDataSource(context: Context) {

    private val dataStore: DataStore<TrackUserData> = context.trackUserDataStore

    /** Replaces every stored user with [trackUsers] (user to scenes). */
    suspend fun setTrackUserList(trackUsers: ArrayList<Pair<String, List<String>>>) {
        @Suppress("UNCHECKED_CAST")
        dataStore.updateData(SetTrackUserListContinuation(trackUsers, null) as suspend (TrackUserData) -> TrackUserData)
    }

    /** The sources that [userId] is tracked for, or null when the user is not tracked. */
    suspend fun getAllowedLogSources(userId: String): List<String>? =
        dataStore.data.first().usersMap[userId]?.usersList

    /** Removes every stored user. */
    suspend fun clearAllData() {
        @Suppress("UNCHECKED_CAST")
        dataStore.updateData(ClearTrackUsersContinuation(2, null) as suspend (TrackUserData) -> TrackUserData)
    }
}

private object TrackUserDataSerializer : Serializer<TrackUserData> {
    override val defaultValue: TrackUserData = TrackUserData.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): TrackUserData =
        try {
            TrackUserData.parseFrom(input)
        } catch (e: IOException) {
            throw CorruptionException("Cannot read the track-user data.", e)
        }

    override suspend fun writeTo(t: TrackUserData, output: OutputStream) = t.writeTo(output)
}

private val Context.trackUserDataStore: DataStore<TrackUserData> by dataStore("track_user_data.pb", TrackUserDataSerializer)
