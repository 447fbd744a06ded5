package converter.scalars;

import http.ResponseBody;

import rest.BodyConverter;

public final class ByteResponseBodyConverter implements BodyConverter<ResponseBody, Byte> {
  public static final ByteResponseBodyConverter INSTANCE = new ByteResponseBodyConverter();

  @Override
  public Byte convert(ResponseBody value) {
    // Takes a plain decimal in -128..127; spaces, a trailing newline or out-of-range text throw
    // NumberFormatException.
    return Byte.valueOf(value.string());
  }
}
