/*
 * One Observer type serves several screens: the kind fixed at construction picks the branch of
 * onChanged that handles every emitted value, and target is the fragment, activity or view model
 * that branch acts on. Most branches take a UI-state object whose one-shot events are read with
 * consume(target), and a null result skips that step. The branches then call back into the target:
 * moving the reader position, starting or stopping text-to-speech, publishing an orientation,
 * queuing note actions, stepping the tutorial, or forwarding search input. Both fields are final,
 * so a dispatcher never switches branch after creation.
 */
package app.dispatch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.Observer;

import java.util.List;
import java.util.Objects;

import analytics.AnalyticsFacade;
import app.action.ActionViewModel;
import app.common.DisplayUtils;
import app.content.StateViewModel;
import app.dialog.TextDialogViewModel;
import app.reader.ui.ViewerTutorialViewModel;
import app.search2.SearchViewModel;
import app.util.NoteType;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.internal.Intrinsics;
import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivity;
import tw.com.dordalor.app.books_ebook_android.activity.epub_3_viewer.Epub3ViewerActivityViewModel;
import tw.com.dordalor.app.books_ebook_android.activity.search.SearchActivity;
import tw.com.dordalor.app.books_ebook_android.activity.splash.SplashActivity;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.book_intro.BookIntroViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.note.note_list.NoteListViewModel;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import viewer.ReaderSettingsViewModel;
import viewer.TtsController;
import viewer.TtsInitListener;
import viewer.settings.LayoutSettingViewModel;
import viewer.settings.ViewerSettingsFragment;

/**
 * 觀察者派發器
 */
public final class ObserverDispatcher implements Observer {

    /**
     * Selects the branch of d that handles an emission: 0 to 7 as listed below, and any other
     * value falls through to the default branch, which does nothing. target must be the type that branch casts
     * to, and each emitted value its payload type, or the cast throws ClassCastException.
     */
    public final int kind;
    /**
     * The receiver of the chosen branch's effects; onChanged casts it without checking its type
     * first, so the wrong target fails only when a value arrives.
     */
    public final Object target;

    /**
     * Both values are stored unchecked; a kind with no case of its own makes every emission a
     * no-op instead of failing here.
     */
    public ObserverDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

