/*
 * One-argument Kotlin callback chosen by kind: kind 0 reports through WorkScheduler.isAnyRunning
 * whether any listed work is running, and any other kind shows a network-unavailable toast on the
 * target account fragment.
 */
package app.background;

import tw.com.dordalor.app.books_ebook_android.R;
import android.widget.Toast;

import app.sso.account.SsoAccountInfoFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

import tw.com.dordalor.app.books_ebook_android.worker.WorkScheduler;

public final class ToastLambda extends Lambda implements Function1 {
    public final int kind;
    public final Object target;

    public ToastLambda(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0: {
                List list = (List) value;
                Intrinsics.checkNotNullParameter(list, "it");
                return WorkScheduler.isAnyRunning(list);
            }
            default: {
                Boolean result = (Boolean) value;
                // The Boolean is ignored; duration 1 is Toast.LENGTH_LONG, and requireContext
                // throws if the fragment is no longer attached.
                Toast.makeText(((SsoAccountInfoFragment) this.target).requireContext(), R.string.network_unavailable, 1).show();
                return Unit.INSTANCE;
            }
        }
    }
}
