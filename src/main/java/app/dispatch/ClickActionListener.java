/*
 * Turns a tap into one of several fragment-specific actions. The constructor pairs an action
 * number with the fragment it acts on, and onClick casts that fragment to the type the number
 * expects before calling into it or its view model. Numbers 0 to 7 each have their own branch, and
 * every other number falls to the layout-settings branch. Some branches change view-model state
 * and then call publishState. The last two branches append to a state flow's action list with a
 * compare-and-set loop.
 */
package app.dispatch;

import tw.com.dordalor.app.books_ebook_android.R;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import analytics.AnalyticsFacade;

import app.book.viewer.BookIntroPagerFragment;
import app.dravevo.ShareUrlBuilder;
import app.dialog.TextDialogFragment;
import app.epub.menu.MenuFragment;
import app.settings2.SettingsFragment;
import app.settings2.SettingsViewModel;
import app.systeminfo.SystemInfoFragment;
import app.systeminfo.SystemInfoViewModel;
import app.util.BookFormat;
import app.util.BookLayout;
import app.util.HighlightColor;

import kotlin.collections.CollectionsKt;

import contract.LinkProvider;

import sso.ClientIdProvider;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_highlight_actions.EpubHighlightActionsFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_highlight_actions.EpubHighlightActionsViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_image.EpubImageFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_image.EpubImageViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.layout_settings.EpubReflowAbleLayoutSettingsViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_reflow_able_settings.layout_settings.LayoutSettingsFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.reading_record.PrivaDexFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.reading_record.PrivaDexViewModel;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.NoteVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ClickActionListener implements View.OnClickListener {
    // Selects which click action onClick performs.
    public final int action;
    /**
     * Target of the action; each branch casts it to one fragment type, so pairing a number with a
     * fragment of another type throws ClassCastException on the first click.
     */
    public final Fragment fragment;

    public ClickActionListener(int action, Fragment fragment) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {

        switch (this.action) {
            case 0:
                Fragment fragment = this.fragment;
                EpubViewerFragment epubViewerFragment = (EpubViewerFragment) fragment;
                // Looks up an existing prompt by tag first, so a second tap while the prompt is
                // open does not stack another dialog on top of it.
                TextDialogFragment textDialogFragment = (TextDialogFragment) epubViewerFragment.getChildFragmentManager().findFragmentByTag(EpubViewerFragment.tagPromptDeleteHighlight);
                if (textDialogFragment == null) {
                    String tag = EpubViewerFragment.tagPromptDeleteHighlight;
                    // The prompt carries cancel and confirm actions keyed by the viewer's action
                    // constants, and it is shown on the child fragment manager under the same tag
                    // the lookup uses, which keeps the duplicate check working.
                    TextDialogVO promptDialog = new TextDialogVO(true, epubViewerFragment.getString(R.string.delete_highlight_message), new ActionVO(EpubViewerFragment.actionCancelDeleteHighlight, null, epubViewerFragment.getString(R.string.dialog_cancel), null), new ActionVO(EpubViewerFragment.actionConfirmDeleteHighlight, null, epubViewerFragment.getString(R.string.dialog_confirm), null), null, false);
                    TextDialogFragment.newInstance(promptDialog).show(epubViewerFragment.getChildFragmentManager(), tag);
                }
                break;
            case 1:
                final BookIntroPagerFragment bookIntroPagerFragment = (BookIntroPagerFragment) this.fragment;
                bookIntroPagerFragment.getClass();
                final Bundle reportBundle = new Bundle();
                reportBundle.putString("event_content", "\u554f\u984c\u56de\u5831");
                // The event name is a fixed prefix, then a label picked by whether editionType is
                // FIXED_LAYOUT (any other layout gets the second label), then a fixed suffix.
                AnalyticsFacade.logEvent(bookIntroPagerFragment.requireContext(), "viewer\u64cd\u4f5c_" + (bookIntroPagerFragment.bookInfo.editionType == BookLayout.FIXED_LAYOUT ? "\u56fa\u5b9a" : "\u6d41\u52d5") + "_\u7c21\u4ecb", reportBundle);
                String title = bookIntroPagerFragment.bookInfo.title;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                LinkProvider linkProvider = bookIntroPagerFragment.bookRepository;

                // The repository is cast to ShareUrlBuilder to build a description URI from the
                // client id, book title and version; the ACTION_VIEW intent hands it to whatever
                // app handles that URI.
                intent.setData(((ShareUrlBuilder) linkProvider).buildDescriptionUri(ClientIdProvider.getClientId(bookIntroPagerFragment.requireContext()), bookIntroPagerFragment.bookInfo.title, bookIntroPagerFragment.bookInfo.version));
                bookIntroPagerFragment.startActivity(intent);
                break;
            // Switches the menu's selected format to subscription through its view model.
            case 2:
                ((MenuFragment) this.fragment).getViewModel().selectFormat(BookFormat.SUBSCRIPTION);
                break;
            case 3:
                SystemInfoViewModel systemInfoViewModel = ((SystemInfoFragment) this.fragment).getViewModel();
                // Copies the system key as a labelled plain-text clip, then writes a copied notice
                // into the state holder; publishState pushes it out so the screen can show it.
                ClipboardManager clipboardManager = (ClipboardManager) systemInfoViewModel.getContext().getSystemService("clipboard");
                clipboardManager.setPrimaryClip(ClipData.newPlainText(systemInfoViewModel.getContext().getString(R.string.system_info_clip_label), systemInfoViewModel.systemInfo.systemKey));
                ((SystemInfoViewModel.ValueHolder) systemInfoViewModel.getState()).liveValue.setContent(systemInfoViewModel.getContext().getString(R.string.system_info_copied));
                systemInfoViewModel.publishState();
                break;
            case 4:
                tw.com.dordalor.app.books_ebook_android.fragment.reading_record.IntegerAxisFormatter integerAxisFormatter = PrivaDexFragment.INTEGER_FORMATTER;
                PrivaDexFragment privaDexFragment = (PrivaDexFragment) this.fragment;
                PrivaDexViewModel privaDexViewModel = privaDexFragment.getPrivaDexViewModel();
                String string = privaDexFragment.getString(R.string.notes_records_title);
                // The page URL is the base URL resource followed by the notes-records path with
                // section=statics, so changing that resource moves this link too.
                privaDexViewModel.showWebPage(string, privaDexFragment.requireContext().getString(R.string.web_base_url) + "record/notes_records.html?section=statics");
                break;
            case 5:
                SettingsViewModel settingsViewModel = ((SettingsFragment) this.fragment).getViewModel();
                // Boolean.TRUE.equals treats a null sync state as not syncing; while a sync is
                // running the tap does nothing and no state is published.
                if (!Boolean.TRUE.equals(settingsViewModel.syncingState.getValue())) {
                    if (settingsViewModel.isNetworkAvailable()) {
                        // With network but no signed-in user, no event content is set, yet
                        // publishState below still runs.
                        if (settingsViewModel.getUser() != null) {
                            ((SettingsViewModel.Events) settingsViewModel.getState()).messageEvent.setContent(settingsViewModel.getUser().nickname);
                        }
                    } else {
                        ((SettingsViewModel.Events) settingsViewModel.getState()).titleEvent.setContent(settingsViewModel.getContext().getString(R.string.network_unavailable));
                    }
                    // Reached after either branch above, so the state is published whether it
                    // carries the nickname message, the network notice, or nothing new.
                    settingsViewModel.publishState();
                    break;
                }
                break;
            case 6:
                EpubHighlightActionsFragment epubHighlightActionsFragment = (EpubHighlightActionsFragment) this.fragment;
                EpubHighlightActionsViewModel highlightActionsViewModel = epubHighlightActionsFragment.getActionsViewModel();
                // With a selected note the view model opens it; without one the yellow highlight is applied.
                highlightActionsViewModel.openNote();
                break;
            case 7:
                EpubImageFragment epubImageFragment = (EpubImageFragment) this.fragment;
                EpubImageViewModel epubImageViewModel = epubImageFragment.getImageViewModel();
                MutableStateFlow stateFlowImpl3;
                Object value3;
                EpubImageViewModel.ImageState imageState;
                // Compare-and-set loop: read the current state, build a copy whose action list has
                // NoOpAction appended, and retry if another writer replaced the state in between,
                // so no concurrent update is lost. Example: actions [A] becomes [A, NoOpAction];
                // if the value changed to [B] meanwhile, the retry yields [B, NoOpAction].
                do {
                    stateFlowImpl3 = epubImageViewModel.stateFlow;
                    value3 = stateFlowImpl3.getValue();
                    imageState = (EpubImageViewModel.ImageState) value3;
                } while (!stateFlowImpl3.compareAndSet(value3, EpubImageViewModel.ImageState.copy(imageState, CollectionsKt.plus(imageState.actions, EpubImageViewModel.ImageState.ImageAction.NoOpAction.INSTANCE), null, 6)));
                // Returns instead of breaking; nothing follows the switch, so the effect is the
                // same.
                return;
            default:
                // Any action number other than 0 to 7 lands here, so an out-of-range number runs
                // the layout-settings update.
                LayoutSettingsFragment layoutSettingsFragment = (LayoutSettingsFragment) this.fragment;
                EpubReflowAbleLayoutSettingsViewModel layoutSettingsViewModel = layoutSettingsFragment.getViewModel();
                MutableStateFlow stateFlowImpl4;
                Object value4;
                EpubReflowAbleLayoutSettingsViewModel.ViewState viewState;
                // Same compare-and-set pattern as the image branch; every other field is passed
                // through unchanged, so only the action list grows, by NoAction.
                do {
                    stateFlowImpl4 = layoutSettingsViewModel.stateFlow;
                    value4 = stateFlowImpl4.getValue();
                    viewState = (EpubReflowAbleLayoutSettingsViewModel.ViewState) value4;
                } while (!stateFlowImpl4.compareAndSet(value4, viewState.copy(CollectionsKt.plus(viewState.getActions(), EpubReflowAbleLayoutSettingsViewModel.ViewState.ViewAction.NoAction.INSTANCE), viewState.getBackground(), viewState.getFont(), viewState.getFontSize(), viewState.isMaxFontSizeReached(), viewState.isMinFontSizeReached(), viewState.getLineSpacing(), viewState.isMaxLinespacingReached(), viewState.isMinLinespacingReached())));
                return;
        }
    }
}
