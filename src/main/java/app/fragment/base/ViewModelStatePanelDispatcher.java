package app.fragment.base;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Hands each state of the view model to the owning panel and republishes it on the panel's live state.
 */
public final class ViewModelStatePanelDispatcher extends Lambda<Unit> implements Function1<Object, Unit> {
    public final ViewModelStatePanelFragment<?, ?> owner;

    public ViewModelStatePanelDispatcher(ViewModelStatePanelFragment<?, ?> owner) {
        super(1);
        this.owner = owner;
    }

    /**
     * setState runs before liveState observers fire. liveState is non-null since the view
     * lifecycle sits within attach.
     */
    @Override
    public Unit invoke(Object state) {
        ((StateHost<Object, ?>) owner).setState(state);
        ((MutableLiveData<Object>) owner.liveState).setValue(state);
        return Unit.INSTANCE;
    }
}
