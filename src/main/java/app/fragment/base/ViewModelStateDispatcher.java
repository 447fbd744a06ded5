package app.fragment.base;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Hands each state of the view model to the owning fragment and republishes it on the fragment's live state.
 */
public final class ViewModelStateDispatcher extends Lambda<Unit> implements Function1<Object, Unit> {
    public final ViewModelStateFragment<?, ?> owner;

    public ViewModelStateDispatcher(ViewModelStateFragment<?, ?> owner) {
        super(1);
        this.owner = owner;
    }

    /**
     * setState runs first, so liveState observers see a host that is already updated. The view
     * lifecycle falls within attach, so liveState is non-null.
     */
    @Override
    public Unit invoke(Object state) {
        ((StateHost<Object, ?>) owner).setState(state);
        ((MutableLiveData<Object>) owner.liveState).setValue(state);
        return Unit.INSTANCE;
    }
}
