/*
 * Seek bar listener that, while the player is prepared, sends 0x1102 when a drag starts. When the
 * drag ends it seeks the media player to the bar's progress and then sends 0x1101. Progress
 * changes during the drag are ignored.
 */
package app.dispatch;

import android.widget.SeekBar;

public final class SeekBarTouchListener implements SeekBar.OnSeekBarChangeListener {
    public final AudioPlayerView player;

    public SeekBarTouchListener(AudioPlayerView player) {
        this.player = player;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        AudioPlayerView player = this.player;
        if (player.prepared) {
            player.handler.sendMessage(player.handler.obtainMessage(0x1102));
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        AudioPlayerView player = this.player;
        if (player.prepared) {
            // seekTo is called before 0x1101 is sent, so the handler gets that message after the
            // new position has been requested.
            player.mediaPlayer.seekTo(seekBar.getProgress());
            player.handler.sendMessage(player.handler.obtainMessage(0x1101));
        }
    }
}
