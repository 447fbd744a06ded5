/*
 * Handles eight kinds of observed change for the viewer, bookshelf, bookcase, search, login, main
 * and settings screens. Kinds 2 to 4 copy the raw value into the target view model's lazy state
 * and publish it. Kinds 1 and 5 to 7 consume one-shot events with consume(target) and act on each
 * non-null result, and kind 0 ignores the value. Where one state carries several events, each is
 * checked in turn and no branch returns before its last check, so one update can trigger several
 * actions.
 */
package viewer;

import tw.com.dordalor.app.books_ebook_android.R;
import app.bookcase2.BookcaseViewModel2;
import app.home2.BookShelfFragment;
import app.util.AppUtils;
import app.util.TabType;
import app.util.SearchSource;
import app.dialog.TextDialogViewModel;
import app.home.HomeViewModel;
import kotlin.Lazy;
import app.readlist2.ReadListController;
import app.dravevo.SessionStore;
import app.search2.SearchViewModel;
import app.content.ScopedContent;
import app.content.StateViewModel;

import androidx.lifecycle.Observer;

import java.util.List;

import tw.com.dordalor.app.books_ebook_android.activity.login.LoginActivity;
import tw.com.dordalor.app.books_ebook_android.activity.login.LoginViewModel;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivity;
import tw.com.dordalor.app.books_ebook_android.activity.main.MainActivityViewModel;
import tw.com.dordalor.app.books_ebook_android.activity.settings.SettingsActivity;
import tw.com.dordalor.app.books_ebook_android.activity.settings.SettingsViewModel;
import tw.com.dordalor.app.books_ebook_android.epub_viewer.widget.BookPageInfoList;
import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseViewModel;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.BookIntroVO;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.OpenBookVO;
import tw.com.dordalor.app.books_ebook_android.model.SearchVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;
import tw.com.dordalor.app.books_ebook_android.model.UserVO;
import tw.com.dordalor.data.exception.AppTooManyDevicesException;
import tw.com.dordalor.data.exception.UserAccountDeletedException;

/**
 * One Observer type serves several screens. kind selects the branch and fixes the types of target
 * and value; any kind outside 0 to 7 takes the default branch, which does nothing.
 */
public final class ViewModelEventObserver implements Observer {
    public final int kind;
    public final Object target;

