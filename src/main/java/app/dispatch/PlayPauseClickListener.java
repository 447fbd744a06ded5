/*
 * Click handler that, once the player is prepared, sends message 0x1102 to the player's handler
 * while media is playing and 0x1101 otherwise. Clicks before preparation do nothing.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class PlayPauseClickListener implements View.OnClickListener {
    public final AudioPlayerView player;

    public PlayPauseClickListener(AudioPlayerView player) {
        this.player = player;
    }

    @Override
    public final void onClick(View view) {
        AudioPlayerView player = this.player;
        if (player.prepared) {
            Handler handler = player.handler;
            Message message = player.handler.obtainMessage(player.mediaPlayer.isPlaying() ? 0x1102 : 0x1101);
            handler.sendMessage(message);
        }
    }
}
