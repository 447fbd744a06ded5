/*
 * Runs when the host activity's context becomes available and, guarded by the host's injected
 * flag, does the injection step only on the first call; later calls do nothing. The casts throw
 * ClassCastException when the component or the host has another type.
 */
package app.intro;

import tw.com.dordalor.app.books_ebook_android.activity.book_intro.BookIntroActivity;

public final class InjectCallback implements androidx.activity.contextaware.OnContextAvailableListener {
    public final InjectableActivity host;

    public InjectCallback(InjectableActivity host) {
        super();
        this.host = host;
    }

    @Override
    public final void onContextAvailable(android.content.Context context) {
        InjectableActivity host = this.host;
        if (!host.injected) {
            host.injected = true;
            BookIntroInjector injector = (BookIntroInjector) host.generatedComponent();
            BookIntroActivity activity = (BookIntroActivity) host;
            injector.getClass();
        }
    }
}
