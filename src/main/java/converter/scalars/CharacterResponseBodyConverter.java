/*
 * Converts a response body to a Character, requiring the body's text to be exactly one character
 * long.
 */
package converter.scalars;

import java.io.IOException;

import okhttp3.ResponseBody;

import java.io.IOException;

import retrofit2.Converter;

public final class CharacterResponseBodyConverter implements Converter<ResponseBody, Character> {
  public static final CharacterResponseBodyConverter INSTANCE = new CharacterResponseBodyConverter();

  @Override
  public Character convert(ResponseBody value) throws IOException {
    String body = value.string();
    // Any other length fails with an IOException naming the actual length, for example an empty
    // body (length 0) or "ok" (length 2).
    if (body.length() != 1) {
      throw sneakyThrow(new IOException("Expected body of length 1 for Character conversion but was " +
          body.length()));
    }
    return body.charAt(0);
  }

  // convert declares no checked exceptions, so the IOException is rethrown unchecked.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
