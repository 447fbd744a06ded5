/*
 * Action that hands its list to the holder's BookListStore through setBooks; the cast holds
 * because the constructor accepts only an ArrayList.
 */
package app.dravevo;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.rxjava3.functions.Action;

public final class ListUpdateTask implements Action {
    public final List items;
    public final ServiceHolder owner;

    public ListUpdateTask(ServiceHolder listConfigService, ArrayList items) {
        this.owner = listConfigService;
        this.items = items;
    }

    @Override // Action
    public final void run() {
        this.owner.service.setBooks((ArrayList) this.items);
    }
}
