/*
 * Tells Retrofit which converters to use for String and the eight primitive types, boxed or
 * unboxed. Both methods match the requested type by identity, so parameterized or other types fall
 * through and get null, which lets Retrofit ask the next registered factory. Every matched request
 * type shares one converter that sends the value as text.
 */
package converter.scalars;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * A {@linkplain Converter.Factory converter factory} for strings, primitive types and their
 * boxed counterparts.
 */
public final class ScalarConverterFactory extends Converter.Factory {

  @Override
  public Converter<?, RequestBody> requestBodyConverter(
      Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
    if (type == String.class
        || type == Boolean.class || type == Boolean.TYPE
        || type == Byte.class || type == Byte.TYPE
        || type == Character.class || type == Character.TYPE
        || type == Double.class || type == Double.TYPE
        || type == Float.class || type == Float.TYPE
        || type == Integer.class || type == Integer.TYPE
        || type == Long.class || type == Long.TYPE
        || type == Short.class || type == Short.TYPE) {
      return ScalarRequestBodyConverter.INSTANCE;
    }
    return null;
  }

  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(
      Type type, Annotation[] annotations, Retrofit retrofit) {
    // Each response type gets its own converter because the parsing rules differ, for example the
    // Character converter's one-character check. The primitive and boxed forms of a type share the
    // same instance.
    if (type == String.class) {
      return StringResponseBodyConverter.INSTANCE;
    }
    if (type == Boolean.class || type == Boolean.TYPE) {
      return BooleanResponseBodyConverter.INSTANCE;
    }
    if (type == Byte.class || type == Byte.TYPE) {
      return ByteResponseBodyConverter.INSTANCE;
    }
    if (type == Character.class || type == Character.TYPE) {
      return CharacterResponseBodyConverter.INSTANCE;
    }
    if (type == Double.class || type == Double.TYPE) {
      return DoubleResponseBodyConverter.INSTANCE;
    }
    if (type == Float.class || type == Float.TYPE) {
      return FloatResponseBodyConverter.INSTANCE;
    }
    if (type == Integer.class || type == Integer.TYPE) {
      return IntegerResponseBodyConverter.INSTANCE;
    }
    if (type == Long.class || type == Long.TYPE) {
      return LongResponseBodyConverter.INSTANCE;
    }
    if (type == Short.class || type == Short.TYPE) {
      return ShortResponseBodyConverter.INSTANCE;
    }
    // Unmatched types, such as List<String> or a model class, return null so another factory can
    // handle them.
    return null;
  }
}
