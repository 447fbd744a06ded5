/*
 * Produces, when called, an observable of the local source's recent books mapped through an
 * EntityListMapper built with 7; Transformations.map reapplies the mapper whenever the source
 * changes.
 */
package app.dravevo;

import androidx.lifecycle.Transformations;
import java.util.concurrent.Callable;
import app.mapper.EntityListMapper;

public final class AccountObserveTask implements Callable
{
    public final BookRepository2 repository;
    
    public AccountObserveTask(final BookRepository2 repository) {
        this.repository = repository;
    }
    
    @Override
    public final Object call() throws Exception {
        return Transformations.map(this.repository.localSource.observeRecentBooks(), new EntityListMapper(7));
    }
}
