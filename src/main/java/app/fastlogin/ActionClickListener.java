package app.fastlogin;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.datepicker.q_2;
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
import profile.NameFragment;
import search.ScreenFragment;
import search.ScreenStateAction;
import app.search.ui.ScreenViewModel;
import app.settings.SettingsViewModel;
import app.settings.SwitchSettingsFragment;
import app.settings2.SettingsFragment;
import support.util.ResourceUtils;
import app.util.ContactType;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_content_search.Epub3ContentSearchFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_content_search.Epub3ContentSearchViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_highlight_actions.EpubHighlightActionsFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_highlight_actions.EpubHighlightActionsViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.reading_record.PrivaDexFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.reading_record.IntegerAxisFormatter;
import tw.com.dordalor.app.books_ebook_android.fragment.reading_record.PrivaDexViewModel;

// Click listener shared by several screens; `type` selects the body that runs.
public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    /**
     * Argument order is (type, target), the reverse of ClickDispatcher.
     */
    public ActionClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                // Type 0 only dismisses the dialog held in target.
                AppCompatDialog dialog = (androidx.appcompat.app.AlertDialog) target;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                break;
            }
            case 1: {
                String content = EpubViewerFragment.actionCancelDeleteBookmark;
                final EpubViewerFragment epubViewerActivity = (EpubViewerFragment) target;
                // Applies the web_search highlight action first, then hides the settings popup and
                // clears the selection.
                epubViewerActivity.applyHighlight("web_search");
                epubViewerActivity.hideSettingsPopup();
                epubViewerActivity.jsBridge.clearSelection();
                break;
            }
            case 2: {
                final ScreenFragment screenFragment = (ScreenFragment) target;
                // The view model is reset before the screen closes. ScreenStateAction then runs
                // through a Single, and subscribe() gets no callbacks, so its result
                // is not used here.
                screenFragment.viewModel.reset();
                screenFragment.closeScreen();

                ScreenViewModel sVM = screenFragment.viewModel;
                sVM.getClass();
                ScreenStateAction cbAction = new ScreenStateAction(sVM);
                new SingleFromCallable(cbAction).subscribe();
                break;
            }
            case 3: {
                StateViewModel vm = ((NoteEditDialogFragment) target).getViewModel();
                ((NoteEditViewModel.UiState) vm.getState()).expandEvent.setContent(Boolean.TRUE);
                // As in the other view-model cases, content is set first and then publishState is
                // called.
                vm.publishState();
                break;
            }
            case 4: {
                final q_2 timeWheelPrefSpinner = (q_2) target;
                timeWheelPrefSpinner.L1.setEnabled(timeWheelPrefSpinner.N1().o0());
                timeWheelPrefSpinner.J1.toggle();
                // y1 becomes 0 when it was 1 and 1 otherwise, so a value of 2 also becomes 1.
                timeWheelPrefSpinner.y1 = timeWheelPrefSpinner.y1 == 1 ? 0 : 1;
                timeWheelPrefSpinner.R1(timeWheelPrefSpinner.J1);
                timeWheelPrefSpinner.Q1();
                break;
            }
            case 5: {
                final IntegerAxisFormatter sourceString = PrivaDexFragment.INTEGER_FORMATTER;
                PrivaDexFragment this$0 = (PrivaDexFragment) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                final PrivaDexViewModel mVM = this$0.getPrivaDexViewModel();
                String value = this$0.getString(2131952537);
                Intrinsics.checkNotNullExpressionValue(value, "getString(R.string.readi\u2026goal_achievement_history)");
                // The string 2131952355 gets record/notes_calendar.html appended with no
                // separator, so that string must end in a slash.
                mVM.showWebPage(value, this$0.requireContext().getString(2131952355) + "record/notes_calendar.html");
                break;
            }
            case 6: {
                SwitchSettingsFragment this$0 = (SwitchSettingsFragment) target;
                SettingsViewModel settingsVM = this$0.getViewModel();
                Boolean state = ((SettingsViewModel.SettingsState) settingsVM.lazyState.getValue()).secondary.peekContent();
                // With no screenSleepDisabled value yet, nothing is written, but the dismiss event
                // is still published.
                if (state != null) {
                    boolean value2 = state;
                    SharedPreferences.Editor edit = (SharedPreferences.Editor) ((DeviceStatusProvider) settingsVM.repository).preferences.prefs.edit();
                    edit.putBoolean("isScreenSleepDisabled", value2);
                    // The preference is committed before the dismiss event is set and published.
                    edit.commit();
                }

                ((SettingsViewModel.SettingsState) settingsVM.lazyState.getValue()).primary.setContent(Boolean.TRUE);

                settingsVM.publishState();
                break;
            }
            case 7: {
                ContactViewModel vm = ((ContactFragment) target).getViewModel();
                ScopedContent<Uri> webEvent = ((ContactViewModel.ContactEvents) vm.getState()).webEvent;
                Context context = ((ShareUrlBuilder) vm.settings).context;
                // Builds the URL from the context and its string 2131952707, then sets it as the
                // web event before publishing.
                webEvent.setContent(Uri.parse(ResourceUtils.resolveUrl(context, context.getString(2131952707))));
                vm.publishState();
                break;
            }
            case 8: {
                Epub3ContentSearchFragment fragment = (Epub3ContentSearchFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Epub3ContentSearchViewModel viewModel = fragment.getViewModel();
                MutableStateFlow mutableStateFlow;
                Object value;
                Epub3ContentSearchViewModel.UiState uiState;
                // Retry until the new state replaces the one it was built from.
                do {
                    // Each pass re-reads the state and appends ClearQuery then HideKeyboard after
                    // any events still pending.
                    mutableStateFlow = viewModel.uiState;
                    value = mutableStateFlow.getValue();
                    uiState = (Epub3ContentSearchViewModel.UiState) value;
                } while (!mutableStateFlow.compareAndSet(value,
                        Epub3ContentSearchViewModel.UiState.copy(uiState,
                                CollectionsKt.plus(uiState.events,
                                        CollectionsKt.listOf(new Epub3ContentSearchViewModel.UiState.Event[]{Epub3ContentSearchViewModel.UiState.Event.ClearQuery.INSTANCE,
                                                Epub3ContentSearchViewModel.UiState.Event.HideKeyboard.INSTANCE})), null, null, null, null, null, 62)));
                break;
            }
            case 9: {
                SettingsFragment this$0 = (SettingsFragment) target;
                String string = SettingsFragment.textDialogTag;
                this$0.getViewModel().postEvent(ContactType.ARCHIVE);
                break;
            }
            case 10: {
                EpubHighlightActionsFragment epubHighlightActionsFragment = (EpubHighlightActionsFragment) target;
                Intrinsics.checkNotNullParameter(epubHighlightActionsFragment, "this$0");
                EpubHighlightActionsViewModel viewModel2 = epubHighlightActionsFragment.getViewModel();
                final String value3 = ((EpubHighlightActionsViewModel.UiState) viewModel2.state.source.getValue()).highlightId;
                // With no selected highlight the click does nothing, and no Close event is queued
                // either.
                if (value3 != null) {
                    MutableStateFlow mutableState;
                    Object value;
                    EpubHighlightActionsViewModel.UiState uiState;
                    // Retry until the new state replaces the one it was built from.
                    do {
                        // highlightId is read once before the loop, so a retry keeps that id.
                        // HighlightSelected is appended before Close.
                        mutableState = viewModel2.mutableState;
                        value = mutableState.getValue();
                        uiState = (EpubHighlightActionsViewModel.UiState) value;
                    } while (!mutableState.compareAndSet(value,
                            EpubHighlightActionsViewModel.UiState.copy(uiState,
                                    CollectionsKt.plus(CollectionsKt.plus(uiState.events, new EpubHighlightActionsViewModel.UiState.Event.HighlightSelected(value3)),
                                            EpubHighlightActionsViewModel.UiState.Event.Close.INSTANCE), null, 254)));
                }
                break;
            }
            case 11: {
                ((TextDialogFragment) target).getViewModel().cancel();
                break;
            }
            case 12: {
                NameFragment this$0 = (NameFragment) target;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                CheckBox checkBox = (CheckBox) this$0.findCachedViewById(2131362809);
                // toggle() also runs any change listener set on this checkbox.
                checkBox.toggle();
                break;
            }
            default: { // LoginButton click
                // Every type above 12 ends here, and target must be a LoginButton.
                ((LoginButton) target).internalListener.onClick(view);
            }
        }
    }
}
