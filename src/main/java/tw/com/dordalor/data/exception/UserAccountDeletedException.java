/*
 * Unchecked exception type with no message, fields or added behavior.
 */
package tw.com.dordalor.data.exception;

public final class UserAccountDeletedException extends RuntimeException {
}
