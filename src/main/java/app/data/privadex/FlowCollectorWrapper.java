/*
 * Defers collection to an upstream flow, wrapping the downstream collector in one of two adapters
 * chosen by mode: 0 picks ConsecutiveWeeksFlowCollector and any other value picks
 * IsMinEpubLineSpacingSetFlowCollector. Both branches report completion the same way.
 */
package app.data.privadex;

import app.epub.IsMinEpubLineSpacingSetFlowCollector;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;


import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;


public final class FlowCollectorWrapper implements Flow {
    public final int mode;
    public final Flow upstream;

    public FlowCollectorWrapper(Flow upstreamFlow, int mode) {
        this.mode = mode;
        this.upstream = upstreamFlow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.mode) {
            case 0:
                Object result = this.upstream.collect(new ConsecutiveWeeksFlowCollector(flowCollector), continuation);
                // Passes the suspension marker back unchanged so the caller is resumed later. Any
                // finished result is replaced by Unit, as a suspending collect must return.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            default:
                Object otherResult = this.upstream.collect(new IsMinEpubLineSpacingSetFlowCollector(flowCollector), continuation);
                return otherResult == CoroutineSingletons.COROUTINE_SUSPENDED ? otherResult : Unit.INSTANCE;
        }
    }
}
