package sink;

/**
 * Takes each value that an observer hands on (ActivityEventObserver kind 1 forwards every change
 * of the observed data to its sink unchanged).
 */
public interface ValueSink {
    void accept(Object value);
}
