/*
 * Checked exception that carries only a message. Its toString hands that message to
 * BundleCreator.concat between a labelled prefix and a closing brace.
 */
package tw.com.dordalor.data.exception;

import app.notes.model.BundleCreator;

public final class SsoGroupIdEmptyException extends Exception {
    public SsoGroupIdEmptyException(String message) {
        super(message);
    }

    @Override
    public String toString() {
        return BundleCreator.concat("SsoGroupIdEmptyException {message: ", getMessage(), "}");
    }
}
