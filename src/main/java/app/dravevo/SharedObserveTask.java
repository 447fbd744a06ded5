package app.dravevo;

import androidx.lifecycle.Y_2;
import java.util.concurrent.Callable;
import mapping.IndexedFunction;

public final class SharedObserveTask implements Callable
{
    public final BookRepository2 repository;
    
    public SharedObserveTask(final BookRepository2 repository) {
        this.repository = repository;
    }
    
    @Override
    public final Object call() throws Exception {
        return Y_2.b(this.repository.localSource.observeSharedBooks(), new IndexedFunction(7));
    }
}
