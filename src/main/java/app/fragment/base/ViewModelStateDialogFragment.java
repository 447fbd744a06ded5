/*
 * Base for dialog fragments that mirror a view model's states. Once the view exists, each state
 * goes first to setState and then onto liveState, where other screens subscribe through
 * observeState or its aliases. liveState exists only from onAttach to onDetach. A child attach
 * listener added in onCreate and removed in onDestroy reports attached children to
 * onChildFragmentAttached.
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

abstract public class ViewModelStateDialogFragment<State, ViewModel extends StateViewModel<State>>
extends EdgeToEdgeFragment implements StateHost<State, ViewModel> {

    /**
     * Recreated on every attach and cleared on detach, so observers added before a detach are not
     * carried over to the next attach.
     */
    public MutableLiveData<State> liveState;
    public final DialogAttachListener attachListener = new DialogAttachListener(this);
    /** The tag the screens show this dialog under: its simple class name, as the dialogs' TAGs are. */
    public final String dialogTag = getClass().getSimpleName();

    /**
     * Does nothing here. Subclasses override it to react to child fragments, and the CallSuper
     * mark asks them to call this version.
     */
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

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registered before super.onCreate, so child fragments restored and attached during that
        // call are reported as well.
        getChildFragmentManager().addFragmentOnAttachListener(attachListener);
        super.onCreate(savedInstanceState);
    }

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
        // Bound to the view's lifecycle, so the subscription ends when the view is destroyed, and
        // a fresh dispatcher is subscribed for each new view.
        getViewModel().getStateFlow().observe(
            getViewLifecycleOwner(),
            new ViewModelDialogObserverAdapter(new ViewModelStateDialogDispatcher(this))
        );
    }

    public final void observeState(
        @NonNull LifecycleOwner lifecycleOwner,
        @NonNull Observer<State> observer
    ) {
        Unit finish = null;

        // liveState is null before onAttach and after onDetach, so a call at either time reaches
        // the exception below.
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

    /** observeState, under the name the settings screen hands its dialog result observer by. */
    public final void setResultListener(
        @NonNull LifecycleOwner lifecycleOwner,
        @NonNull Observer<State> observer
    ) {
        observeState(lifecycleOwner, observer);
    }
}
