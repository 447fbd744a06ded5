/*
 * Applies LiveData emissions to six screens, picking the branch by kind: a position jump, page
 * data for read-aloud, search results, a picked action, a settings dialog action and the SSO login
 * state. The settings branch handles two action keys: one wipes session, token and device data but
 * keeps the account email, and the other raises the logout dialog. The login branch turns each
 * error type into a dialog, or into a toast with finishing, and then handles the loading signal on
 * its own. Each state change is followed by publishState so the view model's observers see it.
 */
package app.dispatch;

import tw.com.dordalor.app.books_ebook_android.R;
import androidx.lifecycle.Observer;

import app.account.SsoLoginViewModel;
import app.action.picker.ActionPickerViewModel;
import app.dravevo.DeviceStatusProvider;
import app.dravevo.SessionStore;
import app.booklist2.BookListFragment;
import app.dialog.TextDialogViewModel;
import android.content.SharedPreferences;
import app.search.ui.SearchFragment;
import app.settings2.SettingsFragment;
import app.settings2.SettingsViewModel;
import java.util.List;
import java.util.Objects;
import tw.com.dordalor.app.books_ebook_android.activity.sso_login.SSOLoginActivity;
import tw.com.dordalor.app.books_ebook_android.activity.sso_login.SSOLoginViewModel;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.widget.BookPageInfoList;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;
import tw.com.dordalor.app.books_ebook_android.model.UserVO;
import tw.com.dordalor.data.exception.AppTooManyDevicesException;
import tw.com.dordalor.data.exception.UserAccountDeletedException;
import tw.com.dordalor.domain.exception.AppPrepareSsoLoginDataException;
import viewer.ViewerFragment2;

public final class ResultObserver implements Observer {
    public final int kind;
    public final Object target;

