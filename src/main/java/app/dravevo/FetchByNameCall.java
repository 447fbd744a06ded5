/*
 * A Callable that runs the search record DAO's queryByText for the stored name, on whatever thread
 * calls it. QueryByNameRepository wraps it in a Single on io.
 */
package app.dravevo;

import java.util.concurrent.Callable;

public final class FetchByNameCall implements Callable {

    public final String name;
    public final QueryByNameRepository holder;

    public FetchByNameCall(final QueryByNameRepository queryByNameRepository, final String name) {
        this.holder = queryByNameRepository;
        this.name = name;
    }

    @Override
    public Object call() {
        return holder.dao
                .queryByText(name);
    }
}
