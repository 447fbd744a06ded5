package converter.scalars;

import http.ResponseBody;

import rest.BodyConverter;

public final class DoubleResponseBodyConverter implements BodyConverter<ResponseBody, Double> {
  public static final DoubleResponseBodyConverter INSTANCE = new DoubleResponseBodyConverter();

  @Override
  public Double convert(ResponseBody value) {
    // Double.valueOf trims surrounding whitespace; other malformed text throws
    // NumberFormatException.
    return Double.valueOf(value.string());
  }
}
