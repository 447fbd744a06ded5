/*
 * Routes clicks from many screens through one listener: the action id given at construction picks
 * a case in onClick, and the target is cast to the fragment that case serves. Several cases fetch
 * that fragment's view model, write into its UI state and then call publishState. Others start
 * RxJava work on the io scheduler with results observed on the Android main thread, launch a
 * coroutine in the view model's scope, or show a BiometricPrompt. Cases 6 and 7 do nothing.
 */
package app.dispatch;

import tw.com.dordalor.app.books_ebook_android.R;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import androidx.biometric.BiometricPrompt;

import com.facebook.login.DeviceAuthDialog;

import app.home2.AuthCallback;
import app.booklist2.DeferredAction;
import analytics.AnalyticsFacade;
import app.dravevo.BookRepository2;
import app.dravevo.ReadingDataRepository;
import app.dravevo.AccountRepository;
import app.dravevo.ProductQuery;
import app.dravevo.RepositoryHub;
import app.dravevo.ServiceRefresher;
import app.dravevo.ShareUrlBuilder;
import app.content.StateViewModel;
import app.account.LoginBiometricCallback;
import app.account.LoginFragment;
import app.account.SsoLoginDataCallback;
import app.webdialog.WebViewModel;
import app.account.SsoLoginViewModel;
import app.readlist.ReadListDismissCallback;
import app.readlist.ReadListNameFragment;
import app.readlist.ReadListSaveCallback;
import app.readlist.ReadListViewModel;
import app.news.tabs.NewsTabsFragment;
import app.news.tabs.NewsTabsViewModel;
import profile.nickname.NicknameFragment;
import profile.nickname.NicknameViewModel;
import app.passwordreset.SendMailSuccessAction;
import app.passwordreset.PasswordResetDialogFragment;
import app.passwordreset.PasswordResetViewModel;
import app.settings2.SettingsFragment;
import app.settings2.SettingsViewModel;
import app.util.BookLayout;
import app.util.BookOrder;
import app.util.EntryPoint;
import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.book_intro.BookIntroFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.book_intro.BookIntroViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.book_intro.BuyLaterObserver;
import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view.Epub3WebViewFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_3_web_view.Epub3WebViewViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_bookmark_actions.EpubBookmarkActionsFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_bookmark_actions.EpubBookmarkActionsViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.media_viewer.MediaViewerFragment;
import tw.com.dordalor.app.books_ebook_android.model.ActionPickerVO;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.BookIntroVO;
import tw.com.dordalor.app.books_ebook_android.model.NoteVO;
import tw.com.dordalor.app.books_ebook_android.model.TextDialogVO;
import tw.com.dordalor.app.books_ebook_android.model.UserVO;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableObserver;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.internal.operators.single.SingleCreate;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable;
import io.reactivex.rxjava3.internal.operators.completable.CompletableAndThenCompletable;
import kotlin.Lazy;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;
import androidx.lifecycle.ViewModelKt;

/**
 * Each instance is bound once to an action id and the object that id's case expects, so one class
 * can serve many different buttons.
 */
