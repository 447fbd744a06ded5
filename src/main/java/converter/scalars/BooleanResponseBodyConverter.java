package converter.scalars;

import http.ResponseBody;

import rest.BodyConverter;

/**
 * Stateless and shared across calls.
 */
public final class BooleanResponseBodyConverter implements BodyConverter<ResponseBody, Boolean> {
  public static final BooleanResponseBodyConverter INSTANCE = new BooleanResponseBodyConverter();

  @Override
  public Boolean convert(ResponseBody value) {
    // Yields true only for "true" in any case; any other text, including empty, yields false.
    return Boolean.valueOf(value.string());
  }
}
