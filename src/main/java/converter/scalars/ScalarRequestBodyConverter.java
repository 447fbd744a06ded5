package converter.scalars;

import http.MediaType;
import http.RequestBody;

import java.util.regex.Pattern;

import rest.BodyConverter;

/**
 * Stateless and shared, so one instance serves every request type the factory accepts.
 */
public final class ScalarRequestBodyConverter<T> implements BodyConverter<T, RequestBody> {
  public static final ScalarRequestBodyConverter<Object> INSTANCE = new ScalarRequestBodyConverter<>();

  public static final MediaType MEDIA_TYPE;

  static {
    // Touches MediaType's static state before parsing the media type.
    Pattern pattern = MediaType.PATTERN;
    // Every request body built here is sent as plain text in UTF-8.
    MEDIA_TYPE = MediaType.Companion.parse("text/plain; charset=UTF-8");
  }

  @Override
  public RequestBody convert(T value) {
    // String.valueOf turns a null value into the four-character text "null", not an empty body.
    return RequestBody.create(MEDIA_TYPE, String.valueOf(value));
  }
}
