package app.dravevo;

import io.reactivex.rxjava3.functions.Action;

public final class ServiceRefresher implements Action {
    public final ReadingDataRepository holder;

    public ServiceRefresher(ReadingDataRepository adapterHolder) {
        this.holder = adapterHolder;
    }

    @Override // Action
    public final void run() {
        // Each run calls deleteById with a null argument, which marks every news item read.
        this.holder.store.deleteById(null);
    }
}
