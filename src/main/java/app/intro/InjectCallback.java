package app.intro;

import tw.com.dordalor.app.books_ebook_android.activity.book_intro.BookIntroActivity;

public final class InjectCallback implements d.b_2 {
    public final InjectableActivity host;

    public InjectCallback(InjectableActivity host) {
        super();
        this.host = host;
    }

    /**
     * Runs at most once per host. The injected flag stops repeat callbacks from injecting again.
     */
    @Override
    public final void a() {
        InjectableActivity host = this.host;
        if (!host.injected) {
            host.injected = true;
            BookIntroInjector injector = (BookIntroInjector) host.p();
            BookIntroActivity activity = (BookIntroActivity) host;
            injector.getClass();
        }
    }
}
