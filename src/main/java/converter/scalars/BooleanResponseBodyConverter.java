/*
 * Converts a response body to Boolean with Boolean.valueOf on its full text. Only "true" in any
 * letter case gives true; any other text, such as "1" or "true " with a trailing space, gives
 * false.
 */
package converter.scalars;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class BooleanResponseBodyConverter implements Converter<ResponseBody, Boolean> {
  public static final BooleanResponseBodyConverter INSTANCE = new BooleanResponseBodyConverter();

  @Override
  public Boolean convert(ResponseBody value) throws IOException {
    return Boolean.valueOf(value.string());
  }
}
