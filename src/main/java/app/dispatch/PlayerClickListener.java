/*
 * Handles a click by posting the forward-skip message 4356 to the player's handler, but only once
 * the player is prepared. Earlier clicks are dropped, not queued.
 */
package app.dispatch;

import android.os.Handler;
import android.view.View;

public final class PlayerClickListener implements View.OnClickListener {
    public final AudioPlayerView player;

    public PlayerClickListener(AudioPlayerView player) {
        this.player = player;
    }

    // Skips forward once the media is prepared.
    @Override
    public final void onClick(View view) {
        AudioPlayerView player = this.player;
        if (player.prepared) {
            Handler handler = player.handler;
            handler.sendMessage(handler.obtainMessage(4356));
        }
    }
}
