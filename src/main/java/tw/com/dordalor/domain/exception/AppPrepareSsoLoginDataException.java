/*
 * Unchecked exception that hands both its message and cause to RuntimeException.
 */
package tw.com.dordalor.domain.exception;

public class AppPrepareSsoLoginDataException extends RuntimeException {
	public AppPrepareSsoLoginDataException(String message, Throwable cause) {
		super(message, cause);
	}
}
