/*
 * Reads EPUB page text aloud with TextToSpeech as a foreground service, driven through a
 * MediaSessionCompat whose callback loads page text, takes audio focus and starts or stops the
 * engine. Notification buttons, started intents, audio-focus changes and utterance completion all
 * call the session's transport controls, so that callback is the one place playback changes. One
 * MutableStateFlow<State> holds the settings, the sleep countdown, the play-when-ready flag and
 * the Idle/Prepared page state. Collectors copy setting flows into it and republish metadata and
 * the notification when that state changes. A reading record is kept by stamping a start time when
 * speech begins and enqueuing the open span on stop and every five minutes.
 */
package tw.com.dordalor.app.books_ebook_android.service.epub_3_tts

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.media.AudioManager
import android.os.Binder
import android.os.Build
import android.os.CountDownTimer
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.format.DateUtils
import androidx.core.app.NotificationCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat
import androidx.media.app.NotificationCompat.MediaStyle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import java.util.Locale
import tw.com.dordalor.app.books_ebook_android.R
import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivity
import tw.com.dordalor.app.books_ebook_android.model.BookVO
import tw.com.dordalor.app.books_ebook_android.model.EpubPageVO
import conversion.toTtsLanguage
import engine.TTSEngine
import support.util.AppLogger
import mapping.toCountdownStatus
import cover.GetEpubCoverFileUseCase
import domain.epub.cache.ReadPageTextUseCase
import app.util.TtsCountdown as CountdownStatus
import app.util.TtsPlaySpeed as PlaySpeed
import app.util.TtsLanguage
import snackbar.SnackbarUtils
import transform.toPlaySpeed
import app.epub.EpubSettingsMediaSource
import app.epub.EpubSettingsReaderSource
import app.epub.EpubSettingsTtsSource
import app.background.WorkerController

@AndroidEntryPoint
class Epub3TTSService : ttsservice.TtsServiceBase() {

