/*
 * A function that copies each Boolean it receives onto the fragment's second switch and returns
 * Unit; the fragment's binding must be set before the first value arrives.
 */
package app.fastlogin;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import app.databinding.SwitchPanelBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CheckboxSetFunction extends Lambda implements Function1 {
    public final FastLoginFragment fragment;

    public CheckboxSetFunction(FastLoginFragment fastLoginFragment) {
        super(1);
        this.fragment = fastLoginFragment;
    }

    @Override
    public final Object invoke(final Object obj) {
        Boolean checked = (Boolean) obj;
        SwitchPanelBinding binding = this.fragment.binding;
        if (binding != null) {
            // A null value fails here under the name it, before any unboxing takes place.
            Intrinsics.checkNotNullExpressionValue(checked, "it");
            binding.secondSwitch.setChecked(checked.booleanValue());
            return Unit.INSTANCE;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
