/*
 * Contract for a lifecycle owner that takes pushed states and exposes the view model producing
 * them.
 */
package app.fragment.base;

import androidx.lifecycle.LifecycleOwner;

import app.content.StateViewModel;

public interface StateHost<State, ViewModel extends StateViewModel<State>> extends LifecycleOwner {
    public void setState(final State state);
    public ViewModel getViewModel();
}
