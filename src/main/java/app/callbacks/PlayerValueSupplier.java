/*
 * Supplier that returns the player's w0 field, read again on each get call rather than at
 * construction.
 */
package app.callbacks;

import base.m_2;

public final class PlayerValueSupplier implements m_2 {

    public final com.google.android.exoplayer2.l_2 player;

    public PlayerValueSupplier(com.google.android.exoplayer2.l_2 player) {
        this.player = player;
    }

    @Override
    public final Object get() {
        return player.w0;
    }

}