        /**
         * Each branch reads everything it needs from object and target, so one dispatcher suits
         * one source whose values match its kind's payload type.
         */
        @Override
        public final void onChanged(Object object) {
                switch (kind) {
                    // The accept and cancel actions are consumed independently, so one emission
                    // can act on both, accept first.
                    case 0: {
                        final TextDialogViewModel.Events result = (TextDialogViewModel.Events) object;

                        EpubViewerFragment epubViewerFragment = (EpubViewerFragment) target;
                        // The getClass call only makes a null fragment throw here, before any of
                        // its fields are read.
                        epubViewerFragment.getClass();
                        // Accepting the local-position prompt moves the reader to
                        // bookInfo.spreadMode and rebuilds the viewer.
                        ActionVO actionVO = result.acceptAction.consume(epubViewerFragment);
                        // Objects.equals tolerates a null action string; any accepted action other
                        // than the local-position one is ignored.
                        if (actionVO != null && Objects.equals(actionVO.action, EpubViewerFragment.actionLocalCfi)) {
                            epubViewerFragment.lastCfi = epubViewerFragment.bookInfo.spreadMode;
                            epubViewerFragment.setupViewerUi();
                        }
                        // The cancel action carries the answer to several different prompts; its
                        // action string picks the branch, and an unmatched string does nothing.
                        ActionVO cancelAction = result.cancelAction.consume(epubViewerFragment);
                        if (cancelAction != null) {
                            String confirmDeleteBookmark = EpubViewerFragment.actionConfirmDeleteBookmark;
                            String action = cancelAction.action;
                            if (Objects.equals(action, confirmDeleteBookmark)) {
                                EpubWebController jsBridge = epubViewerFragment.jsBridge;
                                jsBridge.getClass();
                                System.currentTimeMillis();
                                // The deletion is confirmed, so the bookmark is toggled through
                                // the viewer script with no result callback, and then the color
                                // popup is closed.
                                jsBridge.runScript("Viewer.toggleBookmark(null, 0)", null);
                                System.currentTimeMillis();
                                epubViewerFragment.colorPopup.dismiss();
                            } else if (Objects.equals(action, EpubViewerFragment.actionConfirmDeleteHighlight)) { // 確定刪除畫線
                                // Passing delete to applyHighlight removes the highlight, after
                                // which the settings popup is hidden.
                                epubViewerFragment.applyHighlight("delete");
                                epubViewerFragment.hideSettingsPopup();
                            } else if (Objects.equals(action, EpubViewerFragment.actionRemoteCfi)) {
                                // Choosing the remote position rebuilds the viewer at
                                // bookInfo.lastPosition instead of the local one.
                                epubViewerFragment.lastCfi = epubViewerFragment.bookInfo.lastPosition;
                                epubViewerFragment.setupViewerUi();
                            } else if (Objects.equals(action, "OtherSite")) { // 開啟其他網址
                                // The address comes from the action itself rather than from the
                                // fragment.
                                Uri webpage = Uri.parse(cancelAction.url);

                                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                                // Any launch failure, such as no app able to open the link or a
                                // fragment already detached so requireActivity throws, is printed
                                // and swallowed so the reader stays open.
                                try {
                                    epubViewerFragment.requireActivity().startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        break;
                    }
                    case 1: {
                        // The emission switches text-to-speech on when true and off when false; a
                        // null Boolean would throw on unboxing at the if below.
                        final Boolean result = (Boolean) object;

                        ReaderSettingsViewModel readerSettingsViewModel = (ReaderSettingsViewModel) target;
                        // With no TTS presenter the value is ignored entirely.
                        if (readerSettingsViewModel.ttsPresenter != null) {
                            if (result) {
                                TtsController ttsControllerTts = readerSettingsViewModel.ttsPresenter;
                                Objects.requireNonNull(ttsControllerTts);
                                // A fresh init listener is bound to this controller before the
                                // engine is built, since TextToSpeech reports its initialization
                                // to the listener asynchronously.
                                TtsInitListener ttsInitListener = new TtsInitListener(ttsControllerTts);
                                Context context = ttsControllerTts.context;
                                // Any earlier engine is shut down first so its binding is released
                                // before the field is overwritten.
                                if (ttsControllerTts.tts != null) {
                                    ttsControllerTts.tts.shutdown();
                                }
                                // The Google engine package is requested explicitly, and the
                                // engine list is read straight afterwards without waiting for
                                // initialization.
                                ttsControllerTts.tts = new TextToSpeech(context, ttsInitListener,
                                        "com.google.android.tts");
                                List<TextToSpeech.EngineInfo> engines = ttsControllerTts.tts.getEngines();
                                // Check whether the Google TTS engine is installed
                                for (int i = 0; i < engines.size(); i++) {
                                    if (engines.get(i).name.equals("com.google.android.tts")) {
                                        ttsControllerTts.paused = true;
                                        break;
                                    }
                                    ttsControllerTts.paused = false;
                                }
                                // With the engine present, the stored speed, timer mode and, while
                                // speaking, language mode are sent to the TTS service.
                                if (ttsControllerTts.paused) {
                                    Context applicationContext = readerSettingsViewModel.getApplication().getApplicationContext();
                                    tw.com.dordalor.app.books_ebook_android.epub_viewer.model.TtsController ttsServiceHelper = readerSettingsViewModel.ttsService;
                                    ttsServiceHelper.sendSpeedMode(applicationContext);
                                    Bundle bundle = new Bundle();
                                    // timer_mode falls back to 0 when it was never stored.
                                    bundle.putInt("timer_mode", ttsServiceHelper.getPrefs(applicationContext).getInt("timer_mode", 0));
                                    tw.com.dordalor.app.books_ebook_android.epub_viewer.model.TtsController.sendAction(applicationContext, "action_timer", bundle);
                                    if (readerSettingsViewModel.speaking.get()) {
                                        Bundle languageBundle = new Bundle();
                                        // A stored language_mode of 0, or none at all, selects
                                        // zh_TW; any other value, for example 2, selects yue_HK.
                                        languageBundle.putString("language_mode", ttsServiceHelper.getPrefs(applicationContext).getInt("language_mode", 0) != 0 ? "yue_HK" : "zh_TW");
                                        tw.com.dordalor.app.books_ebook_android.epub_viewer.model.TtsController.sendAction(applicationContext, "action_language", languageBundle);
                                        break;
                                    }
                                    break;
                                }
                                // Without the Google engine no settings are sent; the page-change
                                // event is set to null instead.
                                readerSettingsViewModel.pageChangeEvent.setValue(null);
                                break;
                            } else {
                                // Turning text-to-speech off asks the presenter to cancel its
                                // notification, with no extra data.
                                readerSettingsViewModel.ttsPresenter.runAction("action_cancel_notifiction", null);
                                break;
                            }
                        }
                        break;
                    }
                    case 2: {
                        ViewerSettingsFragment viewerSettingsFragment = (ViewerSettingsFragment) target;
                        viewerSettingsFragment.getClass();
                        // Only a true emission recalculates anything; false returns without
                        // touching the view model.
                        if (((Boolean) object).booleanValue()) {

                            LayoutSettingViewModel layoutSettingViewModel = viewerSettingsFragment.viewModel;
                            layoutSettingViewModel.getClass();
                            int orientation = DisplayUtils.getOrientationMode(layoutSettingViewModel.getApplication());
                            // A savedThemeLevel of -1 means unset, so it is filled once from the
                            // current orientation mode and kept for later emissions.
                            if (layoutSettingViewModel.savedThemeLevel == -1) {
                                layoutSettingViewModel.savedThemeLevel = DisplayUtils.getOrientationMode(layoutSettingViewModel.getApplication());
                            }
                            // Each case replaces an unknown orientation of -1 with the saved
                            // level's own value, while a known orientation passes through: saved
                            // level 1 with orientation -1 gives 1, with orientation 0 gives 0. Any
                            // other saved level leaves -1 unchanged.
                            switch (layoutSettingViewModel.savedThemeLevel) {
                                case 0:
                                    int resolved = orientation;
                                    if (orientation == -1) {
                                        resolved = 0;
                                    }
                                    orientation = resolved;
                                    break;
                                case 1:
                                    orientation = orientation == -1 ? 1 : orientation;
                                    break;
                                case 8:
                                    orientation = orientation == -1 ? 8 : orientation;
                                    break;
                            }
                            Integer valueOf = Integer.valueOf(orientation);
                            // The resolved orientation is published through backgroundColorEvent.
                            layoutSettingViewModel.backgroundColorEvent.setValue(valueOf);
                            return;
                        }
                        return;
                    }
                    case 3: {
                        final ActionViewModel.ActionEvents result = (ActionViewModel.ActionEvents) object;

                        NoteListFragment noteListFragment = (NoteListFragment) target;
                        // A null fragment fails here with the parameter name this$0 rather than
                        // later inside a view model call.
                        Intrinsics.checkNotNullParameter(noteListFragment, "this$0");
                        // Positive and negative actions are consumed separately, so both can apply
                        // to one emission, positive first.
                        ActionVO positiveAction = result.positiveAction.consume(noteListFragment);
                        // The cancel button ends the choice of notes.
                        if (positiveAction != null) {
                            NoteListViewModel viewModel = noteListFragment.getViewModel();
                            viewModel.resetSelection();
                        }
                        ActionVO negativeAction = result.negativeAction.consume(noteListFragment);
                        if (negativeAction != null) {
                            NoteListViewModel viewModel = noteListFragment.getViewModel();
                            // With no current note type the delete request is dropped without any
                            // message.
                            final NoteType noteType = viewModel.currentNoteType();
                            if (noteType != null) {
                                // The state's update may run the transform again under contention,
                                // so a retry uses the current selection. No selected notes queues the
                                // warning to choose one; otherwise a delete prompt for this note type with the
                                // selected notes. The action is appended to the pending list, so
                                // actions queued earlier stay ahead of it.
                                viewModel.getState().update(noteState -> {
                                    // For selected ids 3 and 7 the action is a delete prompt
                                    // carrying the list [3, 7], which toList copies so later
                                    // selection changes do not alter it.
                                    NoteListViewModel.State.NoteListAction editNoteAction = noteState.getSelectedIds().isEmpty() ? NoteListViewModel.State.NoteListAction.NotifyToSelectNote.INSTANCE : new NoteListViewModel.State.NoteListAction.PromptToDeleteNotes(noteType, CollectionsKt.toList(noteState.getSelectedIds()));
                                    // Every field apart from the action list is copied unchanged,
                                    // selection included, so the notes stay selected until
                                    // something else clears them.
                                    return noteState.copy(CollectionsKt.plus(noteState.getActions(), editNoteAction), noteState.getBook(), noteState.getKeyword(), noteState.isQueryChanged(), noteState.isRefreshing(), noteState.isSelectingToDelete(), noteState.getNoteListColor(), noteState.getNoteListOrder(), noteState.getNoteListType(), noteState.getNoteType(), noteState.getSelectedIds());
                                });
                            }
                        }
                        break;
                    }
                    case 4: {
                        final BookVO book = (BookVO) object;

                        BookIntroViewModel bookIntroViewModel = (BookIntroViewModel) target;
                        // The emitted book is handed to updateUi as is, null included, since the
                        // cast lets null through.
                        bookIntroViewModel.updateUi(book);
                        break;
                    }
                    case 5: {
                        final ViewerTutorialViewModel.UiState result = (ViewerTutorialViewModel.UiState) object;

                        Epub3ViewerActivity epub3ViewerActivity = (Epub3ViewerActivity) target;
                        Intrinsics.checkNotNullParameter(epub3ViewerActivity, "this$0");
                        // Start and next events are consumed independently: start hides the
                        // instructions, and next lets the activity's view model handle its action.
                        Boolean startEvent = result.startEnabled.consume(epub3ViewerActivity);
                        if (startEvent != null) {
                            Epub3ViewerActivityViewModel viewModel = epub3ViewerActivity.getViewModel();
                            viewModel.hideInstructions();
                        }
                        Boolean nextEvent = result.nextEnabled.consume(epub3ViewerActivity);
                        if (nextEvent != null) {
                            epub3ViewerActivity.getViewModel().handleAction();
                        }
                        break;
                    }
                    case 6: {
                        // Dropped: the EPUB 3 web view's list of loaded content items. Nothing
                        // creates this observer with kind 6, and no file of this version holds
                        // that state (Epub3WebViewViewModel observes its bookmark and highlight
                        // lists itself and appends them to its actions).
                        break;
                    }
                    case 7: {
                        final SearchViewModel.SearchUiState result = (SearchViewModel.SearchUiState) object;

                        SearchActivity searchActivity = (SearchActivity) target;
                        searchActivity.getClass();
                        // The three one-shot events are handled in a fixed order: hide the
                        // keyboard, then the hint, then the submitted keyword.
                        Boolean hideKeyboard = result.hideKeyboard.consume(searchActivity);
                        if (hideKeyboard != null) {
                            // The search screen's view model has no keyboard event: the keyboard of
                            // the screen's own search field is put away here.
                            InputMethodManager imm = (InputMethodManager) searchActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            // Flag 0 hides the keyboard however it was opened.
                            imm.hideSoftInputFromWindow(searchActivity.inputLayout.getEditText().getWindowToken(), 0);
                        }
                        // The record list's hint (by search type) is the screen's field's hint too.
                        String hint = result.hint.consume(searchActivity);
                        if (hint != null) {
                            tw.com.dordalor.app.books_ebook_android.activity.search.SearchViewModel viewModel = searchActivity.getViewModel();
                            viewModel.getState().hintEvent.post(hint);
                            // After the hint is posted the state is published again so that
                            // observers of the screen's state receive it.
                            viewModel.publishState();
                        }
                        String query = result.submittedKeyword.consume(searchActivity);
                        if (query != null) {
                            tw.com.dordalor.app.books_ebook_android.activity.search.SearchViewModel viewModel = searchActivity.getViewModel();
                            // The keyword event searches the keyword in every tab of the screen.
                            ((tw.com.dordalor.app.books_ebook_android.activity.search.SearchViewModel.Event) viewModel.lazyState.getValue()).keywordEvent.post(query);
                            // Publishing the state after posting the keyword lets the screen's
                            // tabs pick up the new search.
                            viewModel.publishState();

                            Bundle bundle = new Bundle();
                            bundle.putString("event_content", "\u641c\u5c0b");
                            // Every submitted keyword is also logged as an analytics event, with
                            // the query itself sent as the content type under a fixed event name
                            // and content string.
                            bundle.putString("event_content_type", query);
                            Context context = viewModel.getApplication();
                            String eventName = "\u641c\u5c0b\u64cd\u4f5c";
                            // Logging goes through the application context from the view model,
                            // not the activity.
                            AnalyticsFacade.logEvent(context, eventName, bundle);
                            break;
                        }
                        break;
                    }
                    default: {
                        // Dropped: the splash dialog's cancel, offline sign-in and voucher
                        // requests. Nothing creates this observer with a kind above 7, and no file
                        // of this version holds those splash view models (SplashActivity observes
                        // its SplashFragment through FragmentCallback).
                        break;
                    }
                }
    }
}
