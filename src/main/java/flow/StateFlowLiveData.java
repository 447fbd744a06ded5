package flow;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Read-only view of a view model's state flow, handed to its fragment: the fragment collects it and
 * reads its value, only the view model writes the flow behind it.
 */
public final class StateFlowLiveData<T> implements StateFlow<T> {
    public final StateFlow<T> stateFlow;

    public StateFlowLiveData(StateFlow<T> stateFlow) {
        this.stateFlow = stateFlow;
    }

    @Override
    public T getValue() {
        return stateFlow.getValue();
    }

    @Override
    public List<T> getReplayCache() {
        return stateFlow.getReplayCache();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        return stateFlow.collect(collector, continuation);
    }
}
