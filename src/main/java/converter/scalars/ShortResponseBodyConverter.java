package converter.scalars;

import http.ResponseBody;

import rest.BodyConverter;

public final class ShortResponseBodyConverter implements BodyConverter<ResponseBody, Short> {
  public static final ShortResponseBodyConverter INSTANCE = new ShortResponseBodyConverter();

  @Override
  public Short convert(ResponseBody value) {
    // Accepts only -32768..32767 with no surrounding whitespace; anything else throws
    // NumberFormatException.
    return Short.valueOf(value.string());
  }
}
