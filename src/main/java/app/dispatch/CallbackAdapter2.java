/*
 * Puts several callback interfaces on one object, and the int kind set at construction picks,
 * inside each callback, what target is cast to and what is done with the input. A kind means
 * different things in different callbacks. For example, kind 0 in accept shows a note dialog,
 * while apply and subscribe send every kind they don't list to their default branch. invoke and
 * onRefresh ignore kind altogether. A target that does not match the kind fails with
 * ClassCastException when the callback runs, not at construction.
 */
package app.dispatch;

import tw.com.dordalor.app.books_ebook_android.R;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.bookcase.BookcaseCallable;
import app.background.WorkerHolder;
import app.dravevo.AccountRepository;
import app.dravevo.AppVersionResponseHandler;
import app.dravevo.ClassificationRepository;
import app.dravevo.DeviceStatusProvider;
import app.dravevo.ReadListCallback;
import app.dravevo.RepositoryHub;
import app.dravevo.ReviewPromptManager;
import app.book.model2.Book;
import app.book.model2.NoteDO;
import app.ui.click.NoteEditDialogFragment;

import java.util.List;

import tw.com.dordalor.app.books_ebook_android.activity.epub_viewer.EpubViewerActivityViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.archive_manage.ArchiveManageFragment;
import tw.com.dordalor.app.books_ebook_android.fragment.archive_manage.ArchiveManageViewModel;
import tw.com.dordalor.app.books_ebook_android.fragment.media_script.MediaScriptViewModel;
import tw.com.dordalor.app.books_ebook_android.model.BookVO;
import tw.com.dordalor.app.books_ebook_android.model.NoteVO;
import tw.com.dordalor.lib_cms_api.response.ListMessageResponse;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromAction;
import io.reactivex.rxjava3.internal.subscribers.LambdaSubscriber;
import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;
import io.reactivex.rxjava3.core.SingleEmitter;

public final class CallbackAdapter2 implements Consumer, com.google.android.exoplayer2.util.ListenerSet.Event, SwipeRefreshLayout.OnRefreshListener, SingleOnSubscribe, Function {
    public final int kind;
    public final Object target;

    public CallbackAdapter2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object apply(Object input) {
        switch (kind) {
            case 3: {
                Object parameters = input;
                // getClass is called only for its side effect: a null target throws
                // NullPointerException here, and otherwise the input is returned unchanged.
                target.getClass();
                return parameters;
            }
            default: {
                ListMessageResponse response = (ListMessageResponse) input;
                AccountRepository repository = (AccountRepository) target;
                repository.getClass();
                // Wrapping the task in a CompletableFromAction means the repository work runs only
                // when the returned Completable is subscribed, not when apply returns.
                BookcaseCallable task = new BookcaseCallable(repository, 1, response);
                return new CompletableFromAction(task);
            }
        }
    }

    @Override
    public void invoke(Object target) {
        com.google.android.exoplayer2.Player.Listener listener = (com.google.android.exoplayer2.Player.Listener) target;
        // Here target is a PlaybackInfo, not a listener. The listener comes in as the argument,
        // and each call forwards that info's playbackState to it.
        listener.onPlaybackStateChanged(((com.google.android.exoplayer2.PlaybackInfo) this.target).playbackState);
    }

    @Override
    public void accept(Object target) {
        Object event = target;
        switch (kind) {
            case 0: {
                NoteDO note = (NoteDO) event;
                BookDataLoader loader = (BookDataLoader) this.target;
                loader.getClass();
                // The note is converted with NoteVO.fromDO and shown with the viewer's child
                // fragment manager, so the dialog belongs to the viewer fragment.
                NoteEditDialogFragment dialogFragment = NoteEditDialogFragment.newInstance(NoteVO.fromDO(note), true, true);
                dialogFragment.show(loader.viewer.getChildFragmentManager(), dialogFragment.getTag());
                return;
            }
            case 2: {
                String title = (String) event;
                MediaScriptViewModel.UiState state = (MediaScriptViewModel.UiState) ((MediaScriptViewModel) this.target).getState();
                // Content and frame are hidden and the title is set on the UiState, and
                // publishState is called once after all three changes.
                state.contentVisible.setContent(false);

                MediaScriptViewModel.UiState state2 = (MediaScriptViewModel.UiState) ((MediaScriptViewModel) this.target).getState();
                state2.frameVisible.setContent(false);

                MediaScriptViewModel.UiState state3 = (MediaScriptViewModel.UiState) ((MediaScriptViewModel) this.target).getState();
                state3.title.setContent(title);


                ((MediaScriptViewModel) this.target).publishState();
                return;
            }
            case 5: {
                List list = (List) event;
                ReviewPromptManager reviewPromptManager = (ReviewPromptManager) this.target;
                LambdaSubscriber disposable = reviewPromptManager.promptSubscription;
                // A subscription left from an earlier run is cancelled and cleared first, so it
                // does not keep running alongside the new state.
                if (disposable != null) {
                    SubscriptionHelper.cancel(disposable);
                    reviewPromptManager.promptSubscription = null;
                }
                // forced becomes true only for a non-null list with at least one element. For
                // example, a list of 3 items sets it true, while null or an empty list sets it
                // false.
                if (list == null || list.size() <= 0) {
                    reviewPromptManager.forced = false;
                    return;
                }
                reviewPromptManager.forced = true;
                return;
            }
            default: {
                Book book = (Book) event;
                EpubViewerActivityViewModel viewModel = (EpubViewerActivityViewModel) this.target;
                // Every kind other than 0, 2 and 5 lands here. The event must be a Book, and it is
                // converted with the application before reportScreenName and sendPrivaDex run, so
                // both see the new book.
                viewModel.book = BookVO.fromRecord(viewModel.getApplication(), book);
                viewModel.reportScreenName();
                viewModel.sendPrivaDex();
                return;
            }
        }
    }

    @Override
    public void subscribe(SingleEmitter emitter) {
        switch (kind) {
            case 6: {
                ClassificationRepository repository = (ClassificationRepository) target;
                // Each branch only enqueues a request and returns at once. The emitter goes to the
                // callback object, which must signal the Single, because subscribe itself emits
                // nothing.
                repository.api.getClassification("all").enqueue(new app.dravevo.ClassificationCallback(emitter));
                return;
            }
            case 8: {
                ((RepositoryHub) target).settingsStore.listMemberReadList("all", "1900-01-01T00:00:00+08:00").enqueue(new ReadListCallback(emitter));
                return;
            }
            default: {
                DeviceStatusProvider checker = (DeviceStatusProvider) target;
                // getString returns null when localAppVersion was never stored, and that null is
                // passed on as the current version.
                String currentVersion = checker.preferences.prefs.getString("localAppVersion", null);
                checker.store.getAppVersionInfo(currentVersion, "android").enqueue(new AppVersionResponseHandler(emitter));
                return;
            }
        }
    }

    @Override
    public void onRefresh() {
        ArchiveManageViewModel viewModel = ((ArchiveManageFragment) target).getViewModel();
        // The background worker is started before the title is reset and published. The spinner is
        // switched off right away, not when that work finishes.
        WorkerHolder.start(viewModel.getApplication());
        ArchiveManageViewModel.UiState state = (ArchiveManageViewModel.UiState) viewModel.getState();
        state.title.setContent(viewModel.getApplication().getString(R.string.archive_manage_title));
        viewModel.publishState();
        ((ArchiveManageFragment) target).swipeRefresh.setRefreshing(false);
    }
}
