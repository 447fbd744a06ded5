// Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk, not served here): a plain stand-in, LINE sign-in is not rebuilt; not the library.
package com.linecorp.linesdk.internal.nwclient.core;

import java.io.IOException;
import java.io.InputStream;

/** Reads the body of a LINE answer into its data. */
public interface ResponseDataParser<T> {
    T getResponseData(InputStream inputStream) throws IOException;
}
