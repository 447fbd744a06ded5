/*
 * Collects several unrelated single-method callbacks in one class, with the constructor argument
 * kind choosing the branch in apply and getComponents. The other overrides ignore kind.
 * acquireExoMediaDrm always returns a usable DRM object, because it falls back to a dummy when the
 * framework one cannot be built. fromBundle rebuilds an AdPlaybackState from a Bundle.
 * fetchCloudBridgeSettings sends a GET request for the app's cloud bridge settings. The companion
 * object holds string helpers with no state.
 */
package app.books.perf

import android.database.Cursor
import android.media.UnsupportedSchemeException
import android.os.Bundle
import app.bridge.HttpMethod
import app.bridge.LoggingBehavior
import app.bridge.SdkContext
import app.components.ComponentContainer
import app.components.ComponentFactory
import app.events.CloudBridgeResponseCallback
import app.events.CloudBridgeSettings
import app.internal.FeatureManager
import app.metrics.ResultCallback
import app.persistence.EventStore
import app.player.ads.AdPlaybackState
import app.player.analytics.AnalyticsListener
import app.player.source.LoadEventInfo
import app.player.source.MediaLoadData
import app.player.util.ListenerSet
import app.player.util.PlayerLog
import app.reactive.Consumer
import com.google.android.gms.tasks.OnFailureListener as FailureListener
import app.transport.EventRecord
import com.facebook.GraphRequest
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.drm.DummyExoMediaDrm
import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar
import com.google.firebase.perf.FirebasePerfRegistrar
import java.util.UUID
import org.json.JSONException

/**
 * kind is read only by apply (2 versus the rest) and getComponents (0 versus the rest), so giving
 * it any other value changes no other override.
 */
class PlayerCallbacks(val kind: Int) : ComponentFactory, Consumer, EventStore.Function, FeatureManager.Callback,
    ListenerSet.Event, ExoMediaDrm.Provider, FailureListener, ResultCallback, Bundleable.Creator<Bundleable> {

    /**
     * All three arguments are ignored and kind is fixed at 5, so apply casts to EventRecord and
     * getComponents takes its else branch.
     */
    constructor(
        config: AnalyticsListener.EventTime,
        eventLogger: LoadEventInfo,
        listener: MediaLoadData
    ) : this(5)

    override fun acquireExoMediaDrm(uuid: UUID): ExoMediaDrm {
        // The inner try turns any failure of the FrameworkMediaDrm constructor into
        // UnsupportedDrmException. The outer catch then turns that into a logged fallback, so no
        // exception from construction reaches the caller.
        return try {
            try {
                FrameworkMediaDrm(uuid)
            } catch (e: UnsupportedSchemeException) {
                throw UnsupportedDrmException(e)
            } catch (e: Exception) {
                throw UnsupportedDrmException(e)
            }
        } catch (e: UnsupportedDrmException) {
            PlayerLog.error("FrameworkMediaDrm", "Failed to instantiate a FrameworkMediaDrm for uuid: $uuid.")
            // The dummy lets playback setup carry on without real DRM support.
            DummyExoMediaDrm()
        }
    }

    override fun onEvent(event: Any?) {
        event as AnalyticsListener
    }

    override fun fromBundle(bundle: Bundle): Bundleable {
        // A missing ad-group list becomes an empty list instead of null, so the map below always
        // gets a list.
        val mediaItemBundles: List<Bundle> =
            bundle.getParcelableArrayList<Bundle>(AdPlaybackState.FIELD_AD_GROUPS)
                ?: arrayListOf()
        val mediaItems =
            mediaItemBundles.map { AdPlaybackState.AdGroup.CREATOR.fromBundle(it) as AdPlaybackState.AdGroup }
                .toTypedArray()
        // Absent keys fall back to Bundle defaults: resume position 0, removed-group count 0, and
        // content duration C.TIME_UNSET as given explicitly.
        return AdPlaybackState(
            mediaItems,
            bundle.getLong(AdPlaybackState.FIELD_AD_RESUME_POSITION_US),
            bundle.getLong(AdPlaybackState.FIELD_CONTENT_DURATION_US, C.TIME_UNSET),
            bundle.getInt(AdPlaybackState.FIELD_REMOVED_AD_GROUP_COUNT)
        )
    }

    override fun apply(value: Any?): Any? {
        return when (kind) {
            // A cursor with 0 rows gives false and one with 3 rows gives true. In other kinds,
            // null passes through, and a value that is not an EventRecord throws
            // ClassCastException.
            2 -> (value as Cursor).count > 0
            else -> value as EventRecord?
        }
    }

    override fun handleError(error: Any?) {
        val throwable = error as Throwable?
    }

    companion object {
        fun concatFive(
            one: Int,
            two: Int,
            three: String,
            four: String,
            five: String
        ): String {
            // The ints sit between the strings: concatFive(1, 2, "a", "b", "c") gives "a1b2c".
            return StringBuilder(three).append(one).append(four).append(two).append(five)
                .toString()
        }
        fun concat(
            three: String,
            four: String
        ): String {
            return StringBuilder(three).append(four)
                .toString()
        }

        /**
         * The type 0, or any value outside 1 to 4, returns the four-letter string "null", not a
         * null reference.
         */
        fun typeName(type: Int): String {
            return when (type) {
                1 -> "AUDIO"
                2 -> "FIXED_LAYOUT"
                3 -> "REFLOW_ABLE"
                4 -> "VIDEO"
                else -> {
                    "null"
                }
            }
        }
    }

    /**
     * The request path is the application id followed by "/cloudbridge_settings", and
     * CloudBridgeResponseCallback is passed in as the request's callback. A JSONException is
     * caught here, so it never reaches the caller.
     */
    override fun fetchCloudBridgeSettings(isAutoAppLinkEnabled: Boolean) {
        if (isAutoAppLinkEnabled) {
            val tag = CloudBridgeSettings.TAG
            val loggingBehavior = LoggingBehavior.APP_EVENTS
            try {
                val applicationName = CloudBridgeResponseCallback()
                val request = GraphRequest(
                    null, SdkContext.getApplicationId() + "/cloudbridge_settings",
                    null, HttpMethod.GET, applicationName
                )
                // Fails when the tag has not been set
                tag as String
                SdkContext.isLoggingBehaviorEnabled(loggingBehavior)
                request.d()
            } catch (e: JSONException) {
                tag as String
                e.stackTraceToString()
                SdkContext.isLoggingBehaviorEnabled(loggingBehavior)
            }
        } else {
            return
        }
    }

    override fun getComponents(container: ComponentContainer): Any {
        // Instances built with the secondary constructor (kind 5) take the dynamic-links registrar
        // branch.
        return when (kind) {
            0 -> {
                FirebasePerfRegistrar.a(container)
            }
            else -> {
                FirebaseDynamicLinkRegistrar.a(container)
            }
        }
    }
}
