/*
 * Adapts a panel's state dispatcher to the LiveData Observer interface and feeds it each changed
 * value. Identity for equals and hashCode comes from the wrapped dispatcher, not from the wrapper
 * instance.
 */
package app.fragment.base;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ViewModelPanelObserverAdapter implements Observer, FunctionAdapter {
    public final Function1<Object, Unit> converter;

    public ViewModelPanelObserverAdapter(ViewModelStatePanelDispatcher converter) {
        this.converter = converter;
    }

    @Override
    public final Function1<Object, Unit> getFunctionDelegate() {
        return converter;
    }

    @Override
    public final void onChanged(Object value) {
        converter.invoke(value);
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = false;
        // Both interfaces are required. The other object's delegate is then compared to this
        // converter with a null-safe equality check, which keeps equals consistent with hashCode.
        if (other instanceof Observer && other instanceof FunctionAdapter) {
            Function<?> delegate = ((FunctionAdapter) other).getFunctionDelegate();
            result = Intrinsics.areEqual(converter, delegate);
        }
        return result;
    }

    @Override
    public final int hashCode() {
        return converter.hashCode();
    }
}
