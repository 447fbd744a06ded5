/*
 * Adapts the ViewModelStateFragment dispatcher to the LiveData Observer interface and invokes it
 * with every changed value. equals and hashCode defer to that function, so wrappers built around
 * one dispatcher compare equal.
 */
package app.fragment.base;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class ViewModelObserverAdapter implements Observer, FunctionAdapter {
    public final Function1<Object, Unit> converter;

    public ViewModelObserverAdapter(ViewModelStateDispatcher converter) {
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
        // Example: new ViewModelObserverAdapter(d).equals(new ViewModelObserverAdapter(d)) is
        // true, and both have the same hash code. An Observer without a function delegate is never
        // equal.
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
