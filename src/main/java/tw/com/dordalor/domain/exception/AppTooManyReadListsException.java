/*
 * Unchecked exception with no message, cause or fields of its own.
 */
package tw.com.dordalor.domain.exception;

public class AppTooManyReadListsException extends RuntimeException {
}
