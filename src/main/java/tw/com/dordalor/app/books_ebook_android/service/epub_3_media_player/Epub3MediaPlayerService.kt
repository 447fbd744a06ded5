/*
 * Runs a foreground service that plays one media file from an EPUB book through ExoPlayer, with a
 * media session and a player notification. A prepare intent loads the book's file into the player
 * and attaches the session and the notification, and a stop intent flushes the timing and stops
 * the service. While audio plays, a coroutine loop records a start time, and every minute it hands
 * that time, with the book and session ids, to workService.enqueue and then restarts the timer.
 * Changes in the player's playing state and in the process lifecycle start this loop, or cancel it
 * with a final flush. Clients get the state through a read-only StateFlow, and bound clients also
 * get the player through ServiceBinder.
 */
package tw.com.dordalor.app.books_ebook_android.service.epub_3_media_player

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Binder
import android.os.IBinder
import android.support.v4.media.session.MediaSessionCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import audio.AudioStatus
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import cover.GetEpubCoverFileUseCase
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mediaplayer.MediaServiceBase
import mediasource.GetMediaSourceFactoryUseCase
import tw.com.dordalor.app.books_ebook_android.R
import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivity
import tw.com.dordalor.app.books_ebook_android.model.BookVO
import tw.com.dordalor.app.books_ebook_android.service.epub_3_media_player.Epub3MediaPlayerService.State.PlaybackState
import tw.com.dordalor.app.books_ebook_android.service.epub_3_media_player.Epub3MediaPlayerService.State.PlaybackState.IdleState
import tw.com.dordalor.app.books_ebook_android.service.epub_3_media_player.Epub3MediaPlayerService.State.PlaybackState.Prepared
import app.background.WorkerController as WorkService

class Epub3MediaPlayerService : MediaServiceBase() {

    @Inject
    lateinit var getEpubCoverFileUseCase: GetEpubCoverFileUseCase

    @Inject
    lateinit var getMediaSourceFactoryUseCase: GetMediaSourceFactoryUseCase

    @Inject
    lateinit var workService: WorkService


    private lateinit var mediaSession: MediaSessionCompat
    private lateinit var mediaSessionConnector: MediaSessionConnector
    private lateinit var player: ExoPlayer
    private lateinit var playerNotificationManager: PlayerNotificationManager
    /**
     * The decoded cover of the current book, handed straight to the notification; it is recycled
     * when the book changes and on destroy, and it is null if decoding failed.
     */
    private var notificationArtwork: Bitmap? = null
    /**
     * The periodic sync loop; it is cancelled before any relaunch, so at most one loop runs.
     */
    private var syncJob: Job? = null

    private val stateFlow: MutableStateFlow<State> = MutableStateFlow(State())
    val readOnlyStateFlow: StateFlow<State> = stateFlow.asStateFlow()
    /**
     * Main.immediate keeps state updates and player calls on the main thread; cancelling this
     * scope in onDestroy also ends syncJob.
     */
    val serviceScope = CoroutineScope(Dispatchers.Main.immediate)
    /**
     * The id is this instance's hash code and is reused as the foreground notification id.
     */
    private val notificationId = hashCode()

    /**
     * The process lifecycle drives syncing: process creation tries to start the loop, and resume
     * flushes unless audio is still active.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            startSync()
        }

        override fun onResume(owner: LifecycleOwner) {
            refreshPlayback(false)
        }
    }

    /**
     * This is null whenever playbackState is IdleState, and most of the state helpers below return
     * early in that case.
     */
    private val preparedState get() = stateFlow.value.preparedState

