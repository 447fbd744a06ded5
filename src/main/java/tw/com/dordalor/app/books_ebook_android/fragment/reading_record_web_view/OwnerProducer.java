/*
 * Casts the provider's result to ViewModelStoreOwner; the fragment wraps this in one lazy, so the
 * owner is resolved once and shared by the store, extras and factory producers.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.reading_record_web_view;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStoreOwner;

public final class OwnerProducer extends Lambda implements Function0 {
    public final Function0 provider;

    public OwnerProducer(FragmentProvider fragmentProvider) {
        super(0);
        this.provider = fragmentProvider;
    }

    @Override
    public final Object invoke() {
        return (ViewModelStoreOwner) provider.invoke();
    }
}
