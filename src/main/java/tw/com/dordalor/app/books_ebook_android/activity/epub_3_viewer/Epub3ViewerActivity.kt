/*
 * Hosts an EPUB reading screen that puts a set of tagged child fragments into one drawer layout
 * and keeps shared reading state in a view model's uiState flow. onCreate binds a media-player
 * service and a text-to-speech service, adds the fragments on first creation and starts UI
 * collection. The resume and pause callbacks attach and detach click and drawer listeners, log
 * reading start and end, and resume or pause playback. onPause saves the reading position, and the
 * view model's savedStateHandle carries the book and position across recreation. Input such as
 * volume keys and drawer settling is passed on by appending Action values to the uiState actions
 * list rather than by calling fragments directly.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.lifecycleScope
import epub.viewer.ui.InjectableActivity
import epub.viewer.ui.InsetsListener
import epub.viewer.ui.KeyboardVisibilityListener
import app.dispatch.ActionClickListener
import app.dispatch.ClickDispatcher
import app.databinding.DrawerContentBinding
import app.fragment.base.ViewerFragmentAttachListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.epub.menu.MenuClickListener
import app.dravevo.BookRepository2
import repository.ReadingStateCallable
import app.update.snackbar.UpdateSnackbars
import app.util.BookLayout
import app.util.NoteListMode
import app.listeners.ControllerHidingPlayer
import java.text.SimpleDateFormat
import java.util.Locale
import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityViewModel.State.Action
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_content_search.Epub3ContentSearchFragment
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_controller.Epub3ControllerFragment
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view.Epub3WebViewFragment
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_audio_player.EpubAudioPlayerFragment
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_book_info.EpubBookInfoFragment
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_page_direction_tips.EpubPageDirectionTipsFragment
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_toolbar.EpubToolbarFragment
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_video_player.EpubVideoPlayerFragment
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListFragment
import tw.com.dordalor.app.books_ebook_android.model.BookVO
import tw.com.dordalor.app.books_ebook_android.service.epub_3_media_player.Epub3MediaPlayerService
import tw.com.dordalor.app.books_ebook_android.service.epub_3_tts.Epub3TTSService
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * Both service connections are created and bound in onCreate and unbound in onDestroy, so each
 * activity instance holds exactly one binding per service.
 */
class Epub3ViewerActivity : InjectableActivity() {

    /**
     * Every lookup finds a fragment by tag and casts it to a non-null type. The tag strings must
     * match the ones used in onCreate's commit, and a call made before that commit, or after the
     * fragment is removed, throws.
     */
    companion object {
        const val DEFAULT_INDEX = 0

        fun getContentSearchFragment(activity: Epub3ViewerActivity) =
            activity.supportFragmentManager.findFragmentByTag("Epub3ViewerActivity.TAG_EPUB_3_CONTENT_SEARCH") as Epub3ContentSearchFragment

        fun getControllerFragment(activity: Epub3ViewerActivity) =
            activity.supportFragmentManager.findFragmentByTag("Epub3ViewerActivity.TAG_EPUB_3_CONTROLLER") as Epub3ControllerFragment

        fun getBookInfoFragment(activity: Epub3ViewerActivity) =
            activity.supportFragmentManager.findFragmentByTag("Epub3ViewerActivity.TAG_EPUB_BOOK_INFO") as EpubBookInfoFragment

        fun getPageDirectionTipsFragment(activity: Epub3ViewerActivity) =
            activity.supportFragmentManager.findFragmentByTag("Epub3ViewerActivity.TAG_EPUB_PAGE_DIRECTION_TIPS") as EpubPageDirectionTipsFragment

        fun getToolbarFragment(activity: Epub3ViewerActivity) =
            activity.supportFragmentManager.findFragmentByTag("Epub3ViewerActivity.TAG_EPUB_TOOLBAR") as EpubToolbarFragment

        fun getNoteListFragment(activity: Epub3ViewerActivity) =
            activity.supportFragmentManager.findFragmentByTag("Epub3ViewerActivity.TAG_NOTE_LIST") as NoteListFragment
    }

    /**
     * Assigned in onCreate. The drawer listener, getCutoutViews and the lifecycle callbacks all
     * read it, so none of them may run before inflation.
     */
    lateinit var binding: DrawerContentBinding
    /**
     * Non-null only between onBound and onUnbound of the media connection.
     */
    @JvmField var mediaPlayerBinder: Epub3MediaPlayerService.ServiceBinder? = null
    /**
     * Non-null only between onConnected and onDisconnected of the TTS connection.
     */
    internal var ttsBinder: Epub3TTSService.ServiceBinder? = null

