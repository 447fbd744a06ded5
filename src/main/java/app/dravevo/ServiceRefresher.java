package app.dravevo;

public final class ServiceRefresher implements functions.Action {
    public final ReadingDataRepository holder;

    public ServiceRefresher(ReadingDataRepository adapterHolder) {
        this.holder = adapterHolder;
    }

    @Override // functions.Action
    public final void run() {
        // Each run calls refresh with a null argument.
        this.holder.store.refresh(null);
    }
}
