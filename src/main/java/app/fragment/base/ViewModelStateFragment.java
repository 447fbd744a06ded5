/*
 * Base for BaseBottomSheetDialogFragment screens that republish a view model's states. From
 * onViewCreated on, each state is given to setState and then posted on liveState for outside
 * observers. The child attach listener is built in mode 0, so it calls back
 * onChildFragmentAttached here. It is added in onCreate and removed in onDestroy.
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

abstract public class ViewModelStateFragment<State, ViewModel extends StateViewModel<State>>
extends BaseBottomSheetDialogFragment implements StateHost<State, ViewModel> {

    /**
     * Null outside the span from onAttach to onDetach; observeState relies on this to reject early
     * or late calls.
     */
    public MutableLiveData<State> liveState;
    public final ViewerFragmentAttachListener attachListener = new ViewerFragmentAttachListener(0, this);

    @CallSuper
    @MainThread
    public void onChildFragmentAttached(@NonNull Fragment fragment) {
    }

    @CallSuper
    @MainThread
    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        liveState = new MutableLiveData<>();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Added before super.onCreate, so children that the superclass call brings back are
        // reported too.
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
        // Cleared before super.onDetach. A later attach builds a new instance, so old
        // subscriptions are dropped.
        liveState = null;
        super.onDetach();
    }

    @CallSuper
    @MainThread
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Uses the view lifecycle rather than the fragment's, so a recreated view does not leave a
        // second active subscription.
        getViewModel().getStateFlow().observe(
            getViewLifecycleOwner(),
            new ViewModelObserverAdapter(new ViewModelStateDispatcher(this))
        );
    }

    public final void observeState(
        @NonNull LifecycleOwner lifecycleOwner,
        @NonNull Observer<State> observer
    ) {
        Unit finish = null;

        if (liveState != null) {
            liveState.observe(lifecycleOwner, observer);
            finish = Unit.INSTANCE;
        }

        // finish stays null only when liveState was null, for example during a call made after
        // onDetach.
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
