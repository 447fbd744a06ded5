/*
 * Declares one query, isBusy, telling whether the implementer is busy.
 */
package app.dispatch;

public interface Condition {
    boolean isBusy();
}
