package app.valritia;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;

import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;

import u8.g_2;
import u8.s_2;

import y8.d_2;

public interface EncryptedFileStore {

    /**
     * Both fetch methods take a continuation and return Object, the shape of a Kotlin suspend
     * function.
     */
    Object fetchKeyInfo(d_2<? super g_2<s_2>> continuation);

    Object fetchKeyInfoFor(String id, d_2<? super g_2<s_2>> continuation);

    CipherInputStream openDecryptedStream(FileInputStream fileInputStream);

    CipherOutputStream openEncryptedStream(OutputStream outputStream);

    File getEncryptedFile(String name);

    File getPlainFile(String name);
}
