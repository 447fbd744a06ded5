/*
 * Returns the response body's whole text unchanged, as read by OkHttp's ResponseBody.string(),
 * which loads the entire body into memory.
 */
package converter.scalars;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class StringResponseBodyConverter implements Converter<ResponseBody, String> {
  public static final StringResponseBodyConverter INSTANCE = new StringResponseBodyConverter();

  @Override
  public String convert(ResponseBody value) throws IOException {
    return value.string();
  }
}
