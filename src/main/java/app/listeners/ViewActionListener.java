/*
 * Routes a click to one of nine actions picked by the integer code fixed at construction, casting
 * the payload to the fragment or adapter that action needs. Most branches fetch the owning
 * fragment's view model and either update its state or post an event to it and then call
 * publishState. The video player branch rewrites a MutableStateFlow with a compare-and-set loop.
 * The section reorder and bookmark branches build their work on the click thread, run it on the
 * RxJava io scheduler and deliver the result to an observer on the Android main thread.
 */
package app.listeners;

import app.util.BookLayout;
import app.util.HighlightColor;
import app.util.SectionType;

import app.home3.ActionButtonAdapter;
import app.home3.HomeViewModel;
import app.home3.SectionLoadObserver;

import kotlinx.coroutines.flow.MutableStateFlow;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;
import io.reactivex.rxjava3.core.Single;
import kotlin.collections.CollectionsKt;

import android.app.Application;
import android.os.Bundle;
import android.view.View;


import app.dravevo.BookRepository;
import app.dravevo.BookmarkSaveTask;
import app.dravevo.HomeSectionLoader;

import java.util.ArrayList;
import java.util.List;

import app.book2.LevelState;

import app.home2.BookListViewModel;
import app.home2.BookShelfFragment;

import analytics.AnalyticsFacade;

import app.bundle.BundleFactory;

import app.background.ActionRunnable;

import app.readlist.ReadListNameFragment;
import app.readlist.ReadListViewModel;

import app.search2.SearchFragment;

import app.settings2.SettingsFragment;
import app.settings2.SettingsViewModel;

import app.content.StateViewModel;

import model.HomeSectionImpl;

import app.passwordreset.PasswordResetDialogFragment;
import app.passwordreset.PasswordResetViewModel;

import app.viewer3.PlaybackSession;

import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_bookmark_actions.EpubBookmarkActionsFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_bookmark_actions.EpubBookmarkActionsViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_video_player.EpubVideoPlayerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_video_player.EpubVideoPlayerViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.ElapsedTimeCallback;
import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerViewModel;
import tw.com.dordalor.app.books_ebook_android.model.ChapterVO;
import tw.com.dordalor.app.books_ebook_android.model.HomeSectionVO;
import tw.com.dordalor.app.books_ebook_android.model.UserVO;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;


/**
 * A single {@link View.OnClickListener} implementation that dispatches click events to various
 * UI-related actions based on an internal code (`action`) and the payload object the action
 * works on.
 */
public final class ViewActionListener implements View.OnClickListener {
    // Internal code identifying the specific action to execute.
    public final int action;

    // Payload associated with the action (e.g., the fragment or object to act upon).
    public final Object payload;

    /**
     * Constructs a new {@link ViewActionListener}.
     *
     * @param actionCode An integer code identifying the action to perform on click.
     * @param payload    The object required by the action.
     */
    public ViewActionListener(int actionCode, Object payload) {
        // No check is made here, so any int and any object are accepted; the pairing is only
        // tested by the casts in onClick.
        this.action = actionCode;
        this.payload = payload;
    }

