/*
 * Single-method contract for reporting whether something is active.
 */
package app.common;

public interface ScreenStateChecker {
    public boolean isActive();
}
