package app.stream;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Implementations return a new stream layered over the given one; the input side accepts only file
 * streams.
 */
public interface StreamWrapper {
    /**
     * Get an OutputStream that wraps the given source stream.
     * @param sourceStream the source stream
     * @return the new stream
     */
    OutputStream wrapOutput(OutputStream sourceStream);

    /**
     * Get an InputStream that wraps the given source stream.
     * @param sourceStream the source stream
     * @return the new stream
     */
    InputStream wrapInput(FileInputStream sourceStream);
}
