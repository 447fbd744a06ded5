/*
 * Declares two Kotlin suspend writes as seen from Java: insert a list, and update a list returning
 * strings.
 */
package app.book;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface EntityWriter {
    Object insertEntities(List entities, Continuation<? super Unit> continuation);

    Object updateEntities(List entities, Continuation<? super List<String>> continuation);
}