    val viewModel by viewModels<Epub3ViewerActivityViewModel>()
    /**
     * Lateinit, because the connection objects capture the activity and must be built in onCreate;
     * onDestroy unbinds them unconditionally.
     */
    private lateinit var epub3MediaPlayerConnection: Epub3MediaPlayerService.MediaServiceConnection
    private lateinit var epub3TTSConnection: Epub3TTSService.TTSServiceConnection
    @JvmField var isPendingFlag: Boolean = false

    /**
     * Minute precision with a 24-hour clock, using the device locale read when the activity is
     * constructed.
     */
    internal val timestampFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
    internal val textBuilder = StringBuilder()

    private val navigationClickListener = ActionClickListener(3, this)

    /**
     * Registered in onResume and removed in onPause, so drawer events reach the view model only
     * while the activity is resumed.
     */
    private val drawerListener = object : DrawerLayout.DrawerListener {

        override fun onDrawerOpened(drawerView: View) = Unit

        // Closing the navigation view drawer, by any means, is reported so the view model's drawer
        // state matches the screen; other drawers are ignored.
        override fun onDrawerClosed(drawerView: View) {
            when (drawerView.id) {
                binding.navigationView.id -> viewModel.hideEndDrawer()
            }
        }

        // Every entry into STATE_SETTLING appends one DrawerSettling action; appending rather than
        // replacing keeps actions that are still queued, and update applies the change atomically
        // to the flow.
        override fun onDrawerStateChanged(i: Int) {
            when (i) {
                DrawerLayout.STATE_SETTLING -> viewModel.uiState.update {
                    it.copy(actions = it.actions + Action.DrawerSettling)
                }
            }
        }

        override fun onDrawerSlide(drawerView: View, slideOffset: Float) = Unit
    }

    private val playClickListener = MenuClickListener(3, this)
    private val expandClickListener = ClickDispatcher(3, this)

    private val layoutListener = KeyboardVisibilityListener(this)

    override fun isTopInsetsEnabled() = true

    /**
     * Read from the current uiState on each access, so two reads can return different books if the
     * state changes in between.
     */
    internal val book: BookVO
        get() = viewModel.uiState.value.book

    /**
     * Uses the same non-null tag lookup as the companion getters, with the web view's tag.
     */
    val webViewFragment: Epub3WebViewFragment
        get() = supportFragmentManager.findFragmentByTag("Epub3ViewerActivity.TAG_EPUB_3_WEB_VIEW") as Epub3WebViewFragment

    /**
     * The other child fragments, found through the companion getters on every access.
     */
    internal val controllerFragment: Epub3ControllerFragment
        get() = getControllerFragment(this)

    internal val contentSearchFragment: Epub3ContentSearchFragment
        get() = getContentSearchFragment(this)

    internal val pageDirectionTipsFragment: EpubPageDirectionTipsFragment
        get() = getPageDirectionTipsFragment(this)

    internal val toolbarFragment: EpubToolbarFragment
        get() = getToolbarFragment(this)

    internal val bookInfoFragment: EpubBookInfoFragment
        get() = getBookInfoFragment(this)

    internal val noteListFragment: NoteListFragment
        get() = getNoteListFragment(this)

    override fun isHorizontalInsetsEnabled(isInMultiWindowMode: Boolean) = true

    /**
     * These three views are handed to the base class for cutout handling.
     */
    override fun getCutoutViews(): List<View> = listOf(
            binding.appBarLayout,
            binding.cardView,
            binding.firstButton
    )

    override fun isBottomInsetsEnabled() = true

    /**
     * With the end drawer open, back closes it through the view model instead of leaving the
     * screen.
     */
    override fun onBackPressed() {
        when {
            binding.drawerLayout.isDrawerOpen(GravityCompat.END) -> viewModel.hideEndDrawer()
            else -> super.onBackPressed()
        }
    }

