/*
 * Player listener event for device volume changes that holds an int and a boolean fixed at
 * construction. Every listener in the set receives the same pair when the event is dispatched.
 */
package app.callbacks;

public final class IndexFlagAction implements com.google.android.exoplayer2.util.ListenerSet.Event {

    public final int index;
    public final boolean enabled;

    public IndexFlagAction(int index, boolean enabled) {
        this.index = index;
        this.enabled = enabled;
    }

    /**
     * Passes the index and the flag unchanged to each listener's onDeviceVolumeChanged.
     */
    @Override
    public final void invoke(Object listener) {
        com.google.android.exoplayer2.Player.Listener playerListener = (com.google.android.exoplayer2.Player.Listener) listener;
        playerListener.onDeviceVolumeChanged(index, enabled);
    }

}
