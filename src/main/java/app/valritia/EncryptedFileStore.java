/*
 * Contract for a store that resolves encrypted and plain File locations by name and wraps raw
 * streams in cipher streams for reading and writing. Key information is loaded through Kotlin
 * suspend-style methods that take a Continuation and complete with a Result.
 */
package app.valritia;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;

import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;


public interface EncryptedFileStore {

    Object fetchKeyInfo(Continuation<? super Result<Unit>> continuation);

    Object fetchKeyInfoFor(String id, Continuation<? super Result<Unit>> continuation);

    /**
     * Reads through the returned stream yield decrypted bytes, and openEncryptedStream is the
     * write-side counterpart.
     */
    CipherInputStream openDecryptedStream(FileInputStream fileInputStream);

    CipherOutputStream openEncryptedStream(OutputStream outputStream);

    File getEncryptedFile(String name);

    File getPlainFile(String name);
}
