/*
 * Holds the state for the volume-key page settings screen in two StateFlows: state, a list of
 * pending one-shot actions, and actions, the setting rows. The constructor builds one row for each
 * SettingKind in a fixed list, and each row carries a Boolean flow from the repository as its
 * checked value. A consumer reads an action from state and then passes it to ackAction. ackAction
 * removes it with a compare-and-set loop, so an action added by another writer at the same time is
 * not lost.
 */
package tw.com.dordalor.app.books_ebook_android.fragment.volume_key_page_settings;

import app.settings.ui.SettingKind;
import app.settings.ui.VolumeKeyPageSettingsItem;

import data.repository.ReadingRepository;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.collections.CollectionsKt;



import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import kotlinx.coroutines.flow.FlowKt;

public final class VolumeKeyPageSettingsViewModel extends ViewModel {

    public final ReadingRepository settingsRepository;

    /**
     * Writable source behind state; it starts with no pending actions.
     */
    public final MutableStateFlow<State> actionsSource;
    /**
     * Read-only view of actionsSource, so callers outside this class cannot set the pending
     * actions directly.
     */
    public final StateFlow<State> state;
    public final StateFlow<List<VolumeKeyPageSettingsItem>> actions;
    /** The same list as actions, as its source. */
    public final MutableStateFlow<List<VolumeKeyPageSettingsItem>> items;

    public VolumeKeyPageSettingsViewModel(ReadingRepository epubViewerSettingsRepository) {
        this.settingsRepository = epubViewerSettingsRepository;

        actionsSource = StateFlowKt.MutableStateFlow(new State(CollectionsKt.emptyList()));
        state = FlowKt.asStateFlow(actionsSource);

        // Only PAGE_TURNING is listed, so the built list holds exactly one row.
        Iterable<SettingKind> settingKinds = CollectionsKt.listOf(SettingKind.PAGE_TURNING);
        // The capacity is the list's size here, since listOf returns a Collection; it would be 10
        // for an Iterable that is not a Collection.
        ArrayList list = new ArrayList(CollectionsKt.collectionSizeOrDefault(settingKinds, 10));
        for (SettingKind kind : settingKinds) {
            switch (kind) {
                case PAGE_TURNING:
                    Flow<Boolean> checkedFlow = this.settingsRepository.isLoggedInFlow();
                    list.add(new VolumeKeyPageSettingsItem(checkedFlow, kind));
                    break;
                default:
                    // Reached only for a kind added to the list above without a matching case
                    // here.
                    throw new NoWhenBranchMatchedException();
            }
        }
        MutableStateFlow actionItems = StateFlowKt.MutableStateFlow(list);
        actions = FlowKt.asStateFlow(actionItems);
        items = actionItems;
    }

    /** Removes a handled action from the pending ones; other actions added meanwhile stay. */
    public final void ackAction(State.Action action) {
        // If another writer changes the value between the read and compareAndSet, the comparison
        // fails and the loop retries with the fresh value. minus drops only the first element
        // equal to action, so [NoOp, NoOp] minus NoOp leaves [NoOp].
        State current;
        do {
            current = actionsSource.getValue();
        } while (!actionsSource.compareAndSet(current, new State(CollectionsKt.minus(current.actions, action))));
    }

    /**
     * Immutable snapshot of pending actions. Equality follows the list, so MutableStateFlow treats
     * two States with equal lists as the same value, and compareAndSet matches them by equals.
     */
    public static final class State {

        public final List<Action> actions;

        public State(List<? extends Action> actions) {
            this.actions = (List<Action>)actions;
        }

        public interface Action {
            /**
             * Stateless marker with no equals override, so it compares equal, and ackAction
             * removes it, only when INSTANCE is used.
             */
            final class NoOp implements Action {
                public static final Action.NoOp INSTANCE = new Action.NoOp();
            }
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof State)) {
                return false;
            }
            State other = (State)o;
            if (!Intrinsics.areEqual(actions, other.actions)) {
                return false;
            }
            return true;
        }

        /**
         * Matches equals, which compares only the list.
         */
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
