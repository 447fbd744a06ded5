package app.dravevo;

import java.util.ArrayList;
import java.util.List;

public final class ListUpdateTask implements functions.Action {
    public final List items;
    public final ServiceHolder owner;

    public ListUpdateTask(ServiceHolder listConfigService, ArrayList items) {
        this.owner = listConfigService;
        this.items = items;
    }

    @Override // functions.Action
    public final void run() {
        // The cast holds because the constructor only accepts an ArrayList.
        this.owner.service.setBooks((ArrayList) this.items);
    }
}
