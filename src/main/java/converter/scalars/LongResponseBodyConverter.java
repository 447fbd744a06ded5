package converter.scalars;

import http.ResponseBody;

import rest.BodyConverter;

public final class LongResponseBodyConverter implements BodyConverter<ResponseBody, Long> {
  public static final LongResponseBodyConverter INSTANCE = new LongResponseBodyConverter();

  @Override
  public Long convert(ResponseBody value) {
    // No trimming; text outside the long range or not a plain integer throws
    // NumberFormatException.
    return Long.valueOf(value.string());
  }
}
