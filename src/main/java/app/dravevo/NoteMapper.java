/*
 * A Kotlin Function1 that turns a CompatBookEntity into a book through its toBook method. Any
 * other input throws ClassCastException.
 */
package app.dravevo;

import app.book2.CompatBookEntity;
import kotlin.jvm.functions.Function1;

public final class NoteMapper implements Function1 {
    @Override
    public final Object invoke(Object entity) {
        return ((CompatBookEntity) entity).toBook();
    }
}
