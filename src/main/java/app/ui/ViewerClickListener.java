/*
 * Handles clicks for seven screens, choosing the branch by the action code passed in and casting
 * the stored fragment to the type that branch needs. Two branches append a one-off action to a
 * view model's state flow with a compare-and-set loop. Three branches fill events in a view
 * model's UI state and publish it, the settings branch posts a contact event, and the last branch
 * reports a problem about the current book. The password branch also runs a network request with
 * RxJava, subscribing on the io scheduler and delivering the outcome to SubmitCallback on the main
 * thread.
 */
package app.ui;

import tw.com.dordalor.app.books_ebook_android.R;
import app.util.AppUtils;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import common.EditAction;
import app.util.BookcaseType;
import app.util.ContactType;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;


import app.bundle.BundleFactory;

import app.booklist2.DeferredTask;
import app.bookcase2.BookcaseViewModel2;
import app.bookcase2.HomeFragment;
import app.dravevo.RepositoryHub;
import app.password.PasswordFragment;
import app.password.PasswordViewModel;
import app.password.SubmitCallback;
import app.settings2.SettingsFragment;

import app.dravevo.SimpleResponseNotifier;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;

import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;
import io.reactivex.rxjava3.internal.operators.completable.CompletableDoFinally;


import kotlin.Lazy;

import kotlin.collections.CollectionsKt;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.bookcase.BookcaseViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_book_summary.EpubBookSummaryFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_book_summary.EpubBookSummaryViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_book_summary.ReportProblemCoroutine;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_tts_controller.EpubTTSControllerFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_tts_controller.EpubTTSControllerViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.reading_record_web_view.PrivaDexWebViewFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.reading_record_web_view.PrivaDexWebViewViewModel;
import tw.com.dordalor.app.books_ebook_android.model.ActionPickerVO;
import tw.com.dordalor.app.books_ebook_android.model.ActionVO;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.BookcaseVO;
import tw.com.dordalor.app.books_ebook_android.model.StandardLoadingDialogConfigVO;

public final class ViewerClickListener implements View.OnClickListener {
    /**
     * Branch selector: 0 is the text-to-speech controller, 1 the web view, 2 the bookcase, 3 home,
     * 4 password, 5 settings, and any other value the book summary.
     */
    public final int action;
    /**
     * Must be the fragment class that the chosen branch casts to; a mismatch throws
     * ClassCastException on click.
     */
    public final Fragment fragment;

