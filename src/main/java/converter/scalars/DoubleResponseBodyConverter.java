/*
 * Parses the whole response body with Double.valueOf, which trims surrounding whitespace and
 * accepts forms like "1e3"; other text throws NumberFormatException.
 */
package converter.scalars;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class DoubleResponseBodyConverter implements Converter<ResponseBody, Double> {
  public static final DoubleResponseBodyConverter INSTANCE = new DoubleResponseBodyConverter();

  @Override
  public Double convert(ResponseBody value) throws IOException {
    return Double.valueOf(value.string());
  }
}