    override fun onCreate() {
        super.onCreate()
        mediaSession = MediaSessionCompat(this, this::class.java.simpleName)
        mediaSessionConnector = MediaSessionConnector(mediaSession)
        // The true flag makes the player handle audio focus, and seek back and forward each jump
        // 15 seconds.
        val player = ExoPlayer.Builder(this)
            .setAudioAttributes(
                AudioAttributes.Builder().setContentType(C.CONTENT_TYPE_MOVIE).build(),
                true
            )
            .setMediaSourceFactory(getMediaSourceFactoryUseCase())
            .setSeekBackIncrementMs(15000L)
            .setSeekForwardIncrementMs(15000L)
            .build()
            .apply {
                addListener(object : Player.Listener {
                    override fun onIsPlayingChanged(isPlaying: Boolean) {
                        // On pause, refreshPlayback(false) stops the loop only if AudioStatus also
                        // reports no active audio.
                        if (isPlaying) startSync() else refreshPlayback(false)
                    }
                })
                // With playWhenReady set, a prepare in onStartCommand starts playback as soon as
                // the media is ready.
                playWhenReady = true
            }
        this.player = player

        val descriptionAdapter = object : PlayerNotificationManager.MediaDescriptionAdapter {
            override fun getCurrentContentTitle(player: Player): CharSequence {
                return preparedState?.book?.publisherName ?: ""
            }

            override fun getCurrentContentText(player: Player): CharSequence {
                return getString(R.string.epub_3_media_player_content_text)
            }

            override fun createCurrentContentIntent(player: Player): PendingIntent? {
                // With no prepared book there is no tap target, so the notification gets no
                // content intent.
                val book = preparedState?.book ?: return null
                val intent = Epub3ViewerActivity.IntentFactory
                    .createIntent(this@Epub3MediaPlayerService, book, null)
                // FLAG_CANCEL_CURRENT replaces any earlier pending intent, so a tap opens the
                // currently prepared book.
                return PendingIntent.getActivity(
                    this@Epub3MediaPlayerService,
                    0,
                    intent,
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }

            override fun getCurrentLargeIcon(
                player: Player,
                callback: PlayerNotificationManager.BitmapCallback?
            ): Bitmap? {
                // The cached bitmap is returned synchronously and the callback is never used; the
                // icon may be null.
                return notificationArtwork
            }
        }

        val notificationListener = object : PlayerNotificationManager.NotificationListener {
            override fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean) {
                // Each posted notification promotes, or keeps, the service in the foreground.
                startForeground(notificationId, notification)
            }

            override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
                stopForeground(Service.STOP_FOREGROUND_REMOVE)
            }
        }

        playerNotificationManager = PlayerNotificationManager.Builder(
            this,
            notificationId,
            getString(R.string.channel_id_notification_service_epub_3)
        )
            .setChannelNameResourceId(R.string.channel_name_notification_service_epub_3)
            .setMediaDescriptionAdapter(descriptionAdapter)
            .setNotificationListener(notificationListener)
            .setSmallIconResourceId(R.drawable.ic_notification_small)
            .build()
            .apply {
                setMediaSessionToken(mediaSession.sessionToken)
                setUseNextAction(false)
                setUsePreviousAction(false)
            }

        // The observer is registered last because its callbacks read the player.
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The forced flush runs before the scope is cancelled and the player released, because
        // refreshPlayback reads player.isPlaying.
        refreshPlayback(true)
        notificationArtwork?.recycle()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(lifecycleObserver)
        serviceScope.cancel()
        mediaSession.release()
        mediaSessionConnector.setPlayer(null)
        player.release()
        playerNotificationManager.setPlayer(null)
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        // A null intent is ignored, and START_NOT_STICKY keeps the system from restarting the
        // service after it is killed.
        intent ?: return Service.START_NOT_STICKY
        when (intent.action) {
            ACTION_PREPARE_PLAYBACK -> {
                val isVideo = intent.getBooleanExtra(KEY_IS_VIDEO, false)
                // The !! operators and the File cast throw if the sender left out the book, file
                // or session id.
                val newBook = intent.getParcelableExtra<BookVO>(KEY_BOOK)!!
                val file = intent.getSerializableExtra(KEY_PLAYABLE_MEDIA_FILE) as File
                val sessionId = intent.getStringExtra(KEY_SESSION_ID)!!
                val oldBook = preparedState?.book
                val oldMediaFile = preparedState?.playableMediaFile
                // The old interval is flushed before the state is replaced, so it is enqueued
                // under the old book and session ids.
                syncWorkState()
                val newPreparedState = Prepared(newBook, isVideo, file, sessionId)
                stateFlow.update { it.copy(playbackState = newPreparedState) }
                // The new Prepared has a null startTime; a running loop needs a fresh start time,
                // otherwise the timer stays unset until startSync.
                if (syncJob?.isActive == true) markSyncStartTime()

                // The artwork is decoded only when the book id changes, and decodeFile yields null
                // for an unreadable cover.
                if (oldBook?.id != newBook.id) {
                    // Update album artwork.
                    notificationArtwork?.recycle()
                    notificationArtwork = BitmapFactory.decodeFile(getEpubCoverFileUseCase(newBook.id).path)
                }
                mediaSessionConnector.setPlayer(player)
                playerNotificationManager.setPlayer(player)

                // The player is re-prepared only on a new book or file; a repeated prepare of the
                // same book and file leaves playback and position untouched.
                if (oldBook?.id != newBook.id
                    || oldMediaFile != file
                ) {
                    val mediaItem = MediaItem.fromUri(Uri.fromFile(file))
                    player.setMediaItem(mediaItem)
                    player.prepare()
                }
            }
            ACTION_STOP_PLAYBACK -> {
                // The forced flush must come before IdleState, because syncWorkState needs a
                // Prepared state to read the ids and start time.
                refreshPlayback(true)
                stateFlow.update { it.copy(playbackState = IdleState) }
                player.stop()
                mediaSessionConnector.setPlayer(null)
                playerNotificationManager.setPlayer(null)
                // stopSelf leads to onDestroy, whose second flush finds IdleState and enqueues
                // nothing.
                stopSelf()
            }
            else -> Unit
        }