    public ViewerClickListener(int action, Fragment fragment) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment owner = fragment;
        switch (action) {
            case 0: {
                EpubTTSControllerFragment activity = (EpubTTSControllerFragment) owner;
                EpubTTSControllerViewModel viewModel = activity.getViewModel();
                MutableStateFlow stateFlow;
                Object current;
                EpubTTSControllerViewModel.State state;
                // Retries until compareAndSet succeeds against the exact state that was read, so
                // Noop is appended to the latest actions list and no concurrent change is lost.
                // Mask 30 leaves bit 0 clear, so only the actions list is replaced and the other
                // four arguments are ignored.
                do {
                    stateFlow = viewModel.stateFlow;
                    current = stateFlow.getValue();
                    state = (EpubTTSControllerViewModel.State) current;
                } while (!stateFlow.compareAndSet(current,
                        EpubTTSControllerViewModel.State.copy(state,
                        CollectionsKt.plus(state.getActions(), EpubTTSControllerViewModel.State.Action.Noop.INSTANCE),
                        null, null, null, false, 30)));
                return;
            }
            case 1: {
                PrivaDexWebViewFragment activity = (PrivaDexWebViewFragment) owner;
                PrivaDexWebViewViewModel viewModel = activity.getViewModel();
                MutableStateFlow stateFlow;
                Object current;
                PrivaDexWebViewViewModel.State state;
                // Uses the same retry loop to append GoBack to the current actions list; mask 30
                // keeps every field except that list, so both false arguments are ignored.
                do {
                    stateFlow = viewModel.stateFlow;
                    current = stateFlow.getValue();
                    state = (PrivaDexWebViewViewModel.State) current;
                } while (!stateFlow.compareAndSet(current,
                        PrivaDexWebViewViewModel.State.copy(state,
                        CollectionsKt.plus(state.actions, PrivaDexWebViewViewModel.State.Action.GoBack.INSTANCE),
                        false, false, 30)));
                return;
            }
            case 2: {
                BookcaseViewModel viewModel = ((BookcaseFragment) owner).getViewModel();
                // Each option that passes its check is appended in this order, which becomes the
                // order handed to the picker. All options share requestKey and differ only in the
                // EditAction stored under actionKey in their bundle.
                ArrayList<ActionVO> actions = new ArrayList<>();
                String title = viewModel.getContext().getString(R.string.book_actions_title);
                BookcaseType type = viewModel.bookcase.type;
                String requestKey = BookcaseViewModel.ACTION_EDIT_MULTIPLE;
                String actionKey = BookcaseViewModel.EXTRA_BOOKCASE_EDIT_ACTION;
                // Adding to the read list is offered only outside private and subscription-package
                // bookcases, and only when getTrialFlag() is not TRUE; a null result counts as
                // unrestricted.
                if (type != BookcaseType.PRIVATE && type != BookcaseType.SUBSCRIPTION_PACKAGE
                        && !Boolean.TRUE.equals(viewModel.getTrialFlag())) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(actionKey, EditAction.ADD_TO_READ_LIST);
                    actions.add(new ActionVO(requestKey, Integer.valueOf(R.drawable.ic_action_add_to_read_list), viewModel.getContext().getString(R.string.action_add_to_read_list), bundle));
                }
                // The bookcase has one type, so at most one of the three remove-from-list options
                // below applies. CUSTOM_READ_LIST can still appear together with the add option
                // above when that option's conditions also hold.
                if (viewModel.bookcase.type == BookcaseType.CUSTOM_READ_LIST) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(actionKey, EditAction.REMOVE_FROM_READ_LIST);
                    actions.add(new ActionVO(requestKey, Integer.valueOf(R.drawable.ic_action_remove_from_list), viewModel.getContext().getString(R.string.action_remove_from_read_list), bundle));
                }
                if (viewModel.bookcase.type == BookcaseType.PRIVATE) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(actionKey, EditAction.REMOVE_FROM_PRIVATE);
                    actions.add(new ActionVO(requestKey, Integer.valueOf(R.drawable.ic_action_remove_from_list), viewModel.getContext().getString(R.string.action_remove_from_private_list), bundle));
                }
                if (viewModel.bookcase.type == BookcaseType.SUBSCRIPTION_PACKAGE) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(actionKey, EditAction.SUBMIT_SUBSCRIPTION_RECORD);
                    actions.add(new ActionVO(requestKey, Integer.valueOf(R.drawable.ic_action_remove_from_bookcase), viewModel.getContext().getString(R.string.action_remove_from_subscription), bundle));
                }
                // The next three checks all pass null: canAddToList gates REMOVE_DOWNLOAD,
                // canEditInList gates DELETE, and canDownload gates ARCHIVE.
                if (viewModel.canAddToList(null)) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(actionKey, EditAction.REMOVE_DOWNLOAD);
                    actions.add(new ActionVO(requestKey, Integer.valueOf(R.drawable.ic_action_remove_from_device), viewModel.getContext().getString(R.string.action_remove_from_device), bundle));
                }
                if (viewModel.canEditInList(null)) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(actionKey, EditAction.DELETE);
                    actions.add(new ActionVO(requestKey, Integer.valueOf(R.drawable.ic_action_remove_from_bookcase), viewModel.getContext().getString(R.string.action_remove_from_bookcase), bundle));
                }
                if (viewModel.canDownload(null)) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(actionKey, EditAction.ARCHIVE);
                    actions.add(new ActionVO(requestKey, Integer.valueOf(R.drawable.ic_action_add_to_archive), viewModel.getContext().getString(R.string.action_add_to_archive), bundle));
                }
                // With no options the user gets the no-action toast instead of an empty picker. In
                // both cases publishState runs once afterwards, and the UI state is fetched
                // through the same Lazy on each use.
                boolean empty = actions.isEmpty();
                Lazy events = viewModel.state;
                if (empty) {
                    ((BookcaseViewModel.UiState) events.getValue()).toastMessage.setContent(viewModel.getContext().getString(R.string.no_action_available));
                } else {
                    ((BookcaseViewModel.UiState) events.getValue()).actionPicker.setContent(new ActionPickerVO(actions, null, title, null));
                }
                viewModel.publishState();
                return;
            }
            case 3: {
                // Publishes a category event built from the MY_VIDEO bookcase type.
                BookcaseViewModel2 viewModel = ((HomeFragment) owner).getViewModel();
                ((BookcaseViewModel2.UiState) viewModel.getState()).categoryEvent
                        .setContent(BookcaseVO.create(viewModel.getContext(), BookcaseType.MY_VIDEO));
                viewModel.publishState();
                return;
            }
            case 4: {
                // Submit is disabled and the loading dialog config is set, then both are published
                // before the request is built.
                PasswordViewModel viewModel = ((PasswordFragment) owner).getViewModel();
                ((PasswordViewModel.UiState) viewModel.getState()).submitEnabled.setContent(Boolean.FALSE);
                ((PasswordViewModel.UiState) viewModel.getState()).loadingConfig
                        .setContent(new StandardLoadingDialogConfigVO(viewModel.getContext().getString(R.string.loading_message), false));
                viewModel.publishState();
                // The password string is captured here, so the handler sends the value held at
                // click time.
                String password = viewModel.enterPassword;
                RepositoryHub repository = (RepositoryHub) viewModel.repository;
                // Sets the private read list's password on the server (SetPrivatePass).
                CompletableOnSubscribe handler = emitter -> repository.settingsStore.setPrivatePass(password).enqueue(new SimpleResponseNotifier(emitter));
                // CompletableCreate runs the handler on subscription, and the enqueued call
                // completes or fails the emitter through SimpleResponseNotifier.
                CompletableCreate source = new CompletableCreate(handler);
                DeferredTask task = new DeferredTask(2, repository);
                // doFinally runs DeferredTask after completion, error or disposal. subscribeOn(io)
                // moves the subscription and the enqueue onto the io scheduler, and
                // observeOn(mainThread) delivers the result to SubmitCallback on the main thread.
                new CompletableDoFinally(source, task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SubmitCallback(viewModel));
                return;
            }
            case 5: {
                ((SettingsFragment) owner).getViewModel().postEvent(ContactType.SCREEN_SLEEP_SETTINGS);
                return;
            }
            default: {
                EpubBookSummaryViewModel viewModel = ((EpubBookSummaryFragment) owner).getViewModel();
                BookVO book = viewModel.getBook();
                // The analytics bundle carries a fixed event_content string. Logging happens
                // before the report coroutine is launched, so it runs whatever the report's
                // outcome.
                Bundle bundle = BundleFactory.bundleOf("event_content", "\u554f\u984c\u56de\u5831");
                viewModel.getAnalytics().logBookView(book, bundle);
                // The book is fetched again for the coroutine rather than reusing book; both
                // values come from getBook.
                BookVO currentBook = viewModel.getBook();
                AppUtils.launchAsync(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new ReportProblemCoroutine(viewModel, currentBook, null));
                return;
            }
        }
    }
}
