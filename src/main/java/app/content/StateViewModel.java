package app.content;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlin.Lazy;


import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * Subclasses supply the initial state through createState, which is reached only via lazyState.
 */
public abstract class StateViewModel<State> extends AndroidViewModel {
    public final Lazy lazyState;
    public final MutableLiveData<State> stateFlow;
    /** lazyState, under the name the book list view model reads it by. */
    public final Lazy stateHolder;
    /** lazyState, under the name the book info dialog, the read list and the bookshelf read it by. */
    public final Lazy stateData;
    /** lazyState, under the name the note editor, the media viewer and the news list read it by. */
    public final Lazy uiState;
    /** lazyState, under the name the home, main and dispatch observers read it by. */
    public final Lazy state;
    /** lazyState, under the name the search screens' observers read their events by. */
    public final Lazy events;
    /** lazyState, under the name the media viewer's service connection reads it by. */
    public final Lazy uiStateLazy;

    public StateViewModel(Application application) {
        super(application);
        // Builds the initial state on first access
        final class StateInitializer extends Lambda<State> implements Function0<State> {
            public StateInitializer() {
                super(0);
            }

            @Override
            public final State invoke() {
                return StateViewModel.this.createState();
            }
        }
        this.lazyState = kotlin.LazyKt.lazy(new StateInitializer());
        this.stateHolder = this.lazyState;
        this.stateData = this.lazyState;
        this.uiState = this.lazyState;
        this.state = this.lazyState;
        this.events = this.lazyState;
        this.uiStateLazy = this.lazyState;
        this.stateFlow = new MutableLiveData<>();
    }

    public final State getState() {
        return (State) this.lazyState.getValue();
    }

    public abstract State createState();

    /**
     * The live data that publishState sets the state on.
     */
    public final MutableLiveData<State> getStateFlow() {
        return this.stateFlow;
    }

    /**
     * Publishes whatever instance lazyState holds, building it first if it has not been created
     * yet.
     */
    public final void publishState() {
        getStateFlow().setValue((State) this.lazyState.getValue());
    }

    /** The same as publishState, as the home and dispatch code call it. */
    public final void publish() {
        publishState();
    }

    /** The same as publishState, under the name the archive screen's view model calls it by. */
    public final void notifyStateChanged() {
        publishState();
    }

    /** The same as publishState, under the name the media viewer's service connection calls it by. */
    public final void refreshUi() {
        publishState();
    }

    /** The same as publishState, under the name the home and main screens' observers call it by. */
    public void notifyChanged() {
        publishState();
    }

    /** The same as publishState, under the name the home hub's observers and the note list call it by. */
    public void notifyState() {
        publishState();
    }

    /** The same as publishState, under the name the background dispatchers call it by. */
    public final void emitState() {
        publishState();
    }

    /** The application context, under the name the list and player view models use. */
    public final Application getAppContext() {
        return getApplication();
    }

    /** The application, under the name the book list view model uses. */
    public final Application getApp() {
        return getApplication();
    }

    /** The application, as the screens' view models hand it to context-taking calls. */
    public final Application getContext() {
        return getApplication();
    }
}
