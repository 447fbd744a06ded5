/*
 * Shows each message from the view model as a long toast on the fragment's context, and returns
 * Unit as a Kotlin function must.
 */
package app.sso.account;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import android.widget.Toast;

import kotlin.Unit;

public final class ToastMessageHandler extends Lambda implements Function1 {
    public final SsoAccountInfoFragment fragment;

    public ToastMessageHandler(SsoAccountInfoFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object message) {
        // The cast requires every message to be a String; requireContext throws if the fragment is
        // detached when a message arrives.
        Toast.makeText(this.fragment.requireContext(), (String) message, Toast.LENGTH_LONG).show();
        return Unit.INSTANCE;
    }
}
