package app.dravevo;

import java.util.concurrent.Callable;

import app.mapper.EntityListMapper;

public final class LiveDataTask implements Callable {
    public final Object owner;
    public final int transformId;

    public LiveDataTask(int transformId, Object owner) {
        this.transformId = transformId;
        this.owner = owner;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Object result;
        int transform = this.transformId;
        // Ids 0 and 1 expect owner to be a BookRepository2 and wrap its live query through
        // EntityListMapper(7). Any other id expects owner to be a ReviewPromptManager.
        if (transform == 0) {
            result = androidx.lifecycle.Transformations.map(((BookRepository2) this.owner).localSource.observeRentals(), new EntityListMapper(7));
        } else if (transform == 1) {
            result = androidx.lifecycle.Transformations.map(((BookRepository2) this.owner).localSource.observeAllBooks(), new EntityListMapper(7));
        } else {
            // The same FALSE value fills three of the Boolean arguments below.
            Boolean bool = Boolean.FALSE;
            result = ((ReviewPromptManager) this.owner).bookRepository.observeBooks(0, null, bool, Boolean.TRUE, Boolean.TRUE, null, null, null, null, bool, null, bool, null, 0, "", null, null, null, null, null, null, null);
        }
        return result;
    }
}
