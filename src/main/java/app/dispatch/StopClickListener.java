/*
 * Click handler that sends message 0x1103 to the player's handler, but only once the player is
 * prepared. Clicks before that are dropped.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class StopClickListener implements View.OnClickListener {
    public final AudioPlayerView player;

    public StopClickListener(AudioPlayerView player) {
        this.player = player;
    }

    @Override
    public final void onClick(View view) {
        AudioPlayerView player = this.player;
        if (player.prepared) {
            Handler handler = player.handler;
            Message message = player.handler.obtainMessage(0x1103);
            handler.sendMessage(message);
        }
    }
}
