/*
 * Sends one view click to one of several screen actions, picked by the type code given at
 * construction. target holds the object that action works on and is cast to the class that case
 * expects, so a mismatched pair fails with a ClassCastException on click. Most cases change a view
 * model's state and then call publishState, so observers see the change only after that call.
 * Codes that have no case, such as 4, 12 or any negative value, pass the click to a LoginButton's
 * internal listener.
 */
package app.fastlogin;

import tw.com.dordalor.app.books_ebook_android.R;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatDialog;

import com.linecorp.linesdk.widget.LoginButton;

import app.dravevo.DeviceStatusProvider;
import app.dravevo.ShareUrlBuilder;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable;
import io.reactivex.rxjava3.core.Single;
import kotlin.collections.CollectionsKt;
import contact.ContactFragment;
import contact.ContactViewModel;
import app.content.ScopedContent;
import app.content.StateViewModel;
import app.dialog.TextDialogFragment;
import app.ui.click.NoteEditDialogFragment;
import app.ui.click.NoteEditViewModel;
import android.content.SharedPreferences;
import app.search.ui.ScreenViewModel;
import app.search.ui.SearchFragment;
import app.settings.SettingsViewModel;
import app.settings.SwitchSettingsFragment;
import app.settings2.SettingsFragment;
import support.util.ResourceUtils;
import app.util.ContactType;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.reading_record.PrivaDexFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.reading_record.PrivaDexViewModel;

// Click listener shared by several screens; `type` selects the body that runs.
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick and is fixed for the listener's whole life.
     */
    public final int type;
    /**
     * The object the chosen branch acts on; its class must match the one that branch casts to.
     */
    public final Object target;

    public ActionClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                // Dismisses the dialog passed as target; checkNotNullParameter throws before
                // dismiss runs if target is null.
                AppCompatDialog dialog = (androidx.appcompat.app.AlertDialog) target;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                break;
            }
            case 1: {
                String content = EpubViewerFragment.actionCancelDeleteBookmark;
                final EpubViewerFragment epubViewerActivity = (EpubViewerFragment) target;
                // Runs the web_search highlight action on the viewer, then hides its settings
                // popup, and last clears the selection through jsBridge.
                epubViewerActivity.applyHighlight("web_search");
                epubViewerActivity.hideSettingsPopup();
                epubViewerActivity.jsBridge.clearSelection();
                break;
            }
            case 2: {
                final SearchFragment screenFragment = (SearchFragment) target;
                // The older reader's search panel's Cancel: the results are dropped before the panel closes.
                screenFragment.viewModel.clearResults();
                screenFragment.closeScreen();
                break;
            }
            case 3: {
                // Sets expandEvent in the current state to true and then publishes it; the state
                // is cast to NoteEditViewModel.UiState, so the view model must hold that type.
                StateViewModel vm = ((NoteEditDialogFragment) target).getViewModel();
                ((NoteEditViewModel.UiState) vm.getState()).expandEvent.setContent(Boolean.TRUE);
                vm.publishState();
                break;
            }
            case 5: {
                PrivaDexFragment privaDexFragment = (PrivaDexFragment) target;
                Intrinsics.checkNotNullParameter(privaDexFragment, "this$0");
                // Opens a web page through the view model, with the reading_record_share_text
                // string as its first argument and the notes calendar page under the base URL as
                // the address.
                final PrivaDexViewModel mVM = privaDexFragment.getPrivaDexViewModel();
                String value = privaDexFragment.getString(R.string.reading_record_share_text);
                Intrinsics.checkNotNullExpressionValue(value, "getString(R.string.readi\u2026goal_achievement_history)");
                // The string R.string.web_base_url gets record/notes_calendar.html appended with no
                // separator, so that string must end in a slash.
                mVM.showWebPage(value, privaDexFragment.requireContext().getString(R.string.web_base_url) + "record/notes_calendar.html");
                break;
            }
            case 6: {
                SwitchSettingsFragment switchSettingsFragment = (SwitchSettingsFragment) target;
                SettingsViewModel settingsVM = switchSettingsFragment.getViewModel();
                // peekContent reads the pending secondary value without consuming it; when it is
                // null the preference write is skipped, but primary is still set and published.
                Boolean state = ((SettingsViewModel.SettingsState) settingsVM.lazyState.getValue()).secondary.peekContent();
                if (state != null) {
                    boolean screenSleepDisabled = state;
                    // Stores the value under isScreenSleepDisabled with commit, which writes
                    // synchronously on the click thread before the state is published.
                    SharedPreferences.Editor edit = ((DeviceStatusProvider) settingsVM.repository).preferences.prefs.edit();
                    edit.putBoolean("isScreenSleepDisabled", screenSleepDisabled);
                    edit.commit();
                }

                ((SettingsViewModel.SettingsState) settingsVM.lazyState.getValue()).primary.setContent(Boolean.TRUE);

                // primary is set to true before this publish in every case, whether or not a value
                // was saved.
                settingsVM.publishState();
                break;
            }
            case 7: {
                // The context comes from vm.settings cast to ShareUrlBuilder, so the view model's
                // settings object must be of that type.
                ContactViewModel vm = ((ContactFragment) target).getViewModel();
                ScopedContent<Uri> webEvent = vm.getState().webEvent;
                Context context = ((ShareUrlBuilder) vm.settings).context;
                // Builds the URL from the context and its string R.string.url_contact_page, then sets it as the
                // web event before publishing.
                webEvent.setContent(Uri.parse(ResourceUtils.resolveUrl(context, context.getString(R.string.url_contact_page))));
                vm.publishState();
                break;
            }
            case 9: {
                SettingsFragment settingsFragment = (SettingsFragment) target;
                // Posts ContactType.ARCHIVE as an event to the settings view model.
                settingsFragment.getViewModel().postEvent(ContactType.ARCHIVE);
                break;
            }
            // Cancels through the text dialog's view model.
            case 11: {
                ((TextDialogFragment) target).getViewModel().cancel();
                break;
            }
            case 10: {
                // The EPUB 3 highlight actions' web search button.
                ((tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_highlight_actions.EpubHighlightActionsFragment) target).getViewModel().searchWeb();
                break;
            }
            case 8: {
                // The EPUB 3 content search's first button: the keyword is cleared and the keyboard
                // hidden (mask 60 replaces actions and keyword).
                tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_content_search.Epub3ContentSearchViewModel viewModel =
                        ((tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_content_search.Epub3ContentSearchFragment) target).getViewModel();
                tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_content_search.Epub3ContentSearchViewModel.SearchState state;
                // Compare-and-set loop: it reads the state, builds a copy and retries if another
                // writer replaced the state in the meantime, so a concurrent update is not lost.
                // DismissAction goes in front of the existing actions, e.g. [A, B] becomes
                // [DismissAction, A, B].
                do {
                    state = viewModel.mutableState.getValue();
                } while (!viewModel.mutableState.compareAndSet(state, tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_content_search.Epub3ContentSearchViewModel.SearchState.copy(state,
                        CollectionsKt.plus(CollectionsKt.listOf(tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_content_search.Epub3ContentSearchViewModel.SearchState.SearchAction.DismissAction.INSTANCE), state.actions),
                        "", null, null, null, null, 60)));
                break;
            }
            // Passes the clicked view unchanged to the button's internalListener.
            default: { // LoginButton click
                // Every type above 11, and 2, 4 and 12, end here, and target must be a LoginButton.
                ((LoginButton) target).internalListener.onClick(view);
            }
        }
    }
}
