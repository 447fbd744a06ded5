/*
 * Parses the response body as a decimal Integer. Unlike the floating-point converters, whitespace
 * is not trimmed, so "42" with a trailing newline throws NumberFormatException.
 */
package converter.scalars;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class IntegerResponseBodyConverter implements Converter<ResponseBody, Integer> {
  public static final IntegerResponseBodyConverter INSTANCE = new IntegerResponseBodyConverter();

  @Override
  public Integer convert(ResponseBody value) throws IOException {
    return Integer.valueOf(value.string());
  }
}
