/*
 * Starts a login-URL request each time its Single is subscribed: it resolves the invitation URL
 * from resources, asks the ShareUrlBuilder's CMS API for a login URL with the token, and lets
 * LoginUrlCallback deliver the result.
 */
package app.dravevo;

import tw.com.dordalor.app.books_ebook_android.R;
import android.content.Context;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleOnSubscribe;
import support.util.ResourceUtils;

public final class LoginUrlLoader implements SingleOnSubscribe {
    public final ShareUrlBuilder loader;
    public final String token;
    
    public LoginUrlLoader(final ShareUrlBuilder loader, final String token) {
        this.loader = loader;
        this.token = token;
    }
    
    @Override
    public final void subscribe(final SingleEmitter observerEmitter) {
        final Context context = this.loader.context;
        // The emitter goes to the callback, so the Single ends only when that callback signals
        // success or failure.
        this.loader.repository.getLoginUrl(ResourceUtils.resolveUrl(context, context.getString(R.string.url_invitation)), this.token).enqueue(new LoginUrlCallback(observerEmitter));
    }
}
