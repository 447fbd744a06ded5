/*
 * Declares two storage operations, clearing cache and a list-based file operation.
 */
package storage;

import java.util.List;

import kotlin.Unit;

public interface StorageCleaner
{
    Unit clearCache();
    
    Unit deleteFiles(final List items);
}
