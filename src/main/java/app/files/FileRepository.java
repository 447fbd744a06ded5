package app.files;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

import u8.g_2;
import u8.s_2;

import y8.d_2;

/**
 * Files are addressed by a string key, which both getFile and getTempFile take.
 */
public interface FileRepository {
    Object fetchList(d_2<? super g_2<s_2>> info);

    Object fetchByKey(String key, d_2<? super g_2<s_2>> info);

    /**
     * Callers read and write through the returned wrapper streams, not the given ones.
     */
    InputStream wrapInput(FileInputStream fileInputStream);

    OutputStream wrapOutput(OutputStream fileOutputStream);

    File getFile(String key);

    File getTempFile(String key);
}