    /**
     * Resizes the navigation view to the full screen width after a configuration change such as
     * rotation, matching what onCreate sets.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding.navigationView.layoutParams.width = resources.displayMetrics.widthPixels
    }

    override fun onCreate(bundle: Bundle?) {
        // Registered before super.onCreate because fragments restored on recreation are attached
        // during that call; a listener added later would miss them.
        supportFragmentManager.addFragmentOnAttachListener(ViewerFragmentAttachListener(1, this))
        super.onCreate(bundle)

        binding = DrawerContentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        epub3MediaPlayerConnection = object : Epub3MediaPlayerService.MediaServiceConnection() {

            var job: Job? = null

            override fun onBound(binder: Epub3MediaPlayerService.ServiceBinder) {
                mediaPlayerBinder = binder
                // Nullable casts here, unlike the companion getters, so a player fragment that is
                // not present is simply skipped.
                val audioPlayerFragment = supportFragmentManager.findFragmentByTag("Epub3ViewerActivity.TAG_EPUB_AUDIO_PLAYER") as EpubAudioPlayerFragment?
                val player = binder.player
                audioPlayerFragment?.apply {
                    binding?.playerView?.player = player
                    this.player = player
                }

                val videoPlayerFragment = supportFragmentManager.findFragmentByTag("Epub3ViewerActivity.TAG_EPUB_VIDEO_PLAYER") as EpubVideoPlayerFragment?
                videoPlayerFragment?.apply {
                    // The video fragment gets the player wrapped in ControllerHidingPlayer, while
                    // the audio fragment gets it unwrapped; if the binder has no player, both
                    // receive null.
                    val videoPlayer = player?.let {
                        ControllerHidingPlayer(it, videoPlayerFragment)
                    }
                    binding?.playerView?.player = videoPlayer
                    this.player = videoPlayer
                }

                // Runs in lifecycleScope, so it ends when onUnbound cancels it or when the
                // activity is destroyed.
                job = lifecycleScope.launch {
                    PlayerServiceConnectedJob(this@Epub3ViewerActivity, binder)()
                }
            }

            override fun onUnbound() {
                mediaPlayerBinder = null
                job?.cancel()
            }
        }.apply {
            // BIND_AUTO_CREATE starts the service if it is not running; the binding lasts until
            // unbindService in onDestroy.
            bindService(Intent(this@Epub3ViewerActivity, Epub3MediaPlayerService::class.java), this, Context.BIND_AUTO_CREATE)
        }

        epub3TTSConnection = object : Epub3TTSService.TTSServiceConnection() {

            var job: Job? = null

            // Stores the binder and collects the service's flows for as long as the connection
            // lives.
            override fun onConnected(binder: Epub3TTSService.ServiceBinder) {
                ttsBinder = binder
                job = lifecycleScope.launch {
                    collectServiceFlows(this@Epub3ViewerActivity, binder)
                }
            }

            // Cancels the collection and replaces ttsState with a new TTSState(0), so state from
            // the lost connection does not linger in the UI.
            override fun onDisconnected() {
                ttsBinder = null

                job?.cancel()
                viewModel.uiState.update {
                    it.copy(ttsState = Epub3ViewerActivityViewModel.State.TTSState(0))
                }
            }
        }.apply {
            bindService(Intent(this@Epub3ViewerActivity, Epub3TTSService::class.java), this, Context.BIND_AUTO_CREATE)
        }

        // Locked closed so a swipe cannot open the drawer; it opens and closes only through code
        // and the view model.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        binding.navigationView.apply {
            layoutParams.width = resources.displayMetrics.widthPixels
            // Reassigning layoutParams to itself makes the view request a new layout, so the
            // changed width takes effect.
            layoutParams = layoutParams
            setOnApplyWindowInsetsListener(InsetsListener())
        }

        // Read once at creation; a later change to isScreenSleepDisabled does not add or clear the
        // flag here.
        if (viewModel.uiState.value.isScreenSleepDisabled) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

        // Only on first creation. On recreation the FragmentManager restores these fragments with
        // their tags and arguments, and adding them again would create duplicates.
        if (bundle == null) {
            supportFragmentManager.commit {
                add(
                        binding.fragmentSix.id,
                        Epub3ContentSearchFragment(),
                        "Epub3ViewerActivity.TAG_EPUB_3_CONTENT_SEARCH"
                )

                add(
                        binding.fragmentTwo.id,
                        Epub3ControllerFragment().apply {
                            // Each fragment receives the current book as a Parcelable under its
                            // own key.
                            arguments = Bundle().apply {
                                putParcelable("Epub3ControllerViewModel.KEY_BOOK", book)
                            }
                        },
                        "Epub3ViewerActivity.TAG_EPUB_3_CONTROLLER"
                )

                add(
                        binding.fragmentOne.id,
                        Epub3WebViewFragment().apply {
                            arguments = Bundle().apply {
                                putParcelable("Epub3WebViewViewModel.KEY_BOOK", book)
                                // The web view also starts from the position held in uiState.cfi.
                                putString("Epub3WebViewViewModel.KEY_CFI", this@Epub3ViewerActivity.viewModel.uiState.value.cfi)
                            }
                        },
                        "Epub3ViewerActivity.TAG_EPUB_3_WEB_VIEW"
                )

                add(
                        binding.fragmentEight.id,
                        EpubBookInfoFragment().apply {
                            arguments = Bundle().apply {
                                putParcelable("EpubBookInfoViewModel.KEY_BOOK", book)
                                // The book info fragment opens on tab position 0.
                                putInt("EpubBookInfoViewModel.KEY_TAB_POS", 0)
                            }
                        },
                        "Epub3ViewerActivity.TAG_EPUB_BOOK_INFO"
                )

                add(
                        binding.fragmentFive.id,
                        EpubPageDirectionTipsFragment().apply {
                            arguments = Bundle().apply {
                                putParcelable("Epub3WebViewViewModel.KEY_BOOK", book)
                            }
                        },
                        "Epub3ViewerActivity.TAG_EPUB_PAGE_DIRECTION_TIPS"
                )

                add(
                        binding.fragmentThree.id,
                        EpubToolbarFragment().apply {
                            arguments = Bundle().apply {
                                putParcelable("EpubToolbarViewModel.KEY_BOOK", book)
                            }
                        },
                        "Epub3ViewerActivity.TAG_EPUB_TOOLBAR"
                )

                add(
                        binding.fragmentNine.id,
                        NoteListFragment().apply {
                            arguments = Bundle().apply {
                                putParcelable("NoteListViewModelKt.KEY_BOOK", book)
                                // The note list is put in VIEWER mode, passed as a Serializable.
                                putSerializable("NoteListViewModelKt.KEY_NOTE_LIST_TYPE", NoteListMode.VIEWER)
                            }
                        },
                        "Epub3ViewerActivity.TAG_NOTE_LIST"
                )
            }
        }

        // UI state observation is tied to the activity lifecycle through repeatOnLifecycle.
        lifecycleScope.launch(Dispatchers.Main) {
            // The block is restarted each time the activity reaches STARTED and cancelled when it
            // falls below it.
            this@Epub3ViewerActivity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ViewerStartCoroutine(this@Epub3ViewerActivity)
            }
        }

        // Added here and removed in onDestroy, so it is registered once per activity instance.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onDestroy() {
        super.onDestroy()

        // The service is stopped only when the activity is really finishing; on a configuration
        // change it keeps running and the new instance binds to it again. Unbinding always happens
        // because every onCreate binds.
        if (isFinishing) stopService(Intent(this@Epub3ViewerActivity, Epub3MediaPlayerService::class.java))
        unbindService(epub3MediaPlayerConnection)

        if (isFinishing) stopService(Intent(this@Epub3ViewerActivity, Epub3TTSService::class.java))
        unbindService(epub3TTSConnection)

        // Mirrors the registration in onCreate, so the tree observer does not keep this activity's
        // listener.
        binding.root.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)

        viewModel.hideEndDrawer()
    }

    // Volume keys turn pages while the reader is idle
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean = when (keyCode) {
        KeyEvent.KEYCODE_VOLUME_DOWN -> {
            with(viewModel) {
                when {
                    uiState.value.isPreparingMedia -> super.onKeyDown(keyCode, event)
                    isTtsActive() -> super.onKeyDown(keyCode, event)
                    !uiState.value.canTurnPage -> super.onKeyDown(keyCode, event)
                    uiState.value.isBlocked -> super.onKeyDown(keyCode, event)
                    else -> uiState.update {
                        // VolumeKeyPressed is appended before NextPage, so consumers see them in
                        // that order.
                        it.copy(actions = it.actions + Action.VolumeKeyPressed + Action.NextPage)
                    }.run { true }
                }
            }
        }
        KeyEvent.KEYCODE_VOLUME_UP -> {
            with(viewModel) {
                when {
                    uiState.value.isPreparingMedia -> super.onKeyDown(keyCode, event)
                    isTtsActive() -> super.onKeyDown(keyCode, event)
                    !uiState.value.canTurnPage -> super.onKeyDown(keyCode, event)
                    uiState.value.isBlocked -> super.onKeyDown(keyCode, event)
                    else -> uiState.update {
                        it.copy(actions = it.actions + Action.VolumeKeyPressed + Action.PreviousPage)
                    }.run { true }
                }
            }
        }
        else -> super.onKeyDown(keyCode, event)
    }

    /**
     * Undoes what onResume set up: click listeners are cleared, the drawer listener is removed and
     * a reading-end entry is logged.
     */
    override fun onPause() {
        super.onPause()

        binding.appBarLayout.toolbar.setNavigationOnClickListener(null)
        binding.firstButton.setOnClickListener(null)
        binding.secondButton.setOnClickListener(null)

        binding.drawerLayout.removeDrawerListener(drawerListener)

        viewModel.apply {
            // Logs the layout code, the current time, the book id and the provider name, as the
            // start entry does in onResume.
            actionLogRepository.logReadingEnd(
                    BookLayout.toLayoutCode(book.contentFormat),
                    System.currentTimeMillis(),
                    book.id,
                    book.providerName
            ).subscribe()
        }

        // Cancels the view model's media job before pausing playback; resumePlayback in onResume
        // is the counterpart.
        viewModel.apply {
            mediaJob?.cancel()
            pausePlayback()
        }

        with(viewModel) {
            with(uiState.value) {
                // The position is saved only when pageExtra is set, together with its
                // readPercentage and the current time.
                cfi.takeIf {
                    pageExtra != null
                }?.let { cfi ->
                    CompletableFromAction(
                            ReadingStateCallable(
                                    bookRepository as BookRepository2,
                                    viewModel.book().id,
                                    cfi,
                                    System.currentTimeMillis(),
                                    pageExtra?.readPercentage
                            )
                    ).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe()
                }
            }
        }
    }

