package tw.com.dordalor.lib_cms_api;

import java.util.HashMap;
import java.util.Map;

/**
 * An error the CMS answered in a response body (see CmsApiCallback.onResponse): the server's error
 * code and message. The code is sorted into the error codes the callers handle (getErrorCode) and
 * the error types CmsApiCallback and MainApplication act on (getErrorType).
 * The server's table of which code string is which constant is not in the source tree: CODES and
 * TYPES hold no entries, so every code counts as unknown (null) until that table is filled in.
 */
public final class CmsApiException extends Exception {

	public enum ErrorCode {
		DEVICE_COUNT_LIMIT,
		NOT_AUTHORIZED,
		READ_LIST_COUNT_LIMIT,
		USER_LOGOUT
	}

	public enum ErrorType {
		DEVICE_NEED_REGISTRATION,
		REMOTE_LOGOUT
	}

	static final Map<String, ErrorCode> CODES = new HashMap<>();
	static final Map<String, ErrorType> TYPES = new HashMap<>();

	public final String code;

	public CmsApiException(String code, String message) {
		super(message);
		this.code = code;
	}

	public ErrorCode getErrorCode() {
		return CODES.get(code);
	}

	public ErrorType getErrorType() {
		return TYPES.get(code);
	}
}
