/*
 * Serves two RxJava roles from one object. As a Consumer, accept either opens a video player
 * dialog in the EPUB viewer when a true value arrives, or feeds a user profile response into a
 * book list view model. As a CompletableOnSubscribe, subscribe turns a list of trend records into
 * a reading-list order request and sends it through the repository's settings store.
 */
package app.dispatch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Trace;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.book.model2.UserResponse;
import app.dravevo.RepositoryHub;
import app.dravevo.SimpleResponseNotifier;
import app.home2.BookListViewModel;
import app.book2.TrendRecord;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

import tw.com.dordalor.app.books_ebook_android.epub_viewer.EpubViewerFragment;
import tw.com.dordalor.app.books_ebook_android.model.UserVO;
import tw.com.dordalor.lib_cms_api.request.EditMemberReadListOrderRequestBody;

/**
 * Type picks the branch in accept; subscribe reads target and argument with its own fixed types, so
 * the object must be built for the method it is passed to.
 */
public final class CallbackAdapter implements Consumer, CompletableOnSubscribe {
    /**
     * In accept, 0 selects the video dialog and any other value selects the profile branch;
     * subscribe never reads it.
     */
    public final int type;
    public final java.lang.Object target;
    public final java.lang.Object argument;

    public CallbackAdapter(java.lang.Object target, int type, java.lang.Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }


    @Override
    public void accept(java.lang.Object value) {
        java.lang.Object argument = this.argument;
        java.lang.Object target = this.target;
        switch (this.type) {
            case 0:
                Boolean bool = (Boolean) value;
                java.lang.String str = EpubViewerFragment.actionCancelDeleteBookmark;
                EpubViewerFragment viewerFragment = (EpubViewerFragment) target;
                // Throws NullPointerException when target is null, before any fragment work; a
                // false value then does nothing.
                viewerFragment.getClass();
                if (bool.booleanValue()) {
                    FragmentManager manager = viewerFragment.getChildFragmentManager();
                    // Only one video dialog is shown at a time.
                    if (VideoPlayerDialogFragment.instance == null) {
                        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();
                        Fragment existing = manager.findFragmentByTag("VideoPlayerDialog");
                        if (existing != null) {
                            transaction.remove(existing);
                            transaction.addToBackStack(null);
                        }
                        VideoPlayerDialogFragment videoPlayerDialogFragment = new VideoPlayerDialogFragment();
                        Bundle bundle = new Bundle();
                        // The argument must be the video path String, or the cast fails.
                        bundle.putString("VIDEO_PATH", (String) argument);
                        videoPlayerDialogFragment.setArguments(bundle);
                        // The static instance is set before show, so later true values skip this
                        // branch until instance is null again.
                        VideoPlayerDialogFragment.instance = videoPlayerDialogFragment;
                        videoPlayerDialogFragment.show(manager, "VideoPlayerDialog");
                        return;
                    }
                    return;
                }
                return;
            // Every type other than 0 expects a UserResponse value, a BookListViewModel target and
            // a CompositeDisposable argument.
            default:
                UserResponse userResponse = (UserResponse) value;
                // The hasEmail flag of the UserVO built from the response is posted to the
                // loadError event of the view model's UI events. publishState is called after
                // that, and observeRecentlyBuy is then given the argument cast to
                // CompositeDisposable.
                BookListViewModel bookListViewModel = (BookListViewModel) target;
                ((BookListViewModel.UiEvents) bookListViewModel.getUiEvents()).loadError.post(UserVO.fromProfile(userResponse).hasEmail);
                bookListViewModel.publishState();
                bookListViewModel.observeRecentlyBuy((CompositeDisposable) argument);
                return;
        }
    }


    @Override
    public void subscribe(CompletableEmitter emitter) {
        // Needs a RepositoryHub target and a List of TrendRecord argument.
        RepositoryHub repository = (RepositoryHub) this.target;
        repository.getClass();
        EditMemberReadListOrderRequestBody editMemberReadListOrderRequestBody = new EditMemberReadListOrderRequestBody();
        List list = (List) this.argument;
        // Records are presized to the input size; an empty list sends a body with no records.
        editMemberReadListOrderRequestBody.setRecords(new ArrayList(list.size()));
        for (TrendRecord item : (List<TrendRecord>) list) {
            EditMemberReadListOrderRequestBody.Record record = new EditMemberReadListOrderRequestBody.Record();
            // Each record copies label into idName and count2 into order, in the list's own order.
            record.setIdName(item.label);
            record.setOrder(item.count2);
            editMemberReadListOrderRequestBody.getRecords().add(record);
        }
        // Nothing here signals the emitter itself; it goes only to the SimpleResponseNotifier
        // given to the enqueued call.
        repository.settingsStore.updateMemberReadListOrder(editMemberReadListOrderRequestBody).enqueue(new SimpleResponseNotifier(emitter));
    }

}
