/*
 * Parses the whole response body as a decimal Byte; non-numeric text or a value outside -128 to
 * 127, such as "200", throws NumberFormatException.
 */
package converter.scalars;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class ByteResponseBodyConverter implements Converter<ResponseBody, Byte> {
  public static final ByteResponseBodyConverter INSTANCE = new ByteResponseBodyConverter();

  @Override
  public Byte convert(ResponseBody value) throws IOException {
    return Byte.valueOf(value.string());
  }
}
