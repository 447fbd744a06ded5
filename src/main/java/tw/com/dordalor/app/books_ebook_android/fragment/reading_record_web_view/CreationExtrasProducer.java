package tw.com.dordalor.app.books_ebook_android.fragment.reading_record_web_view;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.f0_2;
import androidx.lifecycle.q_2;

public final class CreationExtrasProducer extends Lambda implements Function0 {
    public final Lazy ownerLazy;

    public CreationExtrasProducer(Lazy lazy) {
        super(0);
        this.ownerLazy = lazy;
    }

    @Override
    public final Object invoke() {
        f0_2 owner = (f0_2) ownerLazy.getValue();
        // Owners that cannot supply creation extras get the shared default extras instead of null.
        q_2 factoryOwner = owner instanceof q_2 ? (q_2) owner : null;
        p0.a_2 extras = factoryOwner != null ? factoryOwner.E() : null;
        return extras == null ? p0.a_2.a_3.b : extras;
    }
}
