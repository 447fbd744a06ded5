package converter.scalars;

import http.ResponseBody;

import rest.BodyConverter;

public final class StringResponseBodyConverter implements BodyConverter<ResponseBody, String> {
  public static final StringResponseBodyConverter INSTANCE = new StringResponseBodyConverter();

  @Override
  public String convert(ResponseBody value) {
    // The body text is returned as is; an empty body gives an empty string.
    return value.string();
  }
}
