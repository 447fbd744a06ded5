/*
 * Produces, when called, an observable of the local source's downloads mapped through an
 * EntityListMapper built with 7; Transformations.map reapplies the mapper whenever the source
 * changes.
 */
package app.dravevo;

import androidx.lifecycle.Transformations;
import java.util.concurrent.Callable;
import app.mapper.EntityListMapper;

public final class SharedObserveTask implements Callable
{
    public final BookRepository2 repository;
    
    public SharedObserveTask(final BookRepository2 repository) {
        this.repository = repository;
    }
    
    @Override
    public final Object call() throws Exception {
        return Transformations.map(this.repository.localSource.observeDownloads(), new EntityListMapper(7));
    }
}
