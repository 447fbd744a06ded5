package app.fragment.base;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Hands each state of the view model to the owning dialog and republishes it on the dialog's live state.
 */
public final class ViewModelStateDialogDispatcher extends Lambda<Unit> implements Function1<Object, Unit> {
    public final ViewModelStateDialogFragment<?, ?> owner;

    public ViewModelStateDialogDispatcher(ViewModelStateDialogFragment<?, ?> owner) {
        super(1);
        this.owner = owner;
    }

    /**
     * The host is updated before liveState observers run. liveState is non-null because the view
     * lifecycle lies within attach.
     */
    @Override
    public Unit invoke(Object state) {
        ((StateHost<Object, ?>) owner).setState(state);
        ((MutableLiveData<Object>) owner.liveState).setValue(state);
        return Unit.INSTANCE;
    }
}
