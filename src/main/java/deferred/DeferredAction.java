package deferred;

/**
 * Work that is handed over now and carried out later, when the runner that holds it calls
 * {@link #perform()} (DispatchRunnable3 does so for every type other than 0).
 */
public interface DeferredAction {
    void perform();
}
