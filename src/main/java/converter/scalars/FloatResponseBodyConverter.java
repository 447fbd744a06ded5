/*
 * Parses the response body text with Float.valueOf. Surrounding whitespace is trimmed, and a value
 * beyond float range, such as "1e40", becomes infinity rather than failing.
 */
package converter.scalars;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class FloatResponseBodyConverter implements Converter<ResponseBody, Float> {
  public static final FloatResponseBodyConverter INSTANCE = new FloatResponseBodyConverter();

  @Override
  public Float convert(ResponseBody value) throws IOException {
    return Float.valueOf(value.string());
  }
}
