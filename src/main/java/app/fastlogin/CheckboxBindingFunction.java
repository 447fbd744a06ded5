/*
 * A one-argument Kotlin function whose type code picks the action. Code 0 copies a Boolean onto
 * the fragment's first switch, code 1 disposes an Rx Disposable, and any other code cancels a
 * coroutine Job. Each branch returns Unit.
 */
package app.fastlogin;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.databinding.SwitchPanelBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Job;
import io.reactivex.rxjava3.disposables.Disposable;

public final class CheckboxBindingFunction extends Lambda implements Function1 {
    public final int type;
    public final Object arg;

    public CheckboxBindingFunction(int type, Object arg) {
        super(1);
        this.type = type;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object booleanOrThrowable) {
        switch (type) {
            case 0:
                Boolean checked = (Boolean) booleanOrThrowable;
                SwitchPanelBinding binding = ((FastLoginFragment) arg).binding;
                // binding is null until the fragment's view is bound; in that case the call throws
                // UninitializedPropertyAccessException naming binding, so a value that arrives too
                // early fails instead of being dropped.
                if (binding != null) {
                    Intrinsics.checkNotNullExpressionValue(checked, "it");
                    binding.firstSwitch.setChecked(checked.booleanValue());
                    return Unit.INSTANCE;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 1:
                Throwable error = (Throwable) booleanOrThrowable;
                ((Disposable) arg).dispose();
                return Unit.INSTANCE;
            default:
                Throwable cause = (Throwable) booleanOrThrowable;
                ((Job) arg).cancel((java.util.concurrent.CancellationException) null);
                return Unit.INSTANCE;
        }
    }
}
