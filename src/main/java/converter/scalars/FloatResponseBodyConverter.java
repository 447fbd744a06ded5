package converter.scalars;

import http.ResponseBody;

import rest.BodyConverter;

public final class FloatResponseBodyConverter implements BodyConverter<ResponseBody, Float> {
  public static final FloatResponseBodyConverter INSTANCE = new FloatResponseBodyConverter();

  @Override
  public Float convert(ResponseBody value) {
    // Float.valueOf trims surrounding whitespace; other malformed text throws
    // NumberFormatException.
    return Float.valueOf(value.string());
  }
}
