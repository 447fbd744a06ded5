/*
 * Singleton subclass of AbstractStore that adds no members of its own.
 */
package app.scheduler;

import lantelix.AbstractStore;

public final class UnconfinedDispatcher extends AbstractStore {
    public static final UnconfinedDispatcher instance = new UnconfinedDispatcher();
}
