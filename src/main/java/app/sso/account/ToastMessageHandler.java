package app.sso.account;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import android.widget.Toast;

import kotlin.Unit;

public final class ToastMessageHandler extends Lambda implements Function1 {
    public final SsoAccountInfoFragment this$0;

    public ToastMessageHandler(SsoAccountInfoFragment ssoAccountInfoFragment) {
        super(1);
        this.this$0 = ssoAccountInfoFragment;
    }

    /**
     * Shows each message value as a long toast. A value that is not a String makes the cast throw.
     */
    @Override
    public final Object invoke(Object message) {
        Toast.makeText(this.this$0.requireContext(), (String) message, Toast.LENGTH_LONG).show();
        return Unit.INSTANCE;
    }
}