    public ViewModelEventObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                ViewerFragment2 viewerFragment2 = (ViewerFragment2) this.target;
                // Only while the viewer reports busy are both page maps of the page info list
                // cleared and TTS paused; otherwise the change is ignored.
                if (viewerFragment2.isBusy()) {
                    BookPageInfoList bookPageInfoList = viewerFragment2.viewModel.pageInfoList.getValue();
                    bookPageInfoList.pagesByNumber.clear();
                    bookPageInfoList.pagesByCfi.clear();
                    viewerFragment2.readerViewModel.ttsPresenter.pause();
                    return;
                }
                return;
            case 1:
                TextDialogViewModel.Events events = (TextDialogViewModel.Events) value;
                BookShelfFragment bookShelfFragment = (BookShelfFragment) this.target;
                // The first action is passed to onAction before the second; both are checked, so
                // one update can deliver two actions.
                ActionVO firstAction = events.firstAction.consume(bookShelfFragment);
                if (firstAction != null) {
                    bookShelfFragment.getViewModel().onAction(firstAction);
                }
                ActionVO secondAction = events.secondAction.consume(bookShelfFragment);
                if (secondAction != null) {
                    bookShelfFragment.getViewModel().onAction(secondAction);
                    return;
                }
                return;
            case 2:
                String searchText = (String) value;
                BookcaseViewModel bookcaseViewModel = (BookcaseViewModel) this.target;
                ((BookcaseViewModel.UiState) bookcaseViewModel.lazyState.getValue()).searchTextEvent.post(searchText);
                bookcaseViewModel.publishState();
                return;
            case 3:
                Integer allCount = (Integer) value;
                BookcaseViewModel2 bookcaseViewModel2 = (BookcaseViewModel2) this.target;
                ((BookcaseViewModel2.UiState) bookcaseViewModel2.lazyState.getValue()).allCountEvent.post(allCount);
                bookcaseViewModel2.publishState();
                return;
            case 4:
                List results = (List) value;
                SearchViewModel searchViewModel = (SearchViewModel) this.target;
                ((SearchViewModel.SearchUiState) searchViewModel.lazyState.getValue()).results.post(results);
                searchViewModel.publishState();
                return;
            case 5:
                app.login.LoginViewModel.LoginUiState loginUiState = (app.login.LoginViewModel.LoginUiState) value;
                LoginActivity loginActivity = (LoginActivity) this.target;
                // A non-null error is classified in order: too many devices, then account deleted,
                // then any other error. Each path posts its events and then reaches the single
                // publishState below.
                Throwable error = loginUiState.error.consume(loginActivity);
                if (error != null) {
                    LoginViewModel loginViewModel = loginActivity.getViewModel();
                    boolean tooManyDevices = error instanceof AppTooManyDevicesException;
                    Lazy lazy = loginViewModel.lazyState;
                    if (tooManyDevices) {
                        ((SessionStore) loginViewModel.preferenceStore).setLoggedIn(false);
                        loginViewModel.tokenStore.clearAuthToken();
                        String errorText = loginViewModel.getContext().getString(R.string.sso_error);
                        String actionId = LoginViewModel.TOO_MANY_DEVICES_ACTION;
                        ActionVO dialogAction = new ActionVO(actionId, null, null, null);
                        TextDialogVO textDialogVO = new TextDialogVO(false, errorText, null, dialogAction, null, true);
                        ((LoginViewModel.UiState) lazy.getValue()).dialogEvent.post(textDialogVO);
                    }
                    else if (error instanceof UserAccountDeletedException) {
                        ((LoginViewModel.UiState) lazy.getValue()).finishEvent.post(Boolean.TRUE);
                        // The account-deleted and generic paths both post finishEvent and a toast;
                        // they differ only in the toast string.
                        ScopedContent<String> toastEvent = ((LoginViewModel.UiState) lazy.getValue()).toastEvent;
                        String deletedMessage = loginViewModel.getContext().getString(R.string.sso_account_deleted);
                        toastEvent.post(deletedMessage);
                    }
                    else {
                        ((LoginViewModel.UiState) lazy.getValue()).finishEvent.post(Boolean.TRUE);
                        ScopedContent<String> errorToastEvent = ((LoginViewModel.UiState) lazy.getValue()).toastEvent;
                        String errorMessage = loginViewModel.getContext().getString(R.string.sso_sign_in_failed);
                        errorToastEvent.post(errorMessage);
                    }
                    loginViewModel.publishState();
                }
                // This is checked even after an error was handled, so one update can carry both.
                // The loading event posts navigation to splash plus a loading toast and publishes
                // again.
                if (loginUiState.loading.consume(loginActivity) != null) {
                    LoginViewModel loadedViewModel = loginActivity.getViewModel();
                    ((LoginViewModel.UiState) loadedViewModel.lazyState.getValue()).navigateToSplashEvent.post(Boolean.TRUE);
                    ScopedContent<String> loadedToastEvent = ((LoginViewModel.UiState) loadedViewModel.lazyState.getValue()).toastEvent;
                    String loadedMessage = loadedViewModel.getContext().getString(R.string.sso_loading);
                    loadedToastEvent.post(loadedMessage);
                    loadedViewModel.publishState();
                    return;
                }
                return;
            case 6:
                HomeViewModel.HomeUiState homeUiState = (HomeViewModel.HomeUiState) value;
                MainActivity mainActivity = (MainActivity) this.target;
                // isLoading sets up the nav icon and then starts a trial-sourced search whose
                // query is the title prefix, the same steps ActivityEventObserver kind 3 takes
                // with a bookcase source.
                if (homeUiState.isLoading.consume(mainActivity) != null) {
                    MainActivityViewModel mainActivityViewModel = mainActivity.getViewModel();
                    mainActivityViewModel.setupNavIcon();
                    SearchSource searchSource = SearchSource.SEARCH_TRIAL;
                    SearchVO searchVO = new SearchVO(searchSource);
                    searchVO.query = mainActivityViewModel.getTitlePrefix();
                    mainActivityViewModel.lazyState.getValue().searchResult.post(searchVO);
                    mainActivityViewModel.publishState();
                }
                // refreshing (true for the next-buy shelf's book) is consumed; the intro takes the
                // record's free and owned flags, BookVO's isRead and isPromoted (Book.isFree, Book.isReceived).
                boolean refreshing = false;
                Boolean refreshingValue = homeUiState.bookOption.consume(mainActivity);
                if (refreshingValue != null) {
                    refreshing = refreshingValue.booleanValue();
                }
                BookVO bookVO = homeUiState.bookEvent.consume(mainActivity);
                if (bookVO != null) {
                    MainActivityViewModel introViewModel = mainActivity.getViewModel();
                    // The intro takes the book's id, isRead, isPromoted and large cover URL plus
                    // the view model's title prefix, with null as the last argument.
                    BookIntroVO bookIntroVO = new BookIntroVO(bookVO.bookId, bookVO.isRead, bookVO.isPromoted, bookVO.coverLargeUrl, introViewModel.getTitlePrefix(), null);
                    introViewModel.lazyState.getValue().bookIntro.post(bookIntroVO);
                    introViewModel.publishState();
                }
                // With no network the offline dialog is shown. With network, a profile with an
                // email posts flagThree and one without posts flagOne, and either is then
                // published.
                if (homeUiState.refreshEvent.consume(mainActivity) != null) {
                    MainActivityViewModel accountViewModel = mainActivity.getViewModel();
                    if (AppUtils.isNetworkConnected(accountViewModel.getContext())) {
                        if (UserVO.fromProfile(accountViewModel.userStore.getSsoConfig()).hasEmail) {
                            accountViewModel.lazyState.getValue().flagThree.post(Boolean.TRUE);
                            accountViewModel.publishState();
                        }
                        else {
                            accountViewModel.lazyState.getValue().flagOne.post(Boolean.TRUE);
                            accountViewModel.publishState();
                        }
                    }
                    else {
                        accountViewModel.showOfflineDialog();
                    }
                }
                // A non-null news tab from the home headline opens the news screen on that tab.
                TabType newsTab = homeUiState.bannerItem.consume(mainActivity);
                if (newsTab != null) {
                    MainActivityViewModel newsViewModel = mainActivity.getViewModel();
                    newsViewModel.lazyState.getValue().notification.post(newsTab);
                    newsViewModel.publishState();
                }
                // The open-book event is checked last, so every earlier event in this state is
                // handled before the book opens.
                OpenBookVO openBookVO = homeUiState.openBookEvent.consume(mainActivity);
                if (openBookVO != null) {
                    mainActivity.getViewModel().openBook(openBookVO);
                    return;
                }
                return;
            case 7:
                ReadListController.UiState readListEvents = (ReadListController.UiState) value;
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                // Only a non-null value matters; any pending close value posts TRUE to the
                // settings password event.
                if (readListEvents.noPasswordEvent.consume(settingsActivity) != null) {
                    StateViewModel settingsViewModel = settingsActivity.getViewModel();
                    ((SettingsViewModel.SettingsEvents) settingsViewModel.lazyState.getValue()).passwordEvent.post(Boolean.TRUE);
                    settingsViewModel.publishState();
                    return;
                }
                return;
            default:
                // No caller makes a kind outside 0 to 7 (the LINE OpenChat warning dialog of
                // another version was here; its listeners are in no file).
                return;
        }
    }
}
