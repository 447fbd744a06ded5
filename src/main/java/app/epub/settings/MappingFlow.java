/*
 * Wraps an upstream Flow and, when collected, feeds it into a collector chosen by kind that
 * forwards to the downstream collector.
 */
package app.epub.settings;

import flow.ValueCollector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappingFlow implements Flow
{
    public final Flow upstream;
    // Selects which collector wraps the downstream collector
    public final int kind;

    public MappingFlow (Flow upstream, int kind)
    {
      this.kind = kind;
      this.upstream = upstream;
    }

    @Override
    public final Object collect (FlowCollector downstream, Continuation continuation)
    {
      // kind 0 uses MappingCollector, and every other value, negative ones included, uses
      // ValueCollector.
      switch (this.kind)
      {
        case 0:
          MappingCollector mapping = new MappingCollector(downstream);
          Object result = this.upstream.collect(mapping, continuation);
          // This keeps the suspend contract: COROUTINE_SUSPENDED passes through so the caller
          // waits to be resumed, and any other upstream result is replaced by Unit.
          if (result != CoroutineSingletons.COROUTINE_SUSPENDED)
          {
            result = Unit.INSTANCE;
          }
          return result;

        default:
          ValueCollector valueCollector = new ValueCollector(downstream);
          result = this.upstream.collect(valueCollector, continuation);
          if (result != CoroutineSingletons.COROUTINE_SUSPENDED)
          {
            result = Unit.INSTANCE;
          }
          return result;
      }
    }
}
