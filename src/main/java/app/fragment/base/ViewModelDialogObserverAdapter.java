/*
 * Adapts a dialog's state dispatcher to the LiveData Observer interface and calls it with each
 * changed value. Equality and hashing follow the wrapped function, so two wrappers around one
 * dispatcher count as the same observer.
 */
package app.fragment.base;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ViewModelDialogObserverAdapter implements Observer, FunctionAdapter {
    public final Function1<Object, Unit> converter;

    public ViewModelDialogObserverAdapter(ViewModelStateDialogDispatcher converter) {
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
        // Any observer that also exposes a function delegate qualifies, whatever its class.
        // Anything else, null included, is unequal.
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