    /**
     * Attaches the same listener instances that onPause detached, then logs a reading start and
     * the screen view.
     */
    override fun onResume() {
        super.onResume()

        binding.appBarLayout.toolbar.setNavigationOnClickListener(navigationClickListener)
        binding.firstButton.setOnClickListener(playClickListener)
        binding.secondButton.setOnClickListener(expandClickListener)
        binding.drawerLayout.addDrawerListener(drawerListener)

        with(viewModel) {
            actionLogRepository.logReadingStart(
                    BookLayout.toLayoutCode(book.contentFormat),
                    System.currentTimeMillis(),
                    book.id,
                    book.providerName
            ).subscribe()

            // The screen name is three hyphen-joined parts: a label chosen by isExclusive, a label
            // chosen by contentFormat, and coverLargeUrl. Any format other than FIXED_LAYOUT or
            // REFLOW_ABLE throws a RuntimeException during resume.
            faService.logScreen(
                "閱讀-${when {
                    book.isExclusive -> "試閱"
                    else -> "正式"
                }}-${when (book.contentFormat) {
                    BookLayout.FIXED_LAYOUT -> "EPUB固定版型"
                    BookLayout.REFLOW_ABLE -> "EPUB流動版型"
                    else -> throw RuntimeException("Unexpected BookFormat of ${book.contentFormat.name}!")
                }}-${book.coverLargeUrl}"
            )

            // Records this book as the last one read, then resumes playback.
            bookRepository.saveLastBookReadId(book.id)
            resumePlayback()
        }

        UpdateSnackbars.showUpdateDownloadedSnackbar(this)
    }

    /**
     * The book and cfi are written to the view model's savedStateHandle before super runs, because
     * the handle's contents are saved during super.onSaveInstanceState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        with(viewModel) {
            savedStateHandle.set("Epub3ViewerActivityViewModel.KEY_BOOK", book)
            savedStateHandle.set("Epub3ViewerActivityViewModel.KEY_CFI", uiState.value.cfi)
        }
        super.onSaveInstanceState(outState)
    }

    object IntentFactory {
        fun createIntent(context: Context, book: BookVO, cfi: String?) =
                Intent(context, Epub3ViewerActivity::class.java).apply {
                    putExtras(
                            bundleOf(
                                    "Epub3ViewerActivityViewModel.KEY_BOOK" to book,
                                    "Epub3ViewerActivityViewModel.KEY_CFI" to (cfi ?: book.copyrightNote)
                            )
                    )
                }
    }
}
