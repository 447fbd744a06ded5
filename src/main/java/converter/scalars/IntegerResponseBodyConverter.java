package converter.scalars;

import http.ResponseBody;

import rest.BodyConverter;

public final class IntegerResponseBodyConverter implements BodyConverter<ResponseBody, Integer> {
  public static final IntegerResponseBodyConverter INSTANCE = new IntegerResponseBodyConverter();

  @Override
  public Integer convert(ResponseBody value) {
    // No trimming: " 42" or "42\n" throws NumberFormatException, as does anything outside the int
    // range.
    return Integer.valueOf(value.string());
  }
}
