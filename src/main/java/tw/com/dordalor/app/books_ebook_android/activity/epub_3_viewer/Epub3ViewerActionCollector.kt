/*
 * Turns each emitted list of pending viewer actions into effects on screen. Each action is matched
 * by type and then handled in one of four ways: written into the state flow of a child fragment's
 * view model, sent as an Intent to the TTS or media player service, shown as a dialog fragment
 * that is looked up and replaced by its tag, or passed to the activity's own view model. The
 * activity supplies every fragment, view model, service binder and book used here. Actions are
 * handled strictly in list order. After each one is handled, it is taken out of the activity view
 * model's uiState action list, so that list only keeps actions not yet handled.
 */
package tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer

import android.content.Intent
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import app.util.BookLayout
import app.dialog.TextDialogFragment
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import message.showMessage
import app.ui.click.NoteEditDialogFragment
import app.review.ReviewCallback
import app.review.ReviewRequester
import tw.com.dordalor.app.books_ebook_android.R
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_content_search.Epub3ContentSearchViewModel
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_content_search.copy
import com.google.android.gms.tasks.OnCompleteListener
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view.Epub3WebViewViewModel
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_audio_player.EpubAudioPlayerFragment
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_bookmark_actions.EpubBookmarkActionsFragment
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_fixed_layout_settings.EpubFixedLayoutSettingsFragment
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_highlight_actions.EpubHighlightActionsFragment
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_last_page_prompt.EpubLastPagePromptFragment
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.ReflowableSettingsFragment
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_tts_controller.EpubTTSControllerFragment
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_video_player.EpubVideoPlayerFragment
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_image.EpubImageFragment
import tw.com.dordalor.app.books_ebook_android.model.ActionVO
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO
import tw.com.dordalor.app.books_ebook_android.service.epub_3_media_player.Epub3MediaPlayerService
import tw.com.dordalor.app.books_ebook_android.service.epub_3_tts.Epub3TTSService

/**
 * Collects and processes actions from the Epub3ViewerActivity.
 * Accepts a list of [Epub3ViewerActivityViewModel.State.Action]s, processes them as necessary, then removes them from the
 * [Epub3ViewerActivityViewModel.State.pageItems] list of the [Epub3ViewerActivityViewModel].
 */
class Epub3ViewerActionCollector(private val activity: Epub3ViewerActivity) : FlowCollector<List<Epub3ViewerActivityViewModel.State.Action>> {