        return Service.START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder {
        // Bound clients get the live player and the read-only state flow.
        return ServiceBinder(player, readOnlyStateFlow)
    }

    /**
     * This does nothing unless the state is Prepared with a startTime. Example: with startTime
     * 1000 it enqueues (1000, bookId, sessionId) and clears the time, and a second call returns
     * early.
     */
    private fun syncWorkState() {
        val oldBookId = preparedState?.book?.id
        val oldSessionId = preparedState?.sessionId
        val oldSyncStartTime = preparedState?.startTime ?: return
        if (oldBookId == null
            || oldSessionId == null
        ) return
        stateFlow.update { it.copy(playbackState = preparedState?.copy(startTime = null) ?: it.playbackState) } // Clear start time, do not update again.
        workService.enqueue(
            oldSyncStartTime,
            oldBookId,
            oldSessionId
        )
    }

    private fun refreshPlayback(forceSync: Boolean) {
        // While audio is active the running sync is kept, unless a sync is forced.
        if ((AudioStatus.isAudioActive() || player.isPlaying) && !forceSync) return
        // The loop is cancelled but no new start time is set, so no time is counted until
        // startSync runs again.
        syncJob?.cancel()
        syncWorkState()
    }

    /**
     * When idle, preparedState is null, so the update keeps the existing playbackState and nothing
     * changes.
     */
    private fun markSyncStartTime() {
        stateFlow.update {
            it.copy(playbackState = preparedState?.copy(startTime = System.currentTimeMillis()) ?: it.playbackState)
        }
    }

    /** The reading-record loop's save step (app.media.coroutines): enqueues the open interval. */
    fun savePrivaDex() = syncWorkState()

    /** The step after each save: the next interval starts now, as in startSync's loop. */
    fun syncPrivaDex() = markSyncStartTime()

    /**
     * This needs a prepared book and either active audio or a playing player. Example: started at
     * t=0, the loop at t=60000 enqueues from 0 and sets the start to 60000.
     */
    private fun startSync() {
        if (preparedState == null) return
        if (!AudioStatus.isAudioActive() && !player.isPlaying) return
        syncJob?.cancel()
        markSyncStartTime()
        syncJob = serviceScope.launch {
            // Periodically hand the elapsed listening time over to the work service.
            while (true) {
                delay(SYNC_INTERVAL_MS)
                syncWorkState()
                markSyncStartTime()
            }
        }
    }

    data class State(
        val isActivityPaused: Boolean = false,
        val playbackState: PlaybackState = IdleState,
    ) {

        /**
         * These values are computed once per State instance; when idle, isAudio and isVideo are
         * both false.
         */
        val preparedState: Prepared? = playbackState as? Prepared

        val isAudio = preparedState?.isVideo == false

        val isVideo = preparedState?.isVideo == true

        sealed class PlaybackState {
            /**
             * startTime is the epoch-millisecond start of the interval not yet enqueued; null
             * means there is no open interval.
             */
            data class Prepared(
                val book: BookVO,
                val isVideo: Boolean,
                val playableMediaFile: File,
                val sessionId: String,
                val startTime: Long? = null,
            ) : PlaybackState()

            object IdleState : PlaybackState()
        }
    }


    /**
     * A prepare intent must carry KEY_BOOK, KEY_PLAYABLE_MEDIA_FILE and KEY_SESSION_ID;
     * KEY_IS_VIDEO defaults to false.
     */
    companion object {
        const val ACTION_PREPARE_PLAYBACK = "Epub3MediaPlayerService.ACTION_PREPARE_PLAYBACK"
        const val ACTION_STOP_PLAYBACK = "Epub3MediaPlayerService.ACTION_STOP_PLAYBACK"
        const val KEY_IS_VIDEO = "Epub3MediaPlayerService.KEY_IS_VIDEO"
        const val KEY_BOOK = "Epub3MediaPlayerService.KEY_BOOK"
        const val KEY_PLAYABLE_MEDIA_FILE = "Epub3MediaPlayerService.KEY_PLAYABLE_MEDIA_FILE"
        const val KEY_SESSION_ID = "Epub3MediaPlayerService.KEY_SESSION_ID"
        private const val SYNC_INTERVAL_MS = 60_000L
    }

    /**
     * This is a plain in-process Binder, so only clients in the same process can cast and use it.
     */
    class ServiceBinder(
        val player: Player,
        val stateFlow: StateFlow<State>
    ) : Binder()

    abstract class MediaServiceConnection : ServiceConnection {
        protected abstract fun onBound(binder: ServiceBinder)
        protected abstract fun onUnbound()

        /**
         * The cast throws if the connection is bound to any service whose binder is not a
         * ServiceBinder.
         */
        final override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            onBound(binder as ServiceBinder)
        }

        final override fun onServiceDisconnected(name: ComponentName?) {
            onUnbound()
        }
    }
}
