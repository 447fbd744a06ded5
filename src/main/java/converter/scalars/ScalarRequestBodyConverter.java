/*
 * Serializes any scalar request value as its String.valueOf text in a text/plain UTF-8 body. For
 * example, Integer 42 becomes "42", and a null value becomes "null".
 */
package converter.scalars;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

public final class ScalarRequestBodyConverter<T> implements Converter<T, RequestBody> {
  public static final ScalarRequestBodyConverter<Object> INSTANCE = new ScalarRequestBodyConverter<>();

  public static final MediaType MEDIA_TYPE;

  static {
    MEDIA_TYPE = MediaType.Companion.parse("text/plain; charset=UTF-8");
  }

  @Override
  public RequestBody convert(T value) {
    return RequestBody.create(MEDIA_TYPE, String.valueOf(value));
  }
}