    /**
     * The removal at the end runs inside the loop. So if handling one action throws, as the
     * unknown-format case of ShowSettings does, the loop stops and that action and every later one
     * stay in the uiState list.
     */
    override suspend fun emit(value: List<Epub3ViewerActivityViewModel.State.Action>) {
        // There is one branch per action type. Object actions are matched by equality, while
        // actions that carry data use `is` checks so their fields can be read.
        value.forEach { action ->
            when (action) {
                is Epub3ViewerActivityViewModel.State.Action.AddSearchResult -> {
                    // Search results arrive in batches, and each batch is appended to the content
                    // search list. A search that sends three AddSearchResult actions therefore
                    // ends with all three batches in arrival order, until ClearSearchResults
                    // empties the list.
                    activity.contentSearchFragment.viewModel.also {
                        it.mutableState.update {
                            it.copy(searchResultList = it.searchResultList + action.searchResultList)
                        }
                    }
                }

                is Epub3ViewerActivityViewModel.State.Action.JumpToPage -> {
                    // PageJumpAction is built first so the same object can either be handed to
                    // ReviewCallback or invoked directly.
                    val pageJumpAction = PageJumpAction(activity, action)
                    val reviewManager = ReviewRequester.reviewManager
                    // Without the review flow's answer (none under the host) the page turns at once.
                    ReviewRequester.reviewInfo?.let { reviewInfo ->
                        reviewManager.launchReviewFlow(activity, reviewInfo)
                            .addOnCompleteListener(ReviewCallback(pageJumpAction, activity) as OnCompleteListener<Void>)
                    } ?: pageJumpAction()
                }

                // The activity is asked to finish, and the removal below still runs on its view
                // model in this same pass.
                Epub3ViewerActivityViewModel.State.Action.Finish -> {
                    activity.finish()
                }

                is Epub3ViewerActivityViewModel.State.Action.GoToCfi -> {
                    // The jump is not performed here. A GoToCfi action is appended to the web view
                    // view model's actions list, behind any actions already queued there.
                    activity.webViewFragment.viewModel.stateFlow
                        .update { it.copy(actions = it.actions + Epub3WebViewViewModel.State.Action.GoToCfi(action.cfi)) }
                }

                is Epub3ViewerActivityViewModel.State.Action.GoToHref -> {
                    // This is the same queueing as GoToCfi, with an href as the target instead of
                    // a CFI.
                    activity.webViewFragment.viewModel.stateFlow
                        .update { it.copy(actions = it.actions + Epub3WebViewViewModel.State.Action.GoToHref(action.href)) }
                }

                // Notification actions only show a message from a string resource and change no
                // state.
                Epub3ViewerActivityViewModel.State.Action.Notification.SEARCH_COMPLETE -> {
                    showMessage(activity, R.string.epub_search_complete)
                }

                Epub3ViewerActivityViewModel.State.Action.Notification.UNABLE_TO_PREPARE_MEDIA -> {
                    showMessage(activity, R.string.media_prepare_failed)
                }

                // Pause is sent to the TTS service as an Intent action through plain startService,
                // with the service addressed by class.
                Epub3ViewerActivityViewModel.State.Action.TtsPause -> {
                    Intent(activity, Epub3TTSService::class.java).let {
                        it.action = "Epub3TTSService.ACTION_TTS_PAUSE"
                        activity.startService(it)
                    }
                }

                // Unlike the prepare branches, play uses startService on every API level.
                Epub3ViewerActivityViewModel.State.Action.StartTts -> {
                    Intent(activity, Epub3TTSService::class.java).let {
                        it.action = "Epub3TTSService.ACTION_TTS_PLAY"
                        activity.startService(it)
                    }
                }

                is Epub3ViewerActivityViewModel.State.Action.PrepareMedia -> {
                    // All prepare inputs travel as extras on this one Intent: the book comes from
                    // the activity, and the video flag, media file and session id come from the
                    // action.
                    Intent(activity, Epub3MediaPlayerService::class.java).let {
                        it.action = "Epub3MediaPlayerService.ACTION_PREPARE_PLAYBACK"
                        it.putExtra("Epub3MediaPlayerService.KEY_BOOK", activity.book)
                        it.putExtra(
                            "Epub3MediaPlayerService.KEY_IS_VIDEO",
                            action.isVideo
                        )
                        it.putExtra(
                            "Epub3MediaPlayerService.KEY_PLAYABLE_MEDIA_FILE",
                            action.playableMediaFile
                        )
                        it.putExtra(
                            "Epub3MediaPlayerService.KEY_SESSION_ID",
                            action.sessionId
                        )
                        // From Android 8.0 (API 26) a service started while the app may be in the
                        // background has to be started with startForegroundService; older versions
                        // only have startService.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            activity.startForegroundService(it)
                        } else {
                            activity.startService(it)
                        }
                    }
                }

                is Epub3ViewerActivityViewModel.State.Action.PrepareTts -> {
                    // Nothing happens unless the activity holds a TTS binder and the binder's
                    // service reference still returns a service. In either missing case, the
                    // action is simply removed below.
                    activity.ttsBinder?.also { ttsBinder ->
                        val book = action.book
                        val pageListState = action.pageListState
                        val bridgeVersion = pageListState.bridgeVersion
                        // The display info's startPage is converted to an index by subtracting
                        // one, so startPage 5 gives currentIndex 4.
                        val currentIndex = pageListState.displayInfo.startPage - 1

                        // Orientation is read at the moment of preparing and stored in the new
                        // state. A change of orientation alone does not send the prepare Intent
                        // below, because isLandscape is not among the compared fields.
                        val isLandscape =
                            activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

                        val pageList = pageListState.pageList
                        val pageListKey = pageListState.pageListKey
                        val sessionId = action.sessionId
                        // The new Prepared state copies startTime from the previous prepared
                        // state, so re-preparing keeps it. When there was no previous prepared
                        // state, startTime is null.
                        ttsBinder.serviceReference.get()?.also { service ->
                            val newPlaybackInfo =
                                Epub3TTSService.ServiceState.Prepared(
                                    book,
                                    bridgeVersion,
                                    currentIndex,
                                    isLandscape,
                                    pageList,
                                    pageListKey,
                                    null,
                                    sessionId,
                                    service.state.value.preparedState?.startTime
                                )
                            // Both snapshots of the old state are read before the state is
                            // replaced a few lines below. Read afterwards, they would hold
                            // newPlaybackInfo and every comparison would find no change.
                            val existingPlaybackInfo =
                                service.state.value.preparedState
                            val existingBook = existingPlaybackInfo?.book
                            val currentPlaybackInfo = service.state.value.preparedState
                            service.mutableState.update {
                                it.copy(
                                    serviceState = newPlaybackInfo
                                )
                            }
                            // Album art is replaced only when the book id changes. The old bitmap
                            // is recycled first, then the new book's cover file is decoded. With
                            // no previous state, existingBook is null, and null differs from any
                            // id, so the cover is loaded.
                            if (existingBook?.id != book.id) {
                                service.albumArt?.recycle()
                                service.albumArt = service
                                    .getEpubCoverFileUseCase(book.id)
                                    .path
                                    .let(BitmapFactory::decodeFile)
                            }
                            // The notification is rebuilt and reposted on every PrepareTts, after
                            // the state and album art have been replaced.
                            service
                                .notificationManager
                                .notify(
                                    service.notificationId,
                                    service.buildNotification()
                                )
                            // The prepare Intent is sent only when the book id, bridge version,
                            // page index, page list or page list key differs from the previous
                            // prepared state. For example, if only startPage moves from 3 to 4,
                            // currentIndex changes from 2 to 3 and the Intent is sent; a repeat
                            // with identical values sends nothing. With no previous state, the
                            // first comparison is already true.
                            if (
                                currentPlaybackInfo?.book?.id != newPlaybackInfo.book.id
                                || currentPlaybackInfo?.bridgeVersion != newPlaybackInfo.bridgeVersion
                                || currentPlaybackInfo.currentIndex != newPlaybackInfo.currentIndex
                                || currentPlaybackInfo.pageList != newPlaybackInfo.pageList
                                || currentPlaybackInfo.pageListKey != newPlaybackInfo.pageListKey
                            ) {
                                Intent(activity, Epub3TTSService::class.java).let {
                                    it.action = "Epub3TTSService.ACTION_TTS_PREPARE"
                                    // This uses the same API-level split as PrepareMedia.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        activity.startForegroundService(it)
                                    } else {
                                        activity.startService(it)
                                    }
                                }
                            }
                        }
                    }
                }

                // Any last-page prompt already shown under this tag is dismissed. Because `let`
                // also runs on a null result, a fresh prompt carrying the activity's book is
                // always created and shown under the same tag.
                Epub3ViewerActivityViewModel.State.Action.ShowLastPagePrompt ->
                    activity.supportFragmentManager
                        .findFragmentByTag("Epub3ViewerActivity.TAG_EPUB_LAST_PAGE_PROMPT")
                        ?.run { (this as EpubLastPagePromptFragment).dismiss() }
                        .let {
                            EpubLastPagePromptFragment().apply {
                                arguments = Bundle().apply {
                                    putParcelable(
                                        "EpubLastPagePromptViewModel.KEY_BOOK",
                                        this@Epub3ViewerActionCollector.activity.book
                                    )
                                }
                            }
                        }.show(activity.supportFragmentManager, "Epub3ViewerActivity.TAG_EPUB_LAST_PAGE_PROMPT")

                // The sync prompt is a text dialog with two buttons. Each button carries its own
                // action string, one for cancel and one for confirm, and the message embeds a
                // value formatted by the activity's timestampFormat.
                Epub3ViewerActivityViewModel.State.Action.ShowSyncPrompt -> {
                    TextDialogFragment.newInstance(
                        TextDialogVO(
                            true,
                            activity
                                .getString(
                                    R.string.prompt_sync_remote_progress,
                                    activity.timestampFormat.format(
                                        activity.book.chapterCount ?: 0L
                                    )
                                ),
                            ActionVO(
                                "Epub3ViewerActivity.ACTION_CANCEL_SYNC_REMOTE_PROGRESS",
                                null,
                                activity.getString(R.string.prompt_no),
                                null
                            ),
                            ActionVO(
                                "Epub3ViewerActivity.ACTION_CONFIRM_SYNC_REMOTE_PROGRESS",
                                null,
                                activity.getString(R.string.prompt_sync),
                                null
                            ),
                            null,
                            false
                        )
                    ).show(activity.supportFragmentManager, "Epub3ViewerActivity.PROMPT_TO_SYNC_REMOTE_PROGRESS")
                }

                // Clearing resets the search panel to the SEARCH_RECORD list type, sets the
                // searched keyword to null and empties the results. The typed keyword is left
                // unchanged; ClearSearchKeyword resets that separately.
                Epub3ViewerActivityViewModel.State.Action.ClearSearchResults -> {
                    activity.contentSearchFragment.viewModel.also {
                        it.mutableState.update {
                            it.copy(
                                listType = Epub3ContentSearchViewModel.SearchState.ListType.SEARCH_RECORD,
                                searchedKeyword = null,
                                searchResultList = emptyList()
                            )
                        }
                    }
                }

                is Epub3ViewerActivityViewModel.State.Action.SearchContent -> {
                    activity.webViewFragment.viewModel
                        .also { viewModel ->
                            viewModel.stateFlow.update {
                                // The search runs in the web view: as with GoToCfi, a
                                // SearchContent action with the keyword is queued onto the web
                                // view view model's actions.
                                it.copy(actions = it.actions + Epub3WebViewViewModel.State.Action.SearchContent(action.keyword))
                            }
                        }
                }

                is Epub3ViewerActivityViewModel.State.Action.SetIsBookmarkActionsViewActive -> {
                    // This branch and the next only set one toolbar flag each, from the action's
                    // isActive value, and do nothing else.
                    activity.toolbarFragment.viewModel.also {
                        it.mutableState.update {
                            it.copy(isBookmarkActionsActive = action.isActive)
                        }
                    }
                }

                is Epub3ViewerActivityViewModel.State.Action.SetIsSettingsViewActive -> {
                    activity.toolbarFragment.viewModel.also {
                        it.mutableState.update {
                            it.copy(isSettingsActive = action.isActive)
                        }
                    }
                }

                is Epub3ViewerActivityViewModel.State.Action.SetKeywordAndSearch -> {
                    // Unlike SearchContent, this calls the content search view model's search
                    // method directly with the keyword.
                    activity.contentSearchFragment.viewModel.also {
                        it.search(action.keyword)
                    }
                }

                is Epub3ViewerActivityViewModel.State.Action.SetPageListProgress -> {
                    // The controller's pageListProgress is overwritten with the action's
                    // percentage as given; no range check is done here.
                    activity.controllerFragment.viewModel.also {
                        it.state.update {
                            it.copy(pageListProgress = action.percentage)
                        }
                    }
                }

                is Epub3ViewerActivityViewModel.State.Action.SetTopicList -> {
                    // The topic list is replaced whole, not merged with the previous one.
                    activity.bookInfoFragment.viewModel.also {
                        it.state.update {
                            it.copy(topicList = action.topicList)
                        }
                    }
                }

                is Epub3ViewerActivityViewModel.State.Action.ShowAudioPlayerView -> {
                    (activity.supportFragmentManager
                        .findFragmentByTag("Epub3ViewerActivity.TAG_EPUB_AUDIO_PLAYER")
                            as EpubAudioPlayerFragment?) ?: EpubAudioPlayerFragment()
                        .show(activity.supportFragmentManager, "Epub3ViewerActivity.TAG_EPUB_AUDIO_PLAYER")
                }

                is Epub3ViewerActivityViewModel.State.Action.ShowBookmarkActions -> {
                    // As with the last-page prompt, an existing bookmark-actions sheet is
                    // dismissed and a new one is always shown. Two such actions in a row therefore
                    // leave only the second sheet.
                    activity.supportFragmentManager
                        .findFragmentByTag("Epub3ViewerActivity.TAG_EPUB_BOOKMARK_ACTIONS")
                        ?.run { (this as EpubBookmarkActionsFragment).dismiss() }
                        .let {
                            EpubBookmarkActionsFragment().apply {
                                arguments = Bundle().apply {
                                    // The book and bookmark go in as Parcelables. The CFI, chapter
                                    // name, page value and preview text go in as strings, each
                                    // under its own key.
                                    putParcelable("EpubBookmarkActionsViewModel.KEY_BOOK", action.book)
                                    putParcelable("EpubBookmarkActionsViewModel.KEY_BOOKMARK", action.bookmark)
                                    putString("EpubBookmarkActionsViewModel.KEY_CFI", action.cfi)
                                    putString("EpubBookmarkActionsViewModel.KEY_CHAPTER_NAME", action.chapterName)
                                    putString("EpubBookmarkActionsViewModel.KEY_PAGE_VALUE", action.pageValue)
                                    putString("EpubBookmarkActionsViewModel.KEY_PREVIEW_TEXT", action.previewText)
                                }
                            }
                        }
                        .show(activity.supportFragmentManager, "Epub3ViewerActivity.TAG_EPUB_BOOKMARK_ACTIONS")
                }

                is Epub3ViewerActivityViewModel.State.Action.ShowHighlightActionsWithHighlight ->
                    activity.supportFragmentManager
                        .findFragmentByTag("Epub3ViewerActivity.TAG_EPUB_HIGHLIGHT_ACTIONS")
                        ?.run { (this as EpubHighlightActionsFragment).dismiss() }
                        .let {
                            // Highlight actions have two entry points sharing one tag: this one
                            // opens the sheet for an existing highlight, and the next one opens it
                            // for a new text range. Either one replaces a sheet opened by the
                            // other.
                            EpubHighlightActionsFragment.newInstance(
                                book = action.book,
                                highlight = action.highlight
                            )
                        }
                        .show(activity.supportFragmentManager, "Epub3ViewerActivity.TAG_EPUB_HIGHLIGHT_ACTIONS")

                is Epub3ViewerActivityViewModel.State.Action.ShowHighlightActionsWithRange ->
                    activity.supportFragmentManager
                        .findFragmentByTag("Epub3ViewerActivity.TAG_EPUB_HIGHLIGHT_ACTIONS")
                        ?.run { (this as EpubHighlightActionsFragment).dismiss() }
                        .let {
                            // A range has no highlight object, so the sheet is given the CFI pair,
                            // chapter name, selected text and page value instead.
                            EpubHighlightActionsFragment.newInstance(
                                book = action.book,
                                cfi = action.cfi,
                                cfiEven = action.cfieven,
                                chapterName = action.chapterName,
                                highlightText = action.highlightText,
                                pageValue = action.pageValue
                            )
                        }
                        .show(activity.supportFragmentManager, "Epub3ViewerActivity.TAG_EPUB_HIGHLIGHT_ACTIONS")

                is Epub3ViewerActivityViewModel.State.Action.ShowNoteDetails -> {
                    // An open note editor is not dismissed here. It is first asked to save its
                    // current text, and only then is a new editor shown under the same tag.
                    activity.supportFragmentManager
                        .findFragmentByTag("Epub3ViewerActivity.TAG_NOTE_ITEM")
                        ?.let { it as NoteEditDialogFragment }
                        ?.also {
                            it.viewModel.requestSave(it.getNoteText())
                        }
                    // The note and its edit flag come straight from the action.
                    NoteEditDialogFragment.newInstance(
                        action.note,
                        action.isEdit,
                        true
                    ).show(activity.supportFragmentManager, "Epub3ViewerActivity.TAG_NOTE_ITEM")
                }

                is Epub3ViewerActivityViewModel.State.Action.ShowSettings ->
                    when (activity.book.contentFormat) {
                        // The settings sheet is chosen by the book's content format, and the
                        // reflowable sheet opens at tab position 0. Only REFLOW_ABLE and
                        // FIXED_LAYOUT are handled; any other format throws, so the ShowSettings
                        // action stays in the uiState list.
                        BookLayout.REFLOW_ABLE -> {
                            ReflowableSettingsFragment().apply {
                                arguments = Bundle().apply {
                                    putParcelable(
                                        "ReflowAbleSettingsViewModel.KEY_BOOK",
                                        this@Epub3ViewerActionCollector.activity.book
                                    )
                                    putInt("ReflowAbleSettingsViewModel.KEY_TAB_POS", 0)
                                }
                            }.show(activity.supportFragmentManager, "Epub3ViewerActivity.TAG_REFLOW_ABLE_SETTINGS")
                        }

                        // Fixed-layout settings also receive the web view view model's current
                        // page direction as a Serializable argument.
                        BookLayout.FIXED_LAYOUT ->
                            EpubFixedLayoutSettingsFragment().apply {
                                arguments = Bundle().apply {
                                    putParcelable(
                                        "EpubFixedLayoutSettingsViewModel.KEY_BOOK",
                                        this@Epub3ViewerActionCollector.activity.book
                                    )
                                    // The direction that the reader follows while no direction is chosen.
                                    putSerializable(
                                        "EpubFixedLayoutSettingsViewModel.KEY_BOOK_DIRECTION",
                                        this@Epub3ViewerActionCollector.activity.webViewFragment.viewModel.pageDirection
                                    )
                                }
                            }.show(
                                activity.supportFragmentManager,
                                "Epub3ViewerActivity.TAG_FIXED_LAYOUT_SETTINGS"
                            )

                        else ->
                            throw RuntimeException("Unexpected BookFormat of ${activity.book.contentFormat.name}!")
                    }

                is Epub3ViewerActivityViewModel.State.Action.ShowVideoPlayerView -> {
                    (activity.supportFragmentManager
                        .findFragmentByTag("Epub3ViewerActivity.TAG_EPUB_VIDEO_PLAYER")
                            as EpubVideoPlayerFragment?) ?: EpubVideoPlayerFragment().apply {
                        // The video player is created and shown only when no fragment with its tag
                        // exists; an existing one is left as it is and not shown again.
                        // ShowAudioPlayerView above follows the same rule, but passes no
                        // arguments.
                        arguments = Bundle().apply {
                            putParcelable(
                                "EpubMediaPlayerViewModel.KEY_BOOK",
                                this@Epub3ViewerActionCollector.activity.book
                            )
                        }
                    }.show(activity.supportFragmentManager, "Epub3ViewerActivity.TAG_EPUB_VIDEO_PLAYER")
                }

                // Stopping media first sends the stop action to the media service, then dismisses
                // whichever of the audio and video player fragments is found by its tag. Either
                // may be absent.
                Epub3ViewerActivityViewModel.State.Action.StopMedia -> {
                    Intent(activity, Epub3MediaPlayerService::class.java).let {
                        it.action = "Epub3MediaPlayerService.ACTION_STOP_PLAYBACK"
                        activity.startService(it)
                    }
                    (activity.supportFragmentManager
                        .findFragmentByTag("Epub3ViewerActivity.TAG_EPUB_AUDIO_PLAYER")
                            as EpubAudioPlayerFragment?
                            )?.run { dismiss() }
                    (activity.supportFragmentManager
                        .findFragmentByTag("Epub3ViewerActivity.TAG_EPUB_VIDEO_PLAYER")
                            as EpubVideoPlayerFragment?
                            )?.run { dismiss() }
                }

                // StopTts and ResetTts are handled the same way. The TTS service gets the stop
                // action, and the TTS controller sheet, if found under its tag, is dismissed.
                Epub3ViewerActivityViewModel.State.Action.StopTts, Epub3ViewerActivityViewModel.State.Action.ResetTts -> {
                    Intent(activity, Epub3TTSService::class.java).let {
                        it.action = "Epub3TTSService.ACTION_TTS_STOP"
                        activity.startService(it)
                    }
                    (activity.supportFragmentManager
                        .findFragmentByTag("Epub3ViewerActivity.EPUB_TTS_CONTROLLER")
                            as EpubTTSControllerFragment?
                            )?.run { dismiss() }
                }

                is Epub3ViewerActivityViewModel.State.Action.ZoomInImage -> {
                    (activity.supportFragmentManager
                        .findFragmentByTag("Epub3ViewerActivity.TAG_EPUB_IMAGE")
                            as EpubImageFragment?)
                        ?.dismiss()

                    // A zoom always replaces the image viewer. The previous viewer is dismissed
                    // just above, and a new one receives the image file as a Serializable
                    // argument.
                    action.imageFile
                        .let {
                            EpubImageFragment().apply {
                                arguments = Bundle().apply {
                                    putSerializable("ImageViewerViewModel.KEY_IMAGE_FILE", it)
                                }
                            }
                        }
                        .show(activity.supportFragmentManager, "Epub3ViewerActivity.TAG_EPUB_IMAGE")
                }

                // ClearImage only dismisses the viewer and does not open a new one.
                Epub3ViewerActivityViewModel.State.Action.ClearImage -> {
                    (activity.supportFragmentManager
                        .findFragmentByTag("Epub3ViewerActivity.TAG_EPUB_IMAGE")
                            as EpubImageFragment?)
                        ?.dismiss()
                }

                // The view model's own items: each does what its name says on the part it names.
                Epub3ViewerActivityViewModel.State.Action.ClearSearchKeyword ->
                    activity.contentSearchFragment.viewModel.mutableState.update { it.copy(keyword = "") }

                // This dismisses both the bookmark and the highlight action sheets, each only if
                // it is found.
                Epub3ViewerActivityViewModel.State.Action.DismissAction -> {
                    (activity.supportFragmentManager
                        .findFragmentByTag("Epub3ViewerActivity.TAG_EPUB_BOOKMARK_ACTIONS") as EpubBookmarkActionsFragment?)?.dismiss()
                    (activity.supportFragmentManager
                        .findFragmentByTag("Epub3ViewerActivity.TAG_EPUB_HIGHLIGHT_ACTIONS") as EpubHighlightActionsFragment?)?.dismiss()
                }

                // Hiding a player only dismisses its fragment. Unlike StopMedia, it sends nothing
                // to the media service.
                Epub3ViewerActivityViewModel.State.Action.HideAudioPlayerView ->
                    (activity.supportFragmentManager
                        .findFragmentByTag("Epub3ViewerActivity.TAG_EPUB_AUDIO_PLAYER") as EpubAudioPlayerFragment?)?.dismiss()

                Epub3ViewerActivityViewModel.State.Action.HideVideoPlayerView ->
                    (activity.supportFragmentManager
                        .findFragmentByTag("Epub3ViewerActivity.TAG_EPUB_VIDEO_PLAYER") as EpubVideoPlayerFragment?)?.dismiss()

                // A volume-key press has the same effect here as hiding the page direction tips.
                Epub3ViewerActivityViewModel.State.Action.HidePageDirectionTips, Epub3ViewerActivityViewModel.State.Action.VolumeKeyPressed ->
                    activity.viewModel.hidePageDirectionTips()

                // The table of contents is shown through the end drawer's BOOK_INFO content. The
                // note list sets the same field to NOTE_LIST, so each one replaces the other.
                Epub3ViewerActivityViewModel.State.Action.ShowTableOfContents ->
                    activity.viewModel.uiState.update { it.copy(endDrawerContent = Epub3ViewerActivityViewModel.State.EndDrawerContent.BOOK_INFO) }

                Epub3ViewerActivityViewModel.State.Action.ShowNoteList ->
                    activity.viewModel.uiState.update { it.copy(endDrawerContent = Epub3ViewerActivityViewModel.State.EndDrawerContent.NOTE_LIST) }

                // This only sets the toolbar to visible; no branch here hides it.
                Epub3ViewerActivityViewModel.State.Action.ShowToolbar ->
                    activity.viewModel.uiState.update { it.copy(isToolbarVisible = true) }

                // While a drawer is settling, any text selection in the web view is cleared.
                Epub3ViewerActivityViewModel.State.Action.DrawerSettling ->
                    activity.webViewFragment.viewModel.clearSelection()

                // Page turns call the web view view model's methods directly instead of going
                // through its actions list.
                Epub3ViewerActivityViewModel.State.Action.NextPage ->
                    activity.webViewFragment.viewModel.turnPageForward()

                Epub3ViewerActivityViewModel.State.Action.PreviousPage ->
                    activity.webViewFragment.viewModel.turnPageBackward()
            }
            // The action is removed with List.minus(element), which drops only the first equal
            // element. If the same action appears twice, each pass removes one copy, so both are
            // gone by the end. Each removal is its own update, so the list shrinks one action at a
            // time.
            activity.viewModel.uiState.update {
                it.copy(actions = it.actions - action)
            }
        }
    }
}
