package tw.com.dordalor.app.books_ebook_android.fragment.reading_record_web_view;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.f0_2;

public final class ViewModelStoreProducer extends Lambda implements Function0 {
    public final Lazy ownerLazy;

    public ViewModelStoreProducer(Lazy lazy) {
        super(0);
        this.ownerLazy = lazy;
    }

    @Override
    public final Object invoke() {
        // Resolving the owner here is what first forces ownerLazy, so the store is taken from the
        // fragment only on first use.
        e0_2 viewModelStore = ((f0_2) ownerLazy.getValue()).P();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "owner.viewModelStore");
        return viewModelStore;
    }
}