    /**
     * Maps focus changes to transport-control calls, so the session callback does the actual work.
     * All three loss kinds pause, including the can-duck case, so speech is never lowered and kept
     * running.
     */
    private class AudioFocusListener(private val service: Epub3TTSService) :
        AudioManager.OnAudioFocusChangeListener {

        override fun onAudioFocusChange(focusChange: Int) {
            val controller = service.mediaController()
            when (focusChange) {
                AudioManager.AUDIOFOCUS_GAIN -> {
                    // Passing false skips the pause/play restart inside updateSpeechRate, because
                    // play follows right away.
                    service.updateSpeechRate(false)
                    controller.play()
                }
                AudioManager.AUDIOFOCUS_LOSS,
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                    controller.pause()
                }
            }
        }
    }

    /**
     * speakJob keeps the page-load coroutine, so stopPlayback can cancel a load that is still
     * running before a newer one starts.
     */
    private inner class MediaSessionCallback : MediaSessionCompat.Callback() {
        private var speakJob: Job? = null

        /**
         * Language and rate are applied before the load. Both return early while the state is
         * Idle, and false keeps them from restarting playback.
         */
        override fun onPrepare() {
            updateLanguage(false)
            updateSpeechRate(false)
            prepareAndSpeak()
        }

        override fun onPlay() {
            // A failed engine init is only reported; the flag and timer below are still set.
            if (state.value.isTTSInitializationFailed) {
                AppLogger.show(this@Epub3TTSService, R.string.error_multi_4)
            }
            // Set before startCountdown because that method only starts a timer when isPlaying()
            // is true.
            mutableState.update { it.copy(isPlayWhenReady = true) }
            // An expired countdown (null or 0) reloads the configured length, otherwise the
            // remaining time resumes. Example: a 10-minute setting paused at 240000 ms resumes a
            // 240000 ms timer; once it reaches 0, the next play starts again from 600000.
            startCountdown(state.value.countdownExpired)
            startPlayback()
        }

        override fun onPause() {
            mutableState.update { it.copy(isPlayWhenReady = false) }
            // false keeps the remaining milliseconds in state, so the next play continues the same
            // countdown.
            resetCountdown(shouldReset = false)
            pausePlayback()
        }

        override fun onStop() {
            // A stop puts the countdown back to the configured length.
            resetCountdown(shouldReset = true)
            stopPlayback()
        }

        override fun onSkipToPrevious() {
            // Clearing the flag makes prepareAndSpeak pause once the new text arrives, so a skip
            // on its own does not resume speech. onDone sends play after skipToNext to continue.
            // With no previous page, only the flag and the timer change.
            mutableState.update { it.copy(isPlayWhenReady = false) }
            resetCountdown(shouldReset = false)
            val prepared = preparedState() ?: return
            if (prepared.hasPreviousPage) {
                mutableState.update {
                    it.copy(
                        serviceState = prepared.copy(currentIndex = prepared.currentIndex - 1),
                    )
                }
                prepareAndSpeak()
            }
        }

        override fun onSkipToNext() {
            mutableState.update { it.copy(isPlayWhenReady = false) }
            resetCountdown(shouldReset = false)
            val prepared = preparedState() ?: return
            if (prepared.hasNextPage) {
                mutableState.update {
                    it.copy(
                        serviceState = prepared.copy(currentIndex = prepared.currentIndex + 1),
                    )
                }
                prepareAndSpeak()
            }
        }

        /**
         * stopPlayback runs first, which clears the old pageText, cancels the previous load and
         * silences the engine, so the previous page is never spoken for the new index. If play
         * arrives while loading, startPlayback returns on the null text; when the load ends,
         * isPlayWhenReady is true and speech starts.
         */
        fun prepareAndSpeak() {
            val prepared = preparedState() ?: return
            stopPlayback()
            speakJob = serviceScope.launch {
                readPageTextUseCase(
                    bookId = prepared.book.id,
                    prepared.bridgeVersion,
                    prepared.isLandscape,
                    prepared.currentIndex,
                    prepared.pageListKey,
                ).onFailure {
                    // On failure pageText stays null, so the pause, start and notification steps
                    // that need text do nothing for this page.
                    AppLogger.show(this@Epub3TTSService, R.string.snack_bar_load_fail)
                }
                    .getOrNull()
                    ?.let { pageText ->
                        // 限制為 TTS 最大語音輸入長度
                        val maxInputLength = TextToSpeech.getMaxSpeechInputLength()
                        // Text past the engine limit is dropped, not queued as a second utterance.
                        mutableState.update {
                            it.copy(
                                serviceState = prepared.copy(
                                    pageText = pageText.trim().take(maxInputLength),
                                ),
                            )
                        }
                        // The flag is read after the load finishes, not when it was launched, so a
                        // play or pause during loading decides the outcome.
                        if (isPlaying()) {
                            startPlayback()
                        } else {
                            pausePlayback()
                        }
                    }
            }
        }

        fun pausePlayback() {
            // Without loaded text this returns before touching focus or the reported state.
            val prepared = preparedState() ?: return
            prepared.pageText ?: return
            // Focus is released on pause so other audio can resume.
            AudioManagerCompat.abandonAudioFocusRequest(audioManager, audioFocusRequest)
            updatePlaybackState(PlaybackStateCompat.STATE_PAUSED)
            // The engine is stopped first, so stopSpeaking does not find it still speaking and
            // ends the reading record (unless the app is in the foreground).
            tts.stop()
            stopSpeaking(false)
        }

        fun startPlayback() {
            val prepared = preparedState() ?: return
            val pageText = prepared.pageText ?: return
            val result =
                AudioManagerCompat.requestAudioFocus(audioManager, audioFocusRequest)
            // When focus is denied, the reported state stays as it was and isPlayWhenReady stays
            // true.
            if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                return
            }
            updatePlaybackState(PlaybackStateCompat.STATE_PLAYING)
            // The id is built from the prepared state's hash and the page index; onDone below does
            // not read it.
            val utteranceId = "${prepared.hashCode()} : ${prepared.currentIndex}"
            // QUEUE_FLUSH drops anything still queued, so each call speaks only the current page
            // from its start.
            tts.speak(pageText, TextToSpeech.QUEUE_FLUSH, null, utteranceId)
            // After speak, so that in the background restartSpeech finds the engine speaking and
            // starts the reading record again.
            restartSpeech()
        }

        /**
         * Clearing pageText makes pausePlayback and startPlayback no-ops until prepareAndSpeak
         * loads text again.
         */
        fun stopPlayback() {
            preparedState()?.let { prepared ->
                mutableState.update {
                    it.copy(
                        serviceState = prepared.copy(pageText = null),
                    )
                }
            }
            AudioManagerCompat.abandonAudioFocusRequest(audioManager, audioFocusRequest)
            updatePlaybackState(PlaybackStateCompat.STATE_STOPPED)
            speakJob?.cancel()
            tts.stop()
        }
    }

    /**
     * Idle holds before preparation and after ACTION_TTS_STOP. In Prepared, currentIndex indexes
     * pageList, and the two skip checks keep skips within 0 until size - 1. A null pageText means
     * the text is not loaded or has been cleared. A non-null startTime marks an open
     * reading-record span.
     */
    sealed class ServiceState {
        object Idle : ServiceState()
        data class Prepared(
            val book: BookVO,
            val bridgeVersion: String,
            val currentIndex: Int,
            val isLandscape: Boolean,
            val pageList: List<EpubPageVO>,
            val pageListKey: String,
            val pageText: String?,
            val sessionId: String,
            val startTime: Long?,
        ) : ServiceState() {
            inline val hasPreviousPage: Boolean
                get() = (currentIndex - 1) >= 0

            inline val hasNextPage: Boolean
                get() = (currentIndex + 1) < pageList.size

            inline val currentPageVO: EpubPageVO?
                get() = pageList.getOrNull(currentIndex)
        }
    }

    /**
     * The service is reached only through a weak reference, and stateFlow is read once when the
     * binder is made.
     */
    class ServiceBinder(val serviceReference: WeakReference<Epub3TTSService>) : Binder() {
        val stateFlow = serviceReference.get()!!.state
    }

    /**
     * The cast works because onBind returns a ServiceBinder. The final overrides leave subclasses
     * only onConnected and onDisconnected.
     */
    abstract class TTSServiceConnection : ServiceConnection {
        abstract fun onConnected(binder: ServiceBinder)

        abstract fun onDisconnected()

        final override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            onConnected(binder as ServiceBinder)
        }

        final override fun onServiceDisconnected(name: ComponentName?) {
            onDisconnected()
        }
    }

    /**
     * countdown is the sleep timer's remaining milliseconds, or null when the timer is off.
     */
    data class State(
        val countdown: Long?,
        val epubTTSCountdown: CountdownStatus?,
        val epubTTSLanguage: TtsLanguage?,
        val epubTTSPlaySpeed: PlaySpeed?,
        val isPlayWhenReady: Boolean,
        val isTTSInitializationFailed: Boolean,
        val serviceState: ServiceState,
    ) {
        inline val countdownExpired: Boolean
            get() = countdown == null || countdown == 0L

        inline val preparedState: ServiceState.Prepared?
            get() = serviceState as? ServiceState.Prepared

        inline val currentPage: EpubPageVO?
            get() = preparedState?.currentPageVO
    }

    /**
     * Each one-second tick writes a new countdown, so the state collector in onCreate republishes
     * metadata and the notification about once a second while the timer runs.
     */
    private class PlaybackCountDownTimer(
        millisInFuture: Long,
        private val service: Epub3TTSService,
    ) : CountDownTimer(millisInFuture, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            service.mutableState.update { current ->
                current.copy(countdown = millisUntilFinished)
            }
        }

        override fun onFinish() {
            // Writing 0 makes countdownExpired true.
            service.mutableState.update { current ->
                current.copy(countdown = 0)
            }
            // A pause, not a stop: the page's text stays, and the next play resets the run-out timer.
            service.mediaController().pause()
        }
    }

    companion object {
        /**
         * Used when the language setting is CANTONESE.
         */
        private val CANTONESE_LOCALE = Locale("yue", "HK")

        /**
         * Intent actions handled by onStartCommand. Pause, play and the two skips are attached to
         * notification buttons through createActionIntent.
         */
        const val ACTION_TTS_PAUSE = "Epub3TTSService.ACTION_TTS_PAUSE"
        const val ACTION_TTS_PLAY = "Epub3TTSService.ACTION_TTS_PLAY"
        const val ACTION_TTS_SKIP_TO_NEXT = "Epub3TTSService.ACTION_TTS_SKIP_TO_NEXT"
        const val ACTION_TTS_SKIP_TO_PREVIOUS = "Epub3TTSService.ACTION_TTS_SKIP_TO_PREVIOUS"
        const val ACTION_TTS_STOP = "Epub3TTSService.ACTION_TTS_STOP"
        const val ACTION_TTS_PREPARE = "Epub3TTSService.ACTION_TTS_PREPARE"
    }

    /**
     * Main.immediate keeps collector work, state updates and engine calls on the main thread;
     * onDestroy cancels the scope.
     */
    private val serviceScope = CoroutineScope(Dispatchers.Main.immediate)

    private lateinit var actionPause: NotificationCompat.Action
    private lateinit var actionPlay: NotificationCompat.Action
    private lateinit var actionSkipToNext: NotificationCompat.Action
    private lateinit var actionSkipToPrevious: NotificationCompat.Action
    private lateinit var audioManager: AudioManager
    private lateinit var mediaSession: MediaSessionCompat
    private lateinit var notificationBuilder: NotificationCompat.Builder
    internal lateinit var notificationManager: NotificationManager
    private lateinit var tts: TextToSpeech

    @Inject internal lateinit var workService: WorkerController
    @Inject internal lateinit var readPageTextUseCase: ReadPageTextUseCase
    @Inject internal lateinit var getEpubCoverFileUseCase: GetEpubCoverFileUseCase
    @Inject internal lateinit var getEpubTTSCountdownFlowUseCase: EpubSettingsMediaSource
    @Inject internal lateinit var getEpubTTSLanguageFlowUseCase: EpubSettingsTtsSource
    @Inject internal lateinit var getEpubTTSPlaySpeedFlowUseCase: EpubSettingsReaderSource
    @Inject internal lateinit var getEpubTTSEnginePackageNameUseCase: TTSEngine

    /**
     * startForeground and every notify use this id, so each update replaces the foreground
     * notification.
     */
    internal val notificationId = hashCode()
    private val metadataBuilder = MediaMetadataCompat.Builder()
    private val playbackStateBuilder = PlaybackStateCompat.Builder()
    /**
     * Reused by DateUtils.formatElapsedTime in countdownText.
     */
    private val elapsedTimeBuffer = StringBuilder()
    /**
     * Shown as album art and large icon, and recycled in onDestroy.
     */
    internal var albumArt: Bitmap? = null
    /**
     * Holds at most one running timer; resetCountdown cancels it before startCountdown creates
     * another.
     */
    private var countdownTimer: CountDownTimer? = null
    /**
     * Holds the five-minute reading-record loop started by restartSpeech.
     */
    private var ttsJob: Job? = null

    /**
     * The same request object is passed to both requestAudioFocus and abandonAudioFocusRequest,
     * which must match. Focus changes are delivered on the main looper.
     */
    private val audioFocusRequest: AudioFocusRequestCompat =
        AudioFocusRequestCompat.Builder(AudioManagerCompat.AUDIOFOCUS_GAIN)
            .setOnAudioFocusChangeListener(
                AudioFocusListener(this),
                Handler(Looper.getMainLooper()),
            )
            .build()

    /**
     * isPlayWhenReady starts true, so the first ACTION_TTS_PREPARE speaks as soon as the page text
     * loads.
     */
    internal val mutableState: MutableStateFlow<State> =
        MutableStateFlow(
            State(
                countdown = null,
                epubTTSCountdown = null,
                epubTTSLanguage = null,
                epubTTSPlaySpeed = null,
                isPlayWhenReady = true,
                isTTSInitializationFailed = false,
                serviceState = ServiceState.Idle,
            ),
        )

    val state = mutableState.asStateFlow()

    /**
     * Lifecycle observer, for when app in background/foreground.
     */
    private val lifecycleObserver: DefaultLifecycleObserver =
        object : DefaultLifecycleObserver {
            // Moving to the background saves the span only if the engine is silent and no snackbar
            // is active, so a record keeps running while speech plays in the background.
            override fun onStop(owner: LifecycleOwner) {
                stopSpeaking(false)
            }

            override fun onStart(owner: LifecycleOwner) {
                restartSpeech()
            }
        }

    override fun onBind(intent: Intent): IBinder = ServiceBinder(WeakReference(this))

    /**
     * Actions are built before any notification, and the channel is created before startForeground
     * can post. The engine is created with the package from TTSEngine, and its init result arrives
     * later through TtsInitListener.
     */
    override fun onCreate() {
        super.onCreate()
        actionPause = NotificationCompat.Action.Builder(
            R.drawable.ic_pause,
            getString(R.string.action_pause),
            createActionIntent(ACTION_TTS_PAUSE),
        ).build()
        actionPlay = NotificationCompat.Action.Builder(
            R.drawable.ic_play,
            getString(R.string.action_play),
            createActionIntent(ACTION_TTS_PLAY),
        ).build()
        actionSkipToNext = NotificationCompat.Action.Builder(
            R.drawable.ic_skip_next,
            getString(R.string.action_skip_next),
            createActionIntent(ACTION_TTS_SKIP_TO_NEXT),
        ).build()
        actionSkipToPrevious = NotificationCompat.Action.Builder(
            R.drawable.ic_skip_previous,
            getString(R.string.action_skip_previous),
            createActionIntent(ACTION_TTS_SKIP_TO_PREVIOUS),
        ).build()
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        mediaSession = MediaSessionCompat(this, this::class.java.simpleName).apply {
            setCallback(
                (MediaSessionCallback()),
            )
        }
        notificationBuilder = NotificationCompat.Builder(
            this,
            getString(R.string.notification_channel_id_epub_3_tts),
        )
        notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                getString(R.string.notification_channel_id_epub_3_tts),
                getString(R.string.notification_channel_name_epub_3_tts),
                NotificationManager.IMPORTANCE_DEFAULT,
            )
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationManager.createNotificationChannel(channel)
        }

        tts = TextToSpeech(application, TtsInitListener(this), getEpubTTSEnginePackageNameUseCase())
            .apply {
                setOnUtteranceProgressListener(
                    object : UtteranceProgressListener() {
                        override fun onStart(utteranceId: String?) = Unit

                        // Advances automatically: skipToNext clears the play flag and loads the
                        // next page, and play sets it again so speech continues when the text
                        // arrives. After the last page, playback pauses.
                        override fun onDone(utteranceId: String?) {
                            mediaController().let { controller ->
                                if (preparedState()?.hasNextPage == true) {
                                    controller.skipToNext()
                                    controller.play()
                                } else {
                                    controller.pause()
                                }
                            }
                        }

                        // On an error the book does not advance.
                        override fun onError(utteranceId: String?) = Unit
                    },
                )
            }

        serviceScope.launch {
            launch {
                getEpubTTSCountdownFlowUseCase()
                    .map { it.toCountdownStatus() }
                    .distinctUntilChanged()
                    .collect { countdownStatus ->
                        mutableState.update { current ->
                            current.copy(epubTTSCountdown = countdownStatus)
                        }
                        // A changed countdown setting restarts the timer at its full length;
                        // startCountdown only runs the timer when playing and prepared.
                        startCountdown(shouldResetCountdownMillis = true)
                    }
            }
            launch {
                getEpubTTSLanguageFlowUseCase()
                    .map { it.toTtsLanguage() }
                    .distinctUntilChanged()
                    .collect { ttsLanguage ->
                        mutableState.update { current ->
                            current.copy(epubTTSLanguage = ttsLanguage)
                        }
                        // true restarts the current page if playing, so the new language is heard.
                        updateLanguage(true)
                    }
            }
            launch {
                getEpubTTSPlaySpeedFlowUseCase()
                    .map { it.toPlaySpeed() }
                    .distinctUntilChanged()
                    .collect { playSpeed ->
                        mutableState.update { current ->
                            current.copy(epubTTSPlaySpeed = playSpeed)
                        }
                        // Same as the language collector: a playing page restarts at the new rate.
                        updateSpeechRate(true)
                    }
            }
            launch {
                // Only countdown, the play flag and the prepared state count as changes, so
                // setting or init-flag changes alone do not republish. A flag change updates the
                // play/pause button.
                state.distinctUntilChanged { old, new ->
                    old.countdown == new.countdown &&
                        old.isPlayWhenReady == new.isPlayWhenReady &&
                        old.preparedState == new.preparedState
                }.collect { playbackState ->
                    if (playbackState.preparedState != null) {
                        metadataBuilder
                            .putBitmap(
                                MediaMetadataCompat.METADATA_KEY_ALBUM_ART,
                                albumArt,
                            )
                            .putText(
                                MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION,
                                subtitleText(),
                            )
                            .putBitmap(
                                MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON,
                                albumArt,
                            )
                            .putText(
                                MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE,
                                preparedState()?.book?.publisherName,
                            )
                            .putText(
                                MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE,
                                countdownText(),
                            )
                            .putText(
                                MediaMetadataCompat.METADATA_KEY_MEDIA_ID,
                                preparedState()?.currentIndex.toString(),
                            )
                            .putText(
                                MediaMetadataCompat.METADATA_KEY_TITLE,
                                preparedState()?.book?.publisherName,
                            )
                        // Both titles show the publisher name, and the media ID is the page index
                        // as text.
                        mediaSession.setMetadata(metadataBuilder.build())
                        notificationManager.notify(notificationId, buildNotification())
                    } else {
                        // Idle clears the metadata only; the posted notification is left as it is.
                        mediaSession.setMetadata(null)
                    }
                }
            }
        }

        // Registered last, after tts and the session exist, because its callbacks use both.
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_TTS_PAUSE -> mediaController().pause()
            ACTION_TTS_PLAY -> mediaController().play()
            ACTION_TTS_STOP -> {
                // The forced save must come before the state goes Idle; afterwards
                // saveReadingState would find no book and drop the open span.
                stopSpeaking(true)
                mutableState.update { current ->
                    current.copy(serviceState = ServiceState.Idle)
                }
                stopForeground(STOP_FOREGROUND_REMOVE)
                stopSelf()
                // Reaches onStop, which resets the countdown and releases focus. With the state
                // Idle, pageText is not touched.
                mediaController().stop()
            }
            ACTION_TTS_PREPARE -> {
                // The service is promoted to foreground before preparing, so it can keep speaking
                // when the app is not visible.
                startForeground(notificationId, buildNotification())
                mediaController().prepare()
            }
            ACTION_TTS_SKIP_TO_PREVIOUS -> mediaController().skipToPrevious()
            ACTION_TTS_SKIP_TO_NEXT -> mediaController().skipToNext()
        }
        // The system does not recreate the service after killing it.
        return START_NOT_STICKY
    }

    /**
     * Release [serviceScope], [tts], [mediaSession] and other resources.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The open span is saved while the prepared state and the worker are still available.
        stopSpeaking(true)
        ProcessLifecycleOwner.get().lifecycle.removeObserver(lifecycleObserver)
        mediaController().stop()
        serviceScope.cancel()
        albumArt?.recycle()
        countdownTimer?.cancel()
        mediaSession.release()
        // The listener is detached before shutdown, so no utterance callback reaches the released
        // session.
        tts.setOnUtteranceProgressListener(null)
        tts.shutdown()
    }

    /**
     * Every control path goes through these transport controls, so MediaSessionCallback handles
     * all of them the same way.
     */
    private fun mediaController() = mediaSession.controller.transportControls

    private fun preparedState() = state.value.preparedState

    private fun isPlaying() = state.value.isPlayWhenReady

    /**
     * After the reset, a timer runs only when playing, prepared and countdown is non-null. With
     * the setting OFF, countdown is null and no timer starts.
     */
    private fun startCountdown(shouldResetCountdownMillis: Boolean) {
        resetCountdown(shouldResetCountdownMillis)
        if (isPlaying() && preparedState() != null) {
            countdownTimer = state.value.countdown?.let { millis ->
                PlaybackCountDownTimer(millis, this).start()
            }
        }
    }

    private fun resetCountdown(shouldReset: Boolean) {
        countdownTimer?.cancel()
        countdownTimer = null
        // When shouldReset is false, countdown keeps its value, and a later startCountdown(false)
        // resumes from it.
        if (shouldReset) {
            mutableState.update { current ->
                current.copy(
                    countdown = when (state.value.epubTTSCountdown) {
                        // OFF gives null; any other status gives its millis, and a null status
                        // also gives null.
                        CountdownStatus.OFF -> null
                        else -> state.value.epubTTSCountdown?.millis
                    },
                )
            }
        }
    }

    private fun countdownText(): String? {
        return state.value.countdown?.let { millis ->
            val seconds = millis / 1000
            // Milliseconds are truncated to whole seconds and then shown as minutes and seconds.
            // Example: 90500 ms gives 90 s, which is 1 minute 30.
            getString(
                R.string.text_sec,
                DateUtils.formatElapsedTime(elapsedTimeBuffer, seconds),
            )
        }
    }

    /**
     * Gives the spine label and the page's absolute number out of the list size, or null when idle
     * or when the index is outside pageList.
     */
    private fun subtitleText(): String? {
        return preparedState()?.let { prepared ->
            prepared.currentPageVO?.let { pageVO ->
                "${pageVO.spineLabel} : " + getString(
                    R.string.page_index,
                    pageVO.absolutePage,
                    prepared.pageList.size,
                )
            }
        }
    }

    /**
     * Starts a new span at the current wall-clock time. While Idle, the service state is left
     * unchanged.
     */
    private fun markPlaybackTime() {
        val currentTimeMillis = System.currentTimeMillis()
        mutableState.update { current ->
            current.copy(serviceState = preparedState()?.copy(startTime = currentTimeMillis) ?: current.serviceState)
        }
    }

    /** The reading-record loop's save step (app.tts.coroutines): enqueues the open span. */
    fun savePrivaDex() = saveReadingState()

    /** The step after each save: the next span starts now. */
    fun syncPrivaDex() = markPlaybackTime()

    /**
     * Enqueues only when book id, session id and start time are all known. Clearing startTime
     * afterwards means a second call before markPlaybackTime enqueues nothing, so a span is never
     * sent twice.
     */
    private fun saveReadingState() {
        val prepared = preparedState()
        val bookId = prepared?.book?.id
        val sessionId = prepared?.sessionId
        val startTime = prepared?.startTime
        if (bookId != null && sessionId != null && startTime != null) {
            workService.enqueue(startTime, bookId, sessionId)
            mutableState.update { current ->
                val newPrepared = preparedState()?.copy(startTime = null)
                current.copy(serviceState = newPrepared ?: current.serviceState)
            }
        }
    }

    private fun stopSpeaking(isStop: Boolean) {
        // While speech is still going on, only a forced stop ends the reading record
        if ((SnackbarUtils.isActive() || tts.isSpeaking) && !isStop) return
        // Reached for a forced stop, or when nothing is speaking; ending the loop here stops
        // periodic saves.
        ttsJob?.cancel()
        saveReadingState()
    }

    /**
     * Runs only while prepared and while the engine speaks or a snackbar is active. It closes any
     * open span, opens a new one and restarts the five-minute loop.
     */
    private fun restartSpeech() {
        if (preparedState() == null) return
        if (!SnackbarUtils.isActive() && !tts.isSpeaking) return
        ttsJob?.cancel()
        saveReadingState()
        markPlaybackTime()
        ttsJob = serviceScope.launch {
            ttsPrivaDexSaveLoop()
        }
    }

    private suspend fun ttsPrivaDexSaveLoop() {
        while (true) {
            // Each five minutes of continuous speech becomes one enqueued span.
            delay(5 * 60 * 1000) // delay 5 minutes
            // This cancels ttsJob, the loop that is running now. The call does not suspend, so
            // restartSpeech still runs and launches a fresh loop, and this one ends at its next
            // delay. If speech has stopped by then, restartSpeech returns early and no loop
            // continues.
            stopSpeaking(true)
            restartSpeech()
        }
    }

    private fun createActionIntent(action: String): PendingIntent {
        // All buttons use request code 0; the differing actions keep their PendingIntents
        // separate.
        val intent = Intent(this, this::class.java).apply {
            this.action = action
        }
        return PendingIntent.getService(
            this,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
    }

    internal fun buildNotification(): Notification {
        // Buttons go in order previous, play/pause, next, with skips only where a page exists. The
        // first page gives [play/pause, next].
        val actionList = buildList {
            val prepared = preparedState()
            if (prepared != null && prepared.hasPreviousPage) {
                add(actionSkipToPrevious)
            }
            // The button shows pause whenever isPlayWhenReady is true, even while the page text is
            // still loading.
            val playAction = if (isPlaying()) actionPause else actionPlay
            add(playAction)
            if (prepared != null && prepared.hasNextPage) {
                add(actionSkipToNext)
            }
        }
        val intent =
            preparedState()?.let { prepared ->
                val pageIndex = null
                Epub3ViewerActivity.IntentFactory.createIntent(this, prepared.book, pageIndex)
            }
        // CANCEL_CURRENT replaces the earlier viewer PendingIntent, so the tap opens the book that
        // is prepared now.
        val flags = PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
        with(notificationBuilder) {
            setContentIntent(
                if (intent != null) {
                    PendingIntent.getActivity(this@Epub3TTSService, 0, intent, flags)
                } else {
                    null
                },
            )
            setContentText(subtitleText())
            setContentTitle(preparedState()?.book?.publisherName)
            setLargeIcon(albumArt)
            setSmallIcon(R.drawable.ic_launcher_notification)
            // Compact view shows every button by index 0 until size - 1, so a middle page shows 0,
            // 1, 2.
            setStyle(
                MediaStyle()
                    .setMediaSession(mediaSession.sessionToken)
                    .setShowActionsInCompactView(*IntArray(actionList.size) { it }),
            )
            setSubText(countdownText())
            // 完整內容在鎖定螢幕上可見
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            // It is posted again on every countdown tick; only the first post may sound or vibrate.
            setOnlyAlertOnce(true)
            // The builder is reused across posts, so old actions are cleared before adding the
            // current list.
            clearActions()
            actionList.forEach { addAction(it) }
        }
        return notificationBuilder.build()
    }

    private fun updatePlaybackState(@PlaybackStateCompat.State state: Int) {
        mediaSession.setPlaybackState(
            playbackStateBuilder
                .setState(
                    state,
                    PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN,
                    when (state) {
                        // While playing, the reported speed is the chosen rate, 1 when unset; any
                        // other state reports 0. Position stays unknown.
                        PlaybackStateCompat.STATE_PLAYING -> this.state.value.epubTTSPlaySpeed?.rate ?: 1f
                        else -> 0f
                    },
                    SystemClock.elapsedRealtime(),
                )
                .apply {
                    // PLAY_PAUSE is always offered; the skip actions are offered only where a page
                    // exists in that direction.
                    var actions = PlaybackStateCompat.ACTION_PLAY_PAUSE
                    if (preparedState()?.hasPreviousPage == true) {
                        actions = actions or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                    }
                    if (preparedState()?.hasNextPage == true) {
                        actions = actions or PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                    }
                    setActions(
                        actions,
                    )
                }
                .build(),
        )
    }

    private fun updateLanguage(isUserAction: Boolean) {
        // Skipped while Idle; otherwise the language is applied again when prepared.
        preparedState() ?: return
        val locale =
            when (state.value.epubTTSLanguage) {
                TtsLanguage.NON_CHINESE -> {
                    val language = preparedState()!!.book.language
                    // The book's language is split on underscores. "en_US" becomes Locale("en",
                    // "US"), "ja" becomes Locale("ja"), and parts after the second are ignored.
                    val localeStrings = language.split("_")
                    if (localeStrings.size > 1) {
                        Locale(localeStrings[0], localeStrings[1])
                    } else {
                        Locale(localeStrings[0])
                    }
                }
                TtsLanguage.CANTONESE -> CANTONESE_LOCALE
                TtsLanguage.TRADITIONAL_CHINESE -> Locale.TAIWAN
                null -> null
            }
        // 回傳可用程度，小於 0 表示不支援，改用系統預設語言
        tts.setLanguage(if (tts.isLanguageAvailable(locale) < 0) Locale.getDefault() else locale)
        // Pause then play speaks the whole page again from its start with the new voice, because
        // startPlayback flushes and re-speaks pageText.
        if (isUserAction && isPlaying()) {
            mediaController().pause()
            mediaController().play()
        }
    }

    private fun updateSpeechRate(isUserAction: Boolean) {
        preparedState() ?: return
        // When no speed is set, rate 1 is used.
        tts.setSpeechRate(state.value.epubTTSPlaySpeed?.rate ?: 1f)
        if (isUserAction && isPlaying()) {
            mediaController().pause()
            mediaController().play()
        }
    }
}

/**
 * Records whether engine init failed. onPlay reports the failure but does not block playback.
 */
private class TtsInitListener(private val service: Epub3TTSService) : TextToSpeech.OnInitListener {

    override fun onInit(status: Int) {
        val isOk = status == TextToSpeech.SUCCESS
        service.mutableState.update { current ->
            current.copy(isTTSInitializationFailed = !isOk)
        }
    }
}
