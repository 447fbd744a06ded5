/*
 * Forwards every call to the wrapped player and reports play, pause and seek actions to the owning
 * session via sendEvent after performing them, with fixed 15,000 ms seek steps. The increment
 * getters return these same values.
 */
package app.viewer3;

import com.google.android.exoplayer2.ForwardingPlayer;
import com.google.android.exoplayer2.Player;

/**
 * 轉發播放器操作並回報事件，快轉快退固定15秒
 */
public final class PlayerControls extends ForwardingPlayer {

    public final PlaybackSession session;
    public final long rewindMs;  //倒退時間（毫秒）
    public final long forwardMs; //快轉時間（毫秒）

    public PlayerControls(PlaybackSession session, Player player) {
        super(player);
        this.session = session;
        rewindMs = 15000;
        forwardMs = 15000;
    }

    @Override
    public final void pause() { //pause
        super.pause();
        session.sendEvent("113", "暫停", null);
    }

    @Override
    public final long getSeekForwardIncrement() { //seekForwardIncrement
        return forwardMs;
    }

    @Override
    public final void seekForward() { //seekForward
        // Not clamped: near the end a seek forward can pass the duration.
        long newPosition = getWrappedPlayer().getCurrentPosition() + forwardMs;
        seekTo(newPosition);

        session.sendEvent("106", "快進15秒", null);
    }

    @Override
    public final void seekBack() { //seekBack
        // Clamped at zero: from 9,000 ms a seek back goes to 0, not to -6,000.
        long newPosition = Math.max(0L, getWrappedPlayer().getCurrentPosition() - rewindMs);
        seekTo(newPosition);

        session.sendEvent("107", "倒回15秒", null);
    }

    @Override
    public final long getSeekBackIncrement() { //seekBackIncrement
        return rewindMs;
    }

    @Override
    public final void play() { //play
        super.play();
        session.sendEvent("112", "播放", null);
    }

    @Override
    public final void seekTo(int mediaItemIndex, long positionMs) {
        super.seekTo(mediaItemIndex, positionMs);
        // Reported in whole seconds; for example, 90,500 ms becomes "90".
        session.sendEvent("101", "進度軸", String.valueOf(positionMs / 1000L));
    }

}
