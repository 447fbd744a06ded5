package app.book;

import java.util.List;

/**
 * Each call takes a continuation and returns its result as Object.
 */
public interface EntityWriter {
    Object insertEntities(List entities, DaoContinuation continuation);

    Object updateEntities(List entities, DaoContinuation continuation);
}
