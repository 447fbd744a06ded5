/*
 * Holds the audio player's state as a list of pending actions in a MutableStateFlow and exposes
 * the same flow as LiveData for the view. The state starts with an empty list. setIsActive is the
 * one writer here, and each call appends a SetIsActive action to a new AudioState. AudioState is
 * compared by its action list, so two states with equal actions count as equal.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.epub_3_viewer.epub_audio_player;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import flow.StateFlowLiveData;

import androidx.lifecycle.ViewModel;

import java.util.List;

public final class EpubAudioPlayerViewModel extends ViewModel {
    /**
     * Starts as an empty list, so the first setIsActive call yields a one-element list.
     */
    public final MutableStateFlow<AudioState> state = StateFlowKt.MutableStateFlow(
            new AudioState(EmptyList.INSTANCE)
    );

    /**
     * Reads from the same flow as state, so observers see values that setIsActive sets.
     */
    public final StateFlowLiveData<AudioState> stateLiveData = new StateFlowLiveData<>(state);

    public final void setIsActive(boolean isAdActive) {
        MutableStateFlow<AudioState> stateFlow;
        AudioState currentState;
        List<AudioState.AudioAction> actions;

        // Compare-and-set loop: if another thread replaced the state between getValue and
        // compareAndSet, the loop rereads and appends to the newer list, so no action is lost.
        // Example: actions [] then setIsActive(true) gives [SetIsActive(true)].
        do {
            stateFlow = state;
            currentState = stateFlow.getValue();

            actions = CollectionsKt.plus(currentState.actions, new AudioState.AudioAction.SetIsActive(isAdActive));

        } while(!stateFlow.compareAndSet(currentState, new AudioState(actions)));
    }

    public static final class AudioState {
        public interface AudioAction {
            final class SetIsActive implements AudioAction {
                public final boolean isActive;
                public SetIsActive(boolean isActive) {
                    this.isActive = isActive;
                }

                @Override
                public final boolean equals(Object other) {
                    if (this == other) {
                        return true;
                    }
                    if (!(other instanceof SetIsActive)) {
                        return false;
                    }
                    SetIsActive action = (SetIsActive) other;
                    return isActive == action.isActive;
                }

                @Override
                public final int hashCode() {
                    // Hash is 1 for true and 0 for false, which matches equals on isActive.
                    int value = isActive ? 1 : 0;
                    return value != 0 ? 1 : value;
                }

                @Override
                public final String toString() {
                    return "SetIsActive(isActive=" + isActive + ")";
                }
            }

            final class Reset implements AudioAction {
                public static final Reset INSTANCE = new Reset();
            }

            final class NoOp implements AudioAction {
                public static final NoOp INSTANCE = new NoOp();
            }
        }

        /**
         * The list order is the order in which actions were appended.
         */
        public final List<AudioAction> actions;
        public AudioState(List<? extends AudioAction> actions) {
            this.actions = (List<AudioAction>) actions;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AudioState)) {
                return false;
            }
            AudioState state = (AudioState) other;
            if (!Intrinsics.areEqual(actions, state.actions)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return actions.hashCode();
        }

        @Override
        public final String toString() {
            return "State(actions=" + actions + ")";
        }
    }
}
