package tw.com.dordalor.app.books_ebook_android.fragment.reading_record_web_view;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.c0_2;
import androidx.lifecycle.f0_2;
import androidx.lifecycle.q_2;

public final class ViewModelFactoryProducer extends Lambda implements Function0 {
    public final Fragment fragment;
    public final Lazy ownerLazy;

    public ViewModelFactoryProducer(Fragment fragment, Lazy lazy) {
        super(0);
        this.fragment = fragment;
        this.ownerLazy = lazy;
    }

    @Override
    public final Object invoke() {
        f0_2 owner = (f0_2) ownerLazy.getValue();
        q_2 factoryOwner = owner instanceof q_2 ? (q_2) owner : null;
        // If the owner has no default factory, the fragment's own default factory is used. The
        // non-null check then fails fast if neither exists.
        c0_2.b_2 factory = factoryOwner != null ? factoryOwner.D() : null;
        if (factory == null) {
            factory = this.fragment.D();
        }
        Intrinsics.checkNotNullExpressionValue(factory, "(owner as? HasDefaultVie\u2026tViewModelProviderFactory");
        return factory;
    }
}
