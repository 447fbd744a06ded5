/*
 * Copies two JSON settings from Firebase Remote Config into local storage. App review thresholds
 * go into ReviewInfoPrefs, and a list of tracked users, each with its scene names, goes into the
 * track-user data source. AppReviewConfigLambda is the entry point. Assign firebaseRemoteConfig
 * and appReviewPreferencesService before calling it, because both are lateinit and throw if read
 * unset. Each step appends to debugLog, which is never cleared here. A JSON error ends only its
 * own section with a printed stack trace, and any values stored before the error are kept.
 */
package app.remoteconfig

import android.app.Application
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.json.JSONException
import org.json.JSONObject
import prefs.store.ReviewInfoPrefs
import tw.com.dordalor.app.books_ebook_android.R
import kotlin.math.max

class AppRemoteConfigManager(
    private val context: Application,
    private val trackUserLocalDataSource: trackuser.TrackUserLocalDataSource
) {

    /**
     * Shared trace of what was read and stored. It grows with every call.
     */
    @JvmField val debugLog = StringBuilder("")

    lateinit var firebaseRemoteConfig: FirebaseRemoteConfig

    lateinit var appReviewPreferencesService: ReviewInfoPrefs

    private companion object {
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Handles the review section first, then the track-user section. An empty string for either
     * key skips that section and leaves its stored data untouched.
     */
    suspend fun AppRemoteConfigManager.AppReviewConfigLambda() {
        // get app review config
        val strAppReviewConfig = context.getString(R.string.remote_config_key)
        var appReviewConfig = fetchRemoteConfigString(strAppReviewConfig)
        if (appReviewConfig.isNotEmpty()) {
            debugLog.append("setAppReviewConfig-::")
            try {
                val jObjectAppRating = JSONObject(appReviewConfig)
                if (jObjectAppRating.has("app_rating")) {
                    val appRatingObject = jObjectAppRating.getJSONObject("app_rating")
                    if (appRatingObject.has("purchased_books_count")) {
                        val purchaseCount = appRatingObject.getInt("purchased_books_count")
                        debugLog.append("purchased_books_count:$purchaseCount ")
                        appReviewPreferencesService.setPurchasedBooksCount(purchaseCount)
                    }
                    if (appRatingObject.has("interval_days")) {
                        val intervalDays = appRatingObject.getInt("interval_days")
                        debugLog.append("interval_days:$intervalDays ")
                        // Negative intervals are clamped, so -3 is stored as 0. The purchase count
                        // is stored without clamping.
                        appReviewPreferencesService.setIntervalDays(max(0, intervalDays))
                    }
                }
                // Recorded whenever the JSON parses, even if it has no app_rating object.
                val lastUpdate = System.currentTimeMillis()
                appReviewPreferencesService.setRemoteConfigUpdateTime(lastUpdate)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        // get trackUserList config
        val strTrackUserConfig = context.getString(R.string.tracking_user_key)
        val trackingUser = fetchRemoteConfigString(strTrackUserConfig)
        if (trackingUser.isNotEmpty()) {
            updateTrackUserConfig(trackingUser)
        }
    }

    private fun AppRemoteConfigManager.fetchRemoteConfigString(
        key: String
    ): String = firebaseRemoteConfig.getString(key)

    private suspend fun AppRemoteConfigManager.updateTrackUserConfig(
        trackingUser: String
    ) {
        debugLog.append(" setTrackUserListConfig-::")
        try {
            // Parsing finishes before anything is written, so a parse error leaves the stored list
            // unchanged.
            var trackUsers = ArrayList<Pair<String, List<String>>>()
            val rootObject = JSONObject(trackingUser)
            if (rootObject.has("track_users")) {
                val jsonArray = rootObject.getJSONArray("track_users")
                debugLog.append("TrackUsers: ")
                for (i in 0 until jsonArray.length()) {
                    val item: JSONObject = jsonArray.getJSONObject(i)
                    debugLog.append(
                        item.toString().plus(" ")
                    )

                    // A missing "user" key throws JSONException and aborts the whole list, so
                    // nothing is saved or cleared.
                    val user = item.getString("user")
                    //get scene list
                    val scene = mutableSetOf<String>()
                    if (item.has("scene")) {
                        val sceneArray = item.getJSONArray("scene")
                        for (j in 0 until sceneArray.length()) {
                            scene.add(sceneArray.getString(j))
                        }
                    }

                    //add to trackUsers list
                    trackUsers.add(
                        Pair(user, scene.toList())
                    )
                }
            }

            // A missing or empty track_users array wipes the stored list instead of keeping the
            // old one.
            if (trackUsers.isNotEmpty()) {
                //save to local data source
                trackUserLocalDataSource.setTrackUserList(trackUsers)
            } else {
                trackUserLocalDataSource.clearAllData()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

}
