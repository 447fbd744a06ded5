package dispatch;

/**
 * A viewer child that can report itself busy; EpubViewerFragment.isBusy asks its content
 * fragment through this.
 */
public interface BusyState {
    boolean isBusy();
}
