/*
 * Checked exception that carries only a message. Its toString passes that message to
 * BundleCreator.concat between a type label and a closing brace.
 */
package tw.com.dordalor.data.exception;

import app.notes.model.BundleCreator;

public final class CmsTokenException extends Exception {
    public CmsTokenException(String message) {
        super(message);
    }

    @Override
    public String toString() {
        return BundleCreator.concat("CmsTokenException {message: ", getMessage(), "}");
    }
}
