/*
 * Turns a click into one of six fragment actions, chosen by the action code given at construction,
 * and casts the held fragment to the type that code expects. The codes cover a highlight, a menu
 * selection, a script reload, a countdown picker and a queued dismiss action. Any other code
 * launches a font-size decrease coroutine. The reading-record branch appends its action to a
 * MutableStateFlow with a compare-and-set retry loop, and the media branch sets picker content on
 * the view model's state and then publishes it.
 */
package app.dispatch;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import androidx.lifecycle.ViewModelKt;
import app.epub.menu.MenuFragment;
import app.epub.reflow.DecreaseFontSizeCoroutine;
import kotlin.io.FilesKt;
import app.util.AppUtils;
import app.util.BookFormat;
import tw.com.dordalor.app.books_ebook_android.R;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.layout_settings.EpubReflowAbleLayoutSettingsViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.layout_settings.LayoutSettingsFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.media_script.MediaScriptFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.media_script.MediaScriptViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.reading_record.PrivaDexFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.reading_record.PrivaDexViewModel;
import tw.com.dordalor.app.books_ebook_android.model.ActionPickerVO;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.ChapterVO;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class EpubClickHandler implements View.OnClickListener {
    /**
     * Values 0 to 4 are matched exactly, and every other value falls to the default font-size
     * branch.
     */
    public final int action;
    /**
     * Held as the base Fragment type and cast in each branch, so the caller must pair it with the
     * matching action code, or the click throws ClassCastException.
     */
    public final Fragment fragment;

    public EpubClickHandler(int action, Fragment fragment) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        switch (action) {
            case 0:
                String _annotate_ = "annotate";

                // The annotate highlight is applied first, and the settings popup is hidden after
                // it.
                EpubViewerFragment epubViewerFragment = (EpubViewerFragment) fragment;
                epubViewerFragment.applyHighlight(_annotate_);
                epubViewerFragment.hideSettingsPopup();
                break;

            case 1:

                MenuFragment menuFragment = (MenuFragment) fragment;
                menuFragment.getViewModel().selectItem(BookFormat.FIXED_LAYOUT);
                break;


            case 2:

                MediaScriptViewModel mediaScriptViewModel;
                ChapterVO chapterVO;
                MediaScriptFragment scriptFragment = (MediaScriptFragment) fragment;
                mediaScriptViewModel = scriptFragment.getViewModel();
                // The view model's chapter must be set. Its bookId and chapterId are read before
                // anything loads, so a null chapter fails here.
                chapterVO = mediaScriptViewModel.chapter;

                // The chapter's bookId is passed to getScriptFile as the directory and its
                // chapterId as the file.
                String cacheDirectory = chapterVO.bookId;
                String file = chapterVO.chapterId;

                // The cached script file is deleted first, so the reload fetches it again.
                FilesKt.deleteRecursively(mediaScriptViewModel.cacheFiles.getScriptFile(cacheDirectory, file));
                // loadChapter is given the view model's own chapter field again, so the reload
                // targets the chapter whose cached script was just removed.
                mediaScriptViewModel.loadChapter(mediaScriptViewModel.chapter);

                break;


            case 3:
                Fragment hostFragment = this.fragment;
                MediaViewerFragment mediaViewerFragment = (MediaViewerFragment) hostFragment;
                MediaViewerViewModel viewMediaModel = mediaViewerFragment.getViewModel();
                viewMediaModel.getClass();

                // Four picker entries are built in display order: 15-, 30- and 60-minute
                // countdowns, then a remove option.
                ArrayList<ActionVO> countdownActions = new ArrayList<>();

                Bundle bundle15 = new Bundle();

                TimeUnit minuteUnit = TimeUnit.MINUTES;
                long minutes = 15L;
                // 15 minutes converts to 900000 ms, and the 30 and 60 entries below give 1800000
                // and 3600000. Each value is stored in its entry's bundle under the countdown
                // extra key.
                long timerInMillis = minuteUnit.toMillis(minutes);
                String countdownExtraKey = MediaViewerViewModel.EXTRA_COUNTDOWN_IN_MILLIS;
                String setCountdownAction = MediaViewerViewModel.ACTION_SET_COUNTDOWN;

                bundle15.putLong(countdownExtraKey, timerInMillis);
                // The label's format argument is the minute count (15), not the milliseconds, so
                // the shown text and the stored duration are kept in step only by using the same
                // number in both places.
                countdownActions.add(new ActionVO(setCountdownAction, null, viewMediaModel.getContext().getString(R.string.epub_viewer_media_viewer_play_and_pause_countdown, 15L), bundle15));

                Bundle bundle30 = new Bundle();

                bundle30.putLong(countdownExtraKey, minuteUnit.toMillis(30L));
                String label30 = viewMediaModel.getContext().getString(R.string.epub_viewer_media_viewer_play_and_pause_countdown, 30L);
                countdownActions.add(new ActionVO(setCountdownAction, null, label30, bundle30));

                Bundle bundle60 = new Bundle();

                bundle60.putLong(countdownExtraKey, minuteUnit.toMillis(60L));
                String label60 = viewMediaModel.getContext().getString(R.string.epub_viewer_media_viewer_play_and_pause_countdown, 60L);
                countdownActions.add(new ActionVO(setCountdownAction, null, label60, bundle60));

                // The remove entry gets an empty bundle, with no countdown extra.
                Bundle removeBundle = new Bundle();

                String removeLabel = viewMediaModel.getContext().getString(R.string.epub_viewer_none_use);
                String removeCountdownAction = MediaViewerViewModel.ACTION_REMOVE_COUNTDOWN;

                countdownActions.add(new ActionVO(removeCountdownAction, null, removeLabel, removeBundle));

                String pickerTitle = viewMediaModel.getContext().getString(R.string.epub_viewer_media_viewer_setting);

                ActionPickerVO actionPicker = new ActionPickerVO(countdownActions, null, pickerTitle, null);

                ((MediaViewerViewModel.UiState) viewMediaModel.getState()).actionPicker.setContent(actionPicker);

                viewMediaModel.publishState();

                break;

            case 4:
                Fragment reading = this.fragment;
                tw.com.dordalor.app.books_ebook_android.fragment.reading_record.IntegerAxisFormatter integerAxisFormatter = PrivaDexFragment.INTEGER_FORMATTER;
                PrivaDexFragment privaDexFragment = (PrivaDexFragment) reading;
                PrivaDexViewModel recordModel = privaDexFragment.getPrivaDexViewModel();

                MutableStateFlow privaDexState = recordModel.getStateFlow();

                Object prev;
                Object now;
                PrivaDexViewModel.State viewService;
                PrivaDexViewModel.State.ViewAction hint;
                List<PrivaDexViewModel.State.ViewAction> actionRe;

                // retry until the state with the appended action is set atomically
                do {
                    // Each attempt rereads the latest state. If another writer replaced it after
                    // this read, compareAndSet fails and the DismissAction is appended to the
                    // newer action list instead, so no queued action is dropped.
                    prev = privaDexState.getValue();
                    now = prev;
                    viewService = (PrivaDexViewModel.State) now;

                    actionRe = viewService.getActions();
                    hint = PrivaDexViewModel.State.ViewAction.DismissAction.INSTANCE;

                    // plus returns a new list and leaves the old state's list unchanged.
                    // Duplicates are kept, so two clicks queue two DismissActions.
                    actionRe = CollectionsKt.plus(actionRe, hint);
                } while (!privaDexState.compareAndSet(prev,
                        new PrivaDexViewModel.State(actionRe)));

                break;

            default:
                // Any action code other than 0 to 4 lands here and casts the fragment to
                // LayoutSettingsFragment.
                EpubReflowAbleLayoutSettingsViewModel layoutViewModel = ((LayoutSettingsFragment) fragment).getViewModel();

                DecreaseFontSizeCoroutine coroutine = new DecreaseFontSizeCoroutine(layoutViewModel, null);
                // The coroutine runs in the view model's scope, so it is cancelled when the view
                // model is cleared rather than with the view. It starts at once (DEFAULT) with no
                // added context.
                AppUtils.launchAsync(ViewModelKt.getViewModelScope(layoutViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);

                break;
        }
    }
}
