/*
 * Bundles three unrelated callbacks behind one class, and the interface the caller uses decides
 * which one runs. accept handles a loaded profile, the Completable subscribe checks a password,
 * and the Single subscribe sends an upgrade setting for an email. Both fields are cast on each
 * call, so a mismatched owner or payload fails with ClassCastException only when that method runs.
 */
package app.home2;

import app.dravevo.BookRepository2;
import app.dravevo.PasswordCheckHandler;
import app.dravevo.RepositoryHub;
import app.dravevo.StringResponseCallback;
import app.book.model2.UserResponse;
import app.cms.DateCryptoUtils;

import android.text.TextUtils;

import io.reactivex.rxjava3.core.SingleOnSubscribe;

import tw.com.dordalor.app.books_ebook_android.model.UserVO;
import tw.com.dordalor.domain.exception.AppIncorrectPasswordException;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.SingleEmitter;

/**
 * Each instance serves one role, and owner and payload types follow it: f needs a
 * BookListViewModel and CompositeDisposable, g a RepositoryHub and String, i a BookRepository2 and String.
 */
public final class AuthCallback implements Consumer, SingleOnSubscribe, CompletableOnSubscribe {

    public final Object owner;
    public final Object payload;

    public AuthCallback(final Object owner, final Object payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public void accept(Object profile) {
        final UserResponse profileTyped = (UserResponse) profile;
        final BookListViewModel viewModel = (BookListViewModel) this.owner;
        // The converted profile's hasEmail flag is posted as the loadError event.
        // BookShelfFragment.setState stores that flag in hasRecentBooks and uses it to pick the
        // shelf, loading or empty layout.
        final UserVO user = UserVO.fromProfile(profileTyped);
        ((BookListViewModel.UiEvents) viewModel.getUiEvents()).loadError.post(user.hasEmail);
        viewModel.refresh();
        viewModel.observeRecentlyRead((CompositeDisposable) this.payload);
    }

    @Override
    public void subscribe(final CompletableEmitter emitter) {
        final RepositoryHub bookRepository = (RepositoryHub) this.owner;
        final String plaintextTyped = (String) this.payload;

        // TextUtils.isEmpty is true for null as well as for an empty string, so both fail at once
        // with AppIncorrectPasswordException and no request is sent.
        if (TextUtils.isEmpty(plaintextTyped)) {
            emitter.onError(new AppIncorrectPasswordException());
        } else {
            // Only the hashed value is passed to verifyPassword. PasswordCheckHandler holds the
            // emitter, so completing or failing the Completable is left to it.
            String hashedTyped = DateCryptoUtils.hashPassword(plaintextTyped);
            bookRepository.settingsStore.verifyPassword(hashedTyped).enqueue(new PasswordCheckHandler(emitter));
        }
    }

    @Override
    public void subscribe(final SingleEmitter emitter) {
        final BookRepository2 repository = (BookRepository2) this.owner;
        final String email = (String) this.payload;
        // The allow-upgrade flag is sent as the literal false. The email goes into the request and
        // also into StringResponseCallback, together with the emitter that receives the result.
        repository.cmsApi.updateBookVersionAllowUpgrade(email, false)
                .enqueue(new StringResponseCallback(emitter, email));
    }
}
