package dispatch;

/**
 * A viewer child that can report itself busy; EpubViewerFragment.isActive2 asks its content
 * fragment through this.
 */
public interface BusyState {
    boolean isBusy();
}