public final class ViewClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch of onClick; ids 0 to 13 have their own case and any other value, negative
     * ones included, runs the password-reset branch.
     */
    public final int actionId;
    /**
     * Cast inside each case to the fragment type that case needs; nothing checks it at
     * construction, so a target of the wrong type fails with ClassCastException only when the view
     * is clicked.
     */
    public final Object target;

    public ViewClickDispatcher(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object t = target;
        switch (actionId) {
            // Closes the cover dialog.
            case 0: {
                ((CoverDialogFragment) t).dismiss();
                break;
            }
            case 1: {
                // The red highlight is applied before the settings popup is hidden.
                final EpubViewerFragment f = (EpubViewerFragment) t;
                f.applyHighlight("red");
                f.hideSettingsPopup();
                break;
            }
            case 2: {
                final MediaViewerFragment f = (MediaViewerFragment) t;
                // The load request is tagged with TOOLBAR as its entry point.
                f.getViewModel().loadBook(EntryPoint.TOOLBAR);
                break;
            }
            case 3: {
                StateViewModel viewModel = ((NicknameFragment) t).getViewModel();
                // The flag is set on the current state object first and publishState is called
                // after, so the state that gets published already has finished set to true.
                NicknameViewModel.UiState currentState = (NicknameViewModel.UiState) viewModel.getState();
                currentState.finished.setContent(true);
                viewModel.publishState();
                break;
            }
            case 4: {
                final NewsTabsFragment f = (NewsTabsFragment) t;
                NewsTabsViewModel viewModel = f.getViewModel();
                // Branches on the selected tab type's ordinal: 0 refreshes news through a
                // ServiceRefresher on the news repository, 1 runs DeferredAction kind 1 on the
                // push repository, and any other ordinal returns without starting any work.
                int ordinal = viewModel.selectedType.ordinal();
                Completable completable;
                CompletableObserver observer;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        return;
                    }
                    AccountRepository pushRepository = (AccountRepository) viewModel.pushRepository;
                    DeferredAction action = new DeferredAction(1, pushRepository);
                    // Both branches run the work on the io scheduler and deliver completion on the
                    // main thread, to AppUtil kind 6 here or kind 5 for news.
                    completable = new CompletableFromAction(action).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    observer = new AppUtil(6);
                } else {
                    ReadingDataRepository newsRepository = (ReadingDataRepository) viewModel.newsRepository;
                    ServiceRefresher refresher = new ServiceRefresher(newsRepository);
                    completable = new CompletableFromAction(refresher).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    observer = new AppUtil(5);
                }
                // Nothing runs until this subscribe call.
                completable.subscribe(observer);
                break;
            }
            case 5: {
                ReadListViewModel viewModel = ((ReadListNameFragment) t).getViewModel();
                // With no name entered the click does nothing.
                if (viewModel.readListName == null) {
                    break;
                }
                // Ordinal 0 saves through ProductQuery followed by syncReadList; ordinal 1 records
                // readListId with the entered name through the preference store; any other ordinal
                // returns before anything is subscribed.
                int ordinal = viewModel.action.ordinal();
                Completable completable;
                CompletableObserver observer;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        return;
                    }
                    String selectedId = viewModel.readListId;
                    RepositoryHub repository = (RepositoryHub) viewModel.storage;
                    String inputText = viewModel.readListName;
                    // The lambda captures id and name as read at click time, so later changes to
                    // the view model's fields do not change what is recorded.
                    io.reactivex.rxjava3.functions.Action call = () -> repository.preferenceStore.recordSync(selectedId, inputText);
                    completable = new CompletableFromAction(call).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    observer = new ReadListDismissCallback(viewModel);
                } else {
                    ((ReadListViewModel.UiState) viewModel.getState()).buttonEnabled.setContent(Boolean.FALSE);
                    // The button is disabled and that state published before any save work is
                    // built or started.
                    viewModel.publishState();
                    // In this branch selectedId holds the entered name, not readListId;
                    // ProductQuery receives the repository and that name.
                    String selectedId = viewModel.readListName;
                    RepositoryHub repository = (RepositoryHub) viewModel.storage;
                    ProductQuery call = new ProductQuery(repository, selectedId);
                    Completable source = new CompletableCreate(call);
                    Scheduler io = Schedulers.io();
                    Completable subscribed = source.subscribeOn(io);
                    // syncReadList() is called now to build the second Completable, but
                    // CompletableAndThenCompletable subscribes to it only after the ProductQuery
                    // part completes; if the first part errors, the sync never runs and the error
                    // goes to ReadListSaveCallback.
                    Completable mapped = repository.syncReadList();
                    completable = new CompletableAndThenCompletable(subscribed, mapped).observeOn(AndroidSchedulers.mainThread());
                    observer = new ReadListSaveCallback(viewModel);
                }
                completable.subscribe(observer);
                break;
            }
            case 6: {
                // Facebook's device-auth dialog cancelling its login (its own private handler, which
                // the SDK runs itself); nothing of the app makes this kind.
                break;
            }
            case 7: {
                // Material's password-toggle end icon showing or hiding the password
                // (PasswordToggleEndIconDelegate, kept to its package), which the text field runs
                // itself; nothing of the app makes this kind.
                break;
            }
            case 8: {
                final BookIntroFragment f = (BookIntroFragment) t;
                BookIntroViewModel viewModel = f.getViewModel();
                // The analytics event is logged before any check, so it records every tap, even
                // one that is then refused for login or network.
                Bundle bundle = new Bundle();
                BookIntroVO bookIntroVO = viewModel.bookIntro;
                bundle.putString("event_content", bookIntroVO.bookId);
                AnalyticsFacade.logEvent(viewModel.getApplication(), "書籍介紹頁操作_加入下次再買", bundle);
                // Checks run in order: a logged-out user gets the sign-in message, otherwise a
                // missing network gets the network message; only when both pass is the request
                // sent.
                UserVO user = UserVO.from(viewModel.userSession.getSsoConfig());
                Lazy uiState = viewModel.lazyState;
                if (!user.loggedIn) {
                    ((BookIntroViewModel.UiState) uiState.getValue()).messageEvent.setContent(viewModel.getApplication().getString(R.string.sign_in_first));
                } else if (!viewModel.isNetworkAvailable()) {
                    ((BookIntroViewModel.UiState) uiState.getValue()).messageEvent.setContent(viewModel.getApplication().getString(R.string.network_unavailable));
                } else {
                    ((BookRepository2) viewModel.repository).searchBooks(bookIntroVO.bookId).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new BuyLaterObserver(viewModel));
                    // This branch leaves without publishState, since it set no state;
                    // BuyLaterObserver receives the searchBooks result on the main thread.
                    break;
                }
                // Reached only from the two refusal branches, publishing the message just set.
                viewModel.publishState();
                break;
            }
            case 9: {
                final BookcaseFragment f = (BookcaseFragment) t;
                BookcaseViewModel viewModel = f.getViewModel();
                // The order of these adds fixes the picker's rows; it is separate from the ordinal
                // used to pick each row's title below.
                ArrayList arrayList = new ArrayList();
                String string = viewModel.getApplication().getString(R.string.sort_dialog_title);
                BookOrder currentOption = viewModel.order;
                arrayList.add(BookOrder.UPDATED_TIME);
                arrayList.add(BookOrder.LAST_READ_TIME);
                arrayList.add(BookOrder.AUTHORIZE_TIME_DESC);
                arrayList.add(BookOrder.AUTHORIZE_TIME_ASC);
                arrayList.add(BookOrder.READ_PROGRESS_DESC);
                arrayList.add(BookOrder.READ_PROGRESS_ASC);
                arrayList.add(BookOrder.PUBLICATION_DATE_DESC);
                arrayList.add(BookOrder.PUBLICATION_DATE_ASC);
                arrayList.add(BookOrder.BOOK_NAME);
                arrayList.add(BookOrder.AUTHOR_NAME);
                arrayList.add(BookOrder.PUBLISHER_NAME);
                arrayList.add(BookOrder.FILE_SIZE_DESC);
                arrayList.add(BookOrder.FILE_SIZE_ASC);
                // Presized to the 13 options added above.
                ArrayList actionList = new ArrayList(arrayList.size());
                // Stays null when the current order is not among the 13 options, so ActionPickerVO
                // then gets a null selection.
                Integer selectedIndex = null;
                for (int i2 = 0; i2 < arrayList.size(); i2++) {
                    BookOrder option = (BookOrder) arrayList.get(i2);
                    Bundle arg = new Bundle();
                    // Each row's Bundle carries the BookOrder it stands for under
                    // EXTRA_BOOK_ORDER, while all rows share the same ACTION_SORT_LIST action id.
                    arg.putSerializable(BookcaseViewModel.EXTRA_BOOK_ORDER, option);
                    // Title resource chosen by the option's declaration order.
                    int titleRes;
                    switch (option.ordinal()) {
                        case 0:
                            titleRes = R.string.sort_author;
                            break;
                        case 1:
                            titleRes = R.string.sort_purchase_oldest;
                            break;
                        case 2:
                            titleRes = R.string.sort_purchase_newest;
                            break;
                        case 3:
                            titleRes = R.string.search_type_title;
                            break;
                        case 4:
                            titleRes = R.string.sort_size_smallest;
                            break;
                        case 5:
                            titleRes = R.string.sort_size_largest;
                            break;
                        case 6:
                            titleRes = R.string.sort_recently_read;
                            break;
                        case 8:
                            titleRes = R.string.sort_publication_oldest;
                            break;
                        case 9:
                            titleRes = R.string.sort_publication_newest;
                            break;
                        case 10:
                            titleRes = R.string.sort_publisher;
                            break;
                        case 12:
                            titleRes = R.string.sort_progress_lowest;
                            break;
                        case 13:
                            titleRes = R.string.sort_progress_highest;
                            break;
                        case 16:
                            titleRes = R.string.sort_latest;
                            break;
                        default:
                            titleRes = 0;
                            break;
                    }
                    String actionLabel = viewModel.getApplication().getString(titleRes);
                    String actionId = BookcaseViewModel.ACTION_SORT_LIST;
                    actionList.add(new ActionVO(actionId, null, actionLabel, arg));
                    // selectedIndex is the position in this list, not the ordinal: if the current
                    // order is LAST_READ_TIME the index is 1, the second row. Identity comparison
                    // is enough because enum constants are single instances.
                    if (currentOption == option) {
                        selectedIndex = i2;
                    }
                }
                // The picker gets the rows, the sort dialog title and the selected row index.
                viewModel.getState().actionPicker.setContent(new ActionPickerVO(actionList, null, string, selectedIndex));
                viewModel.publishState();
                break;
            }
            case 10: {
                Epub3WebViewFragment f = (Epub3WebViewFragment) t;
                // Only reflowable books toggle the page number; other layout types ignore the click.
                if (f.getViewModel().getUiState().getValue().getBook().contentFormat == BookLayout.REFLOW_ABLE) {
                    Epub3WebViewViewModel viewModel = f.getViewModel();
                    // The toggle runs as a coroutine in viewModelScope, so it is cancelled when
                    // the view model is cleared; the lambda only forwards the continuation to the
                    // suspend function returned by getToggleTopicDisplay.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> viewModel.getToggleTopicDisplay().invoke(continuation));
                }
                break;
            }
            case 11: {
                final SettingsFragment f = (SettingsFragment) t;
                SettingsViewModel viewModel = f.getViewModel();
                Bundle bundle = new Bundle();
                // The logout tap is logged whether or not the dialog is then shown.
                bundle.putString("event_content", "登出");
                AnalyticsFacade.logEvent(viewModel.getApplication(), "帳號操作", bundle);
                // Without network only a message is set; with network a confirmation dialog is set
                // with the logout title and message and two actions, cancel and logout. Both
                // branches fall through to publishState.
                if (!viewModel.isNetworkAvailable()) {
                    ((SettingsViewModel.Events) viewModel.getState()).messageEvent.setContent(viewModel.getApplication().getString(R.string.network_unavailable));
                } else {
                    String description = viewModel.getApplication().getString(R.string.settings_logout_title);
                    String actionDescription = viewModel.getApplication().getString(R.string.settings_logout_message);
                    ((SettingsViewModel.Events) viewModel.getState()).textDialogEvent.setContent(new TextDialogVO(true, actionDescription, new ActionVO(SettingsViewModel.actionCancel, null, null, null), new ActionVO(SettingsViewModel.actionLogout, null, null, null), description, true));
                }
                viewModel.publishState();
                break;
            }
            case 12: {
                final LoginFragment f = (LoginFragment) t;
                // The prompt and its main-thread executor are built before deciding which
                // authenticators to use; LoginBiometricCallback on the fragment receives the
                // prompt's result.
                androidx.biometric.BiometricManager biometricManager = androidx.biometric.BiometricManager.from(f.requireContext());
                Executor executor = androidx.core.content.ContextCompat.getMainExecutor(f.requireContext());
                LoginBiometricCallback callback = new LoginBiometricCallback(f);
                BiometricPrompt biometricPrompt = new BiometricPrompt(f, executor, callback);
                BiometricPrompt.PromptInfo promptInfo;
                // 33023: weak biometric or device credential; 32768: device credential only.
                if (biometricManager.canAuthenticate(33023) == 0) {
                    BiometricPrompt.PromptInfo.Builder builder = new BiometricPrompt.PromptInfo.Builder();
                    builder.setTitle(f.getString(R.string.fast_login_prompt_title));
                    builder.setConfirmationRequired(false);
                    builder.setAllowedAuthenticators(33023);
                    promptInfo = builder.build();
                } else {
                    // Neither set usable: instead of prompting, logoutMember runs with its result
                    // observed on the main thread by SsoLoginDataCallback, which gets a fresh
                    // AtomicInteger; the toolbar is hidden, that state published, and the method
                    // returns before authenticate.
                    if (biometricManager.canAuthenticate(32768) != 0) {
                        SsoLoginViewModel loginViewModel = f.viewModel;
                        java.util.concurrent.atomic.AtomicInteger tokenInstance = new java.util.concurrent.atomic.AtomicInteger();
                        loginViewModel.authService.logoutMember().observeOn(AndroidSchedulers.mainThread()).subscribe(new SsoLoginDataCallback(loginViewModel, tokenInstance));
                        ((WebViewModel.UiState) loginViewModel.lazyState.getValue()).toolbarVisible.setContent(Boolean.FALSE);
                        loginViewModel.publishState();
                        return;
                    }
                    BiometricPrompt.PromptInfo.Builder builder = new BiometricPrompt.PromptInfo.Builder();
                    builder.setTitle(f.getString(R.string.fast_login_prompt_title_confirm));
                    builder.setAllowedAuthenticators(32768);
                    promptInfo = builder.build();
                }
                // Reached only when one of the two authenticator sets was usable.
                biometricPrompt.authenticate(promptInfo);
                break;
            }
            case 13: {
                EpubBookmarkActionsFragment f = (EpubBookmarkActionsFragment) t;
                final EpubBookmarkActionsViewModel viewModel = f.getActionsViewModel();
                // The view model queues the share link, or the not-allowed prompt where the book
                // allows no sharing.
                viewModel.onCloseButtonClicked();
                break;
            }
            default: {
                // Any id not handled above lands here, so for those ids the target must be a
                // PasswordResetDialogFragment.
                final PasswordResetDialogFragment f = (PasswordResetDialogFragment) t;
                PasswordResetViewModel viewModel = f.getViewModel();
                // The send button is disabled and published before the request starts.
                viewModel.getState().sendEnabled.setContent(Boolean.FALSE);
                viewModel.publishState();
                // Any container left from an earlier click is disposed before it is replaced, so only
                // the newest request stays attached.
                CompositeDisposable disposable = viewModel.disposable;
                if (disposable != null) {
                    disposable.dispose();
                }
                final CompositeDisposable disposable2 = new CompositeDisposable();
                viewModel.disposable = disposable2;
                // Email and repository are read now, so the request uses the address present at
                // click time even if the field changes while it runs.
                final String email = viewModel.email;
                final RepositoryHub loginRepository = (RepositoryHub) viewModel.repository;

                Completable completable = new CompletableCreate(new AuthCallback(loginRepository, email))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                // CallbackCompletableObserver takes the error handler first and the completion
                // action second: CallbackAdapter kind 15 gets any failure, and
                // SendMailSuccessAction runs when the mail request completes.
                CallbackCompletableObserver observer = new CallbackCompletableObserver(new viewer.CallbackAdapter(15, viewModel), new SendMailSuccessAction(viewModel));
                completable.subscribe(observer);
                // The observer is added to the new container, so the next click's dispose() call reaches
                // it.
                disposable2.add(observer);
                break;
            }
        }
    }
}
