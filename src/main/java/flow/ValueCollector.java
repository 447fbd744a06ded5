package flow;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * The collector that MappingFlow puts around its downstream collector for every kind but 0: it
 * hands each value on unchanged.
 */
public final class ValueCollector implements FlowCollector<Object> {
    public final FlowCollector<Object> downstream;

    public ValueCollector(FlowCollector<Object> downstream) {
        this.downstream = downstream;
    }

    @Override
    public Object emit(Object value, Continuation<? super kotlin.Unit> continuation) {
        return this.downstream.emit(value, continuation);
    }
}