    public ResultObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        // Kinds 0 to 4 are matched explicitly; any other kind is taken as the SSO login observer,
        // so the target must then be an SSO login activity.
        switch (kind) {
            case 0: {
                String position = (String) value;
                ((EpubViewerFragment)target).jsBridge.gotoPosition(position);
                break;
            }
            case 1: {
                BookPageInfoList pageList = (BookPageInfoList) value;
                ((ViewerFragment2)target).readerViewModel.ttsPresenter.content.pageInfoList = pageList;
                // the pages are counted: the read-aloud button starts reading (it showed the notice till now)
                ((ViewerFragment2)target).readerViewModel.finished = true;
                break;
            }
            case 2: {
                List results = (List) value;
                ((SearchFragment)target).resultAdapter.submit(results);
                break;
            }
            case 3: {
                ActionPickerViewModel.PickerEvents pickerEvents = (ActionPickerViewModel.PickerEvents) value;
                BookListFragment fragment = (BookListFragment)target;
                fragment.getClass();
                // A picked action goes to the list view model's handleAction; a null pick leaves
                // the emission unhandled.
                ActionVO selectedAction = pickerEvents.selectedAction.getContentForOwner(fragment);
                if (selectedAction != null) {
                    fragment.getViewModel().handleAction(selectedAction);
                    break;
                }
                break;
            }
            case 4: {
                SettingsFragment fragment = (SettingsFragment)target;
                TextDialogViewModel.Events event = (TextDialogViewModel.Events) value;

                fragment.getClass();
                // Only the cancel action is acted on. Its key decides between the two settings
                // flows below, and any other key does nothing.
                ActionVO actionResult = event.cancelAction.getContentForOwner(fragment);
                if (actionResult != null) {
                    SettingsViewModel viewModel = fragment.getViewModel();
                    viewModel.getClass();
                    String actionKey = actionResult.key;
                        if (Objects.equals(actionKey, SettingsViewModel.actionKeepDataAndLogin)) {
                            // The profile is read from the SSO config before anything is cleared,
                            // so its email survives to be saved as the client secret after the
                            // token is dropped.
                            UserVO userVO = UserVO.fromProfile(viewModel.dataStore.getSsoConfig());
                            SessionStore sessionStore = (SessionStore) viewModel.accountRepository;
                            SessionStore.EntryMap cache = sessionStore.entries;
                            // The entries are cleared while holding the entry map's lock, so other
                            // code that locks the same map never sees it half cleared.
                            synchronized (cache) {
                                cache.entries.clear();
                            }
                            // commit writes synchronously, so the preference file is already empty
                            // before the token and the secret change.
                            SharedPreferences.Editor editor = (SharedPreferences.Editor) sessionStore.prefs.prefs.edit();
                            editor.clear();
                            editor.commit();
                            viewModel.dataStore.clearAuthToken();
                            viewModel.dataStore.setClientSecret(userVO.email);

                            // clear device id
                            SharedPreferences.Editor deviceEditor = (SharedPreferences.Editor) ((DeviceStatusProvider) viewModel.settingsRepository).preferences.prefs.edit();
                            // Putting null through a SharedPreferences editor removes the key, so
                            // the stored device id is gone after this commit.
                            deviceEditor.putString("deviceId", null);
                            deviceEditor.commit();

                            ((SettingsViewModel.Events) viewModel.getState()).showProgress.setContent(Boolean.TRUE);
                            // Only this flow sets and publishes the progress flag; the logout key
                            // shows the dialog instead.
                            viewModel.publishState();
                        } else if (Objects.equals(actionKey, SettingsViewModel.actionLogout)) {
                            ((SettingsViewModel.Events) viewModel.lazyState.getValue()).showDialog.setContent(Boolean.TRUE);
                            viewModel.publishState();
                        }
                    break;
                }
                break;
            }
            default: {
                SsoLoginViewModel.LoginState loginState = (SsoLoginViewModel.LoginState) value;
                SSOLoginActivity activity = (SSOLoginActivity)target;
                activity.getClass();
                Throwable error = loginState.error.getContentForOwner(activity);
                if (error != null) {
                    SSOLoginViewModel viewModel = activity.getViewModel();
                    viewModel.getClass();
                    // Too many devices and failed SSO preparation both mark the user logged out,
                    // drop the login fragment and show a confirm dialog; they differ only in the
                    // message.
                    boolean tooManyDevices = error instanceof AppTooManyDevicesException;
                    if (tooManyDevices || (error instanceof AppPrepareSsoLoginDataException)) {
                        ((SessionStore) viewModel.preferenceStore).setLoggedIn(false);
                        // The fragment is looked up by tag and removed only if it is present, so a
                        // missing fragment skips the removal.
                        androidx.fragment.app.Fragment login = activity.getSupportFragmentManager().findFragmentByTag(SSOLoginActivity.TAG_SSO_LOGIN);
                        if (login != null) activity.getSupportFragmentManager().beginTransaction().remove(login).commit();
                        String string;
                        // The preparation error's message comes first, then the localized failure
                        // text. For example, a message of E12 gives E12- followed by that text,
                        // and a null message gives null- followed by it.
                        if (error instanceof AppPrepareSsoLoginDataException) {
                            string = error.getMessage() + "-" + viewModel.getContext().getString(R.string.sso_sign_in_failed);
                        } else {
                            string = viewModel.getContext().getString(R.string.sso_error);
                        }
                        ((SSOLoginViewModel.SSOLoginState) viewModel.lazyState.getValue()).textDialog.setContent(new TextDialogVO(false, string,
                                null, new ActionVO(SSOLoginViewModel.ACTION_CONFIRM_MESSAGE, null, null, null), null, true));
                    } else if (error instanceof UserAccountDeletedException) {
                        ((SSOLoginViewModel.SSOLoginState) viewModel.lazyState.getValue()).finish.setContent(Boolean.TRUE);
                        ((SSOLoginViewModel.SSOLoginState) viewModel.lazyState.getValue()).toast.setContent(viewModel.getContext().getString(R.string.sso_account_deleted));
                    } else {
                        ((SSOLoginViewModel.SSOLoginState) viewModel.lazyState.getValue()).finish.setContent(Boolean.TRUE);
                        ((SSOLoginViewModel.SSOLoginState) viewModel.lazyState.getValue()).toast.setContent(viewModel.getContext().getString(R.string.sso_sign_in_failed));
                    }
                    // One publish covers every error branch once its finish, toast or dialog
                    // content is set. A deleted account gets its own toast, and any other error
                    // gets the generic sign-in failure toast.
                    viewModel.publishState();
                }
                // Checked even when an error was handled in the same emission. Any non-null value,
                // including FALSE, goes on to the splash (as the normal sign-in does) with the toast.
                Boolean loading = loginState.loading.getContentForOwner(activity);
                if (loading != null) {
                    SSOLoginViewModel viewModel = activity.getViewModel();
                    ((SSOLoginViewModel.SSOLoginState) viewModel.lazyState.getValue()).startSplash.setContent(Boolean.TRUE);
                    ((SSOLoginViewModel.SSOLoginState) viewModel.lazyState.getValue()).toast.setContent(viewModel.getContext().getString(R.string.sso_loading));
                    // This publish is separate from the error path, so an emission that carries
                    // both an error and a loading signal publishes twice.
                    viewModel.publishState();
                    break;
                }
                break;
            }
        }
    }
}
