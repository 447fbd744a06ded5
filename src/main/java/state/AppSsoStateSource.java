package state;

import app.sso.AuthRepository;
import app.sso.RenewAccessTokenCallback;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;

/**
 * Source of AuthRepository.getAppSsoState: renews the access token; RenewAccessTokenCallback
 * stores a returned token and emits whether there was one.
 */
public final class AppSsoStateSource implements SingleOnSubscribe<Boolean> {
    public final int kind;
    public final AuthRepository owner;

    public AppSsoStateSource(int kind, AuthRepository owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void subscribe(SingleEmitter<Boolean> emitter) {
        owner.cmsApi.renewAccessToken().enqueue(new RenewAccessTokenCallback(emitter, owner));
    }
}
