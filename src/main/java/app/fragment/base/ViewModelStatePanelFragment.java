/*
 * Base for InsetsFragment panels that track a view model's states. States arrive once the view is
 * created, are handed to setState, and are then republished on liveState for observeState callers.
 * A mode-0 PanelAttachListener routes attached children to onChildFragmentAttached between
 * onCreate and onDestroy. liveState is non-null only from onAttach to onDetach.
 */
package app.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.content.StateViewModel;

import kotlin.Unit;

abstract public class ViewModelStatePanelFragment<State, ViewModel extends StateViewModel<State>>
extends InsetsFragment implements StateHost<State, ViewModel> {

    public MutableLiveData<State> liveState;
    /**
     * Mode 0 makes the listener cast its host back to this class and call onChildFragmentAttached.
     */
    public final PanelAttachListener attachListener = new PanelAttachListener(this, 0);

    @CallSuper
    @MainThread
    public void onChildFragmentAttached(@NonNull Fragment fragment) {
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        liveState = new MutableLiveData<>();
    }

    @CallSuper
    @MainThread
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registered ahead of super.onCreate, so children attached while the superclass restores
        // state still reach the hook.
        getChildFragmentManager().addFragmentOnAttachListener(attachListener);
        super.onCreate(savedInstanceState);
    }

    @CallSuper
    @MainThread
    @Override
    public final void onDestroy() {
        super.onDestroy();
        getChildFragmentManager().removeFragmentOnAttachListener(attachListener);
    }

    @CallSuper
    @MainThread
    @Override
    public final void onDetach() {
        liveState = null;
        super.onDetach();
    }

    @CallSuper
    @MainThread
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Each new view gets its own dispatcher and adapter, and the old view's lifecycle removes
        // the previous one.
        getViewModel().getStateFlow().observe(
            getViewLifecycleOwner(),
            new ViewModelPanelObserverAdapter(new ViewModelStatePanelDispatcher(this))
        );
    }

    public final void observeState(
        @NonNull LifecycleOwner lifecycleOwner,
        @NonNull Observer<State> observer
    ) {
        // Read once into a local, so the null check and the observe call see the same instance.
        MutableLiveData<State> liveState = this.liveState;
        Unit finish = null;

        if (liveState != null) {
            liveState.observe(lifecycleOwner, observer);
            finish = Unit.INSTANCE;
        }

        if (finish == null) {
            throw new IllegalStateException("Can't observe state before onAttach()!");
        }
    }

    /** observeState, under the name the main and search screens call it by. */
    public final void observeEvents(
        @NonNull LifecycleOwner lifecycleOwner,
        @NonNull Observer<State> observer
    ) {
        observeState(lifecycleOwner, observer);
    }
}
