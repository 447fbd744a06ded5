package app.dravevo;

import androidx.lifecycle.Y_2;
import java.util.concurrent.Callable;
import mapping.IndexedFunction;

public final class AccountObserveTask implements Callable
{
    public final BookRepository2 repository;
    
    public AccountObserveTask(final BookRepository2 repository) {
        this.repository = repository;
    }
    
    @Override
    public final Object call() throws Exception {
        return Y_2.b(this.repository.localSource.observeAccountBooks(), new IndexedFunction(7));
    }
}
