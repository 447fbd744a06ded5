/*
 * Lets a frame return its caller's frame, so frames link into a chain.
 */
package coroutines.internal;

public interface StackFrame {
    public StackFrame getCallerFrame();
}
