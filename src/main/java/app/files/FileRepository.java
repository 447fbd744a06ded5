/*
 * Declares suspending list and per-key fetches that report Result<Unit> through a Continuation,
 * hooks that wrap input and output streams, and key-based lookups of a File and a temporary File.
 */
package app.files;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;


public interface FileRepository {
    Object fetchList(Continuation<? super Result<Unit>> info);

    Object fetchByKey(String key, Continuation<? super Result<Unit>> info);

    InputStream wrapInput(FileInputStream fileInputStream);

    OutputStream wrapOutput(OutputStream fileOutputStream);

    File getFile(String key);

    File getTempFile(String key);
}