    /**
     * Called when a view has been clicked. Executes the appropriate action based on
     * the internal {@link #action} code and the {@link #payload} value.
     *
     * @param view The view that was clicked.
     */
    @Override
    public final void onClick(View view) {
        // Each case casts payload to its own type, so the code and payload passed to the
        // constructor must match; a mismatched pair throws ClassCastException only when the view
        // is clicked.
        switch (action) {
            case 0: {
                EpubVideoPlayerFragment playerFragment = (EpubVideoPlayerFragment) payload;
                EpubVideoPlayerViewModel viewModel = playerFragment.getPlayerViewModel();
                MutableStateFlow stateFlow;
                Object expected;
                EpubVideoPlayerViewModel.State state;
                // Append the stop and close (Reset: the sheet dismisses) actions to the state atomically.
                do {
                    // Each pass rereads the flow's current value, so a concurrent writer only
                    // forces a retry with the fresh state and its update is kept.
                    stateFlow = viewModel.getMutableStateFlow();
                    expected = stateFlow.getValue();
                    // The new state keeps the book and cover file and appends Stop and then Reset,
                    // so actions [A] become [A, Stop, Reset].
                    state = (EpubVideoPlayerViewModel.State) expected;
                } while (!stateFlow.compareAndSet(expected,
                        state.copy(
                                CollectionsKt.plus(CollectionsKt.plus(state.getActions(), EpubVideoPlayerViewModel.State.Action.Stop.INSTANCE),
                                        EpubVideoPlayerViewModel.State.Action.Reset.INSTANCE), state.getBook(), state.getBookCoverFile())));
                return;
            }
            case 1: {
                BookShelfFragment bookShelfFragment = (BookShelfFragment) payload;
                StateViewModel viewModel = bookShelfFragment.getViewModel();
                // The boxed hasEmail flag from the profile built from the SSO config is the value
                // posted to showProgress below, so a null flag is posted as null.
                Boolean hasEmail = UserVO.fromProfile(bookShelfFragment.getViewModel().accountRepository.getSsoConfig()).hasEmail;
                ((BookListViewModel.UiEvents) bookShelfFragment.getViewModel().getUiEvents()).showProgress.post(hasEmail);
                // Publishing comes after the post, so the published state already holds the new
                // showProgress value.
                viewModel.publishState();
                return;
            }
            case 2: {
                ActionButtonAdapter buttonAdapter = (ActionButtonAdapter) payload;
                HomeViewModel mViewModel = buttonAdapter.fragment.getViewModel();
                List<HomeSectionVO> plans = mViewModel.getState().sections.getContent();
                // With no loaded content nothing is renumbered and no repository call is made.
                if (plans != null) {
                    // Reassign position values based on the order in the input list.
                    for (int i = 0; i < plans.size(); i++) {
                        // Positions are overwritten in place on the shared section objects, so
                        // after this loop each position equals its list index; the third item gets
                        // 2.
                        plans.get(i).position = i;
                    }

                    List<LevelState> apiLevelList = new ArrayList<>(plans.size());
                    for (HomeSectionVO plan : plans) {
                        LevelState model = new HomeSectionImpl();
                        // The freshly renumbered position is what the repository model receives as
                        // stepCount.
                        model.stepCount = plan.position;
                        SectionType sectionType = plan.type;
                        // Section type code: ordinal + 1, or 0 without a known type.
                        int level;
                        // Ordinals 0 to 19 map to 1 to 20, so ordinal 3 gives 4; an ordinal of 20
                        // or more also gives 0.
                        if (sectionType != null) {
                            switch (sectionType.ordinal()) {
                                case 0:
                                    level = 1;
                                    break;
                                case 1:
                                    level = 2;
                                    break;
                                case 2:
                                    level = 3;
                                    break;
                                case 3:
                                    level = 4;
                                    break;
                                case 4:
                                    level = 5;
                                    break;
                                case 5:
                                    level = 6;
                                    break;
                                case 6:
                                    level = 7;
                                    break;
                                case 7:
                                    level = 8;
                                    break;
                                case 8:
                                    level = 9;
                                    break;
                                case 9:
                                    level = 10;
                                    break;
                                case 10:
                                    level = 11;
                                    break;
                                case 11:
                                    level = 12;
                                    break;
                                case 12:
                                    level = 13;
                                    break;
                                case 13:
                                    level = 14;
                                    break;
                                case 14:
                                    level = 15;
                                    break;
                                case 15:
                                    level = 16;
                                    break;
                                case 16:
                                    level = 17;
                                    break;
                                case 17:
                                    level = 18;
                                    break;
                                case 18:
                                    level = 19;
                                    break;
                                case 19:
                                    level = 20;
                                    break;
                                default:
                                    level = 0;
                                    break;
                            }
                        } else {
                            level = 0;
                        }
                        model.level = level;
                        // The enabled flag is copied unchanged from each section.
                        model.enabled = plan.enabled;
                        apiLevelList.add(model);
                    }
                    // Send the new section order to the repository off the main thread.
                    HomeSectionLoader repository = (HomeSectionLoader) mViewModel.repository;
                    // The runnable carries the repository, the code 2 and the built list, and only
                    // runs once the completable below is subscribed.
                    ActionRunnable task = new ActionRunnable(repository, 2, apiLevelList);
                    // The repository work runs on the io scheduler, and SectionLoadObserver is
                    // notified on the main thread with the view model it was given.
                    new CompletableFromAction(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SectionLoadObserver(mViewModel));
                }
                return;
            }
            case 3: {
                String tag = MediaViewerFragment.TAG;
                MediaViewerFragment fragment = (MediaViewerFragment) payload;
                MediaViewerViewModel viewModel = fragment.getViewModel();
                ChapterVO chapter = viewModel.getCurrentChapter();
                PlaybackSession session = viewModel.getPlaybackSession();
                // Both a current chapter and a playback session are required; without either, no
                // analytics event is logged and no bookmark is saved.
                if (chapter != null && session != null) {
                    Bundle bundle = BundleFactory.of("event_content", "\u66f8\u7c64");
                    Application application = viewModel.getApplication();
                    // The event name is this prefix followed by one of two suffixes, picked by
                    // whether the chapter layout is AUDIO.
                    StringBuilder builder = new StringBuilder("viewer\u64cd\u4f5c_");
                    BookLayout audio = BookLayout.AUDIO;
                    BookLayout layout = chapter.layout;
                    AnalyticsFacade.logEvent(application,
                            builder.append(layout == audio ? "\u6709\u8072" : "\u5f71\u7247").toString(), bundle);
                    com.google.android.exoplayer2.SimpleExoPlayer player = session.playerManager.player;
                    // Position and duration are read from the player on the click thread, before
                    // the save task is built, so the bookmark records the moment of the click.
                    long currentPosition = player.getCurrentPosition();
                    int layoutCode = BookLayout.toCode(layout);
                    // Every bookmark saved here gets the YELLOW highlight code.
                    int colorCode = HighlightColor.toCode(HighlightColor.YELLOW);
                    long duration = player.getDuration();
                    // The repository comes from the service locator and is cast to BookRepository,
                    // which the save task needs.
                    BookRepository repository = (BookRepository) app.dravevo.ServiceLocator.getPaymentStore(application);
                    String chapterId = chapter.chapterId;
                    int chapterIndex = chapter.index;
                    String bookId = chapter.bookId;
                    // The chapter's enabled flag is passed as the save task's isTrial argument.
                    boolean isTrial = chapter.enabled;
                    String chapterTitle = chapter.title;
                    String bookName = chapter.subtitle;
                    // Save a bookmark at the current playback position. The chapter holds no item id.
                    BookmarkSaveTask task = new BookmarkSaveTask(repository, bookId, isTrial, bookName, layoutCode,
                            chapterId, chapterIndex, currentPosition, chapterTitle, duration, colorCode, null);
                    // The save runs on the io scheduler; ElapsedTimeCallback receives the result
                    // on the main thread together with the view model and the same captured
                    // position.
                    new SingleFromCallable<>(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ElapsedTimeCallback(viewModel, currentPosition));
                }
                return;
            }
            case 4: {
                // The payload must be a ReadListNameFragment for this code.
                ReadListNameFragment readListNameFragment = (ReadListNameFragment) payload;
                StateViewModel readListViewModel = readListNameFragment.getViewModel();
                ((ReadListViewModel.UiState) readListViewModel.getState()).finishEvent.post(Boolean.TRUE);
                readListViewModel.publishState();
                return;
            }
            case 5: {
                // The search is started through the fragment's view model; nothing else changes
                // here.
                SearchFragment searchFragment = (SearchFragment) payload;
                searchFragment.getViewModel().search();
                return;
            }
            case 6: {
                SettingsFragment settingsFragment = (SettingsFragment) payload;
                StateViewModel settingsViewModel = settingsFragment.getViewModel();
                ((SettingsViewModel.Events) settingsViewModel.getState()).showProgress.post(Boolean.TRUE);
                settingsViewModel.publishState();
                return;
            }
            case 7: {
                EpubBookmarkActionsFragment epubBookmarkActionsFragment = (EpubBookmarkActionsFragment) payload;
                // The payload must be an EpubBookmarkActionsFragment; its actions view model
                // receives the dismiss.
                EpubBookmarkActionsViewModel viewModel = epubBookmarkActionsFragment.getActionsViewModel();
                // Append the dismiss event to the state.
                viewModel.dismiss();
                return;
            }
            default: {
                // Every code other than 0 to 7, including negative codes, lands here, and its
                // payload must be a PasswordResetDialogFragment.
                // Trigger the password reset acknowledgement in the view model.
                PasswordResetDialogFragment resetDialogFragment = (PasswordResetDialogFragment) payload;
                // The view model comes from the dialog fragment, and its state must be a
                // ResetUiState for the cast below to pass.
                StateViewModel viewModel = resetDialogFragment.getViewModel();
                ((PasswordResetViewModel.ResetUiState) viewModel.getState()).dismissRequested.post(Boolean.TRUE);
                // Publishing follows the post, so the published state includes dismissRequested
                // set to TRUE.
                viewModel.publishState();
                return;
            }
        }
    }
}
