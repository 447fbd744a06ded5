package transform;

import kotlin.jvm.functions.Function1;

/**
 * A list-to-list conversion for LiveData mapping: implementers write convert, and
 * Transformations.map calls it through invoke.
 */
public interface Converter extends Function1<Object, Object> {

    Object convert(Object value);

    @Override
    default Object invoke(Object value) {
        return convert(value);
    }
}
