/*
 * Declares a generic callback type parameterized by its result, with no members.
 */
package app.bridge;

public interface ResultCallback<RESULT> {
}
