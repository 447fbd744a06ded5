/*
 * Plays one audio file in an inline player with a seek bar, a play button and an elapsed/total
 * time label. Listeners and clicks do not drive MediaPlayer directly: they post message codes to
 * PlayerHandler, which starts, pauses, seeks by five seconds and refreshes progress. setSrcPath
 * loads a source, and PreparedListener fills in the duration, time format and seek bar range, then
 * posts the start message. The prepared flag and the position, duration and timeFormat fields are
 * the state these pieces share.
 */
package app.dispatch;

import tw.com.dordalor.app.books_ebook_android.R;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;

public final class AudioPlayerView extends LinearLayout {
    /**
     * Set only by PreparedListener and cleared by setSrcPath. It gates stop() when a new source
     * loads and also gates the forward click.
     */
    public boolean prepared;
    public PlayerHandler handler;
    public SeekBar seekBar;
    public ImageButton playButton;
    public MediaPlayer mediaPlayer;

    public ImageButton forwardButton;
    public ImageButton rewindButton;
    public TextView timeLabel;
    /**
     * Last playback position read, in milliseconds. It is also the seek bar progress, because the
     * bar's max is the duration in milliseconds.
     */
    public int position;
    public int duration;
    /**
     * Field count passed to formatTime: 3 for media longer than an hour, otherwise 2. It is fixed
     * per source, so every label uses one layout.
     */
    public int timeFormat;
    public String durationText;
    public String srcPath;

    public AudioPlayerView(Context context) {
        super(context);
    }

    /**
     * Runs player commands on the handler's looper, so listeners and the click handler only post
     * message codes and never call MediaPlayer themselves.
     */
    public static final class PlayerHandler extends Handler {
        public final AudioPlayerView view;

        public PlayerHandler(AudioPlayerView audioPlayerView) {
            view = audioPlayerView;
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            int what = message.what;
            AudioPlayerView view = this.view;
            switch (what) {
                // Refreshes progress every second while playing.
                case 4097:
                    // The tick reschedules itself one second later only while playing, so the
                    // chain ends on its own once playback stops. Pause also removes any pending
                    // tick.
                    if (view.mediaPlayer.isPlaying()) {
                        view.position = view.mediaPlayer.getCurrentPosition();
                        view.seekBar.setProgress(view.position);
                        TextView textView = view.timeLabel;
                        int position = view.position;
                        int format = view.timeFormat;
                        textView.setText(AudioPlayerView.formatTime(view, position, format) + " / " + view.durationText);
                        view.handler.sendMessageDelayed(view.handler.obtainMessage(4097), 1000);
                        return;
                    }
                    return;
                // Start playback.
                case 4353:
                    view.mediaPlayer.start();
                    view.playButton.setImageDrawable(view.getResources().getDrawable(R.drawable.ic_audio_pause, null));
                    // Sends an immediate tick so the label and bar update at once rather than a
                    // second later.
                    view.handler.sendMessage(view.handler.obtainMessage(4097));
                    return;
                // Pause playback.
                case 4354:
                    view.mediaPlayer.pause();
                    view.playButton.setImageDrawable(view.getResources().getDrawable(R.drawable.ic_audio_play, null));
                    view.handler.removeMessages(4097);
                    return;
                // Seek back five seconds.
                case 4355:
                    int currentPosition = view.mediaPlayer.getCurrentPosition() - 5000;
                    // Rewinds only when the target stays positive. At 3000 ms the target is -2000,
                    // so nothing moves; the player does not seek to zero.
                    if (currentPosition > 0) {
                        view.mediaPlayer.seekTo(currentPosition);
                        view.position = view.mediaPlayer.getCurrentPosition();
                        view.seekBar.setProgress(view.position);
                        TextView textView = view.timeLabel;
                        StringBuilder stringBuilder = new StringBuilder();
                        int position = view.position;
                        int format = view.timeFormat;
                        stringBuilder.append(AudioPlayerView.formatTime(view, position, format));
                        stringBuilder.append(" / ");
                        stringBuilder.append(view.durationText);
                        textView.setText(stringBuilder.toString());
                        return;
                    }
                    return;
                // Seek forward five seconds.
                case 4356:
                    int currentPosition2 = view.mediaPlayer.getCurrentPosition() + 5000;
                    // Forwards only when the target stays before the end. With a 60000 ms duration
                    // and a position of 57000 ms, the target 62000 is not below it, so the press
                    // is ignored.
                    if (currentPosition2 < view.duration) {
                        view.mediaPlayer.seekTo(currentPosition2);
                        view.position = view.mediaPlayer.getCurrentPosition();
                        view.seekBar.setProgress(view.position);
                        TextView textView = view.timeLabel;
                        StringBuilder stringBuilder = new StringBuilder();
                        int position = view.position;
                        int format = view.timeFormat;
                        stringBuilder.append(AudioPlayerView.formatTime(view, position, format));
                        stringBuilder.append(" / ");
                        stringBuilder.append(view.durationText);
                        textView.setText(stringBuilder.toString());
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    public static final class PreparedListener implements MediaPlayer.OnPreparedListener {
        public final AudioPlayerView view;

        public PreparedListener(AudioPlayerView audioPlayerView) {
            view = audioPlayerView;
        }

        @Override
        public final void onPrepared(MediaPlayer mediaPlayer) {
            AudioPlayerView playerView = view;
            playerView.prepared = true;
            playerView.duration = mediaPlayer.getDuration();
            playerView.position = mediaPlayer.getCurrentPosition();
            // Only durations strictly over one hour get an hours field. Exactly 3600000 ms uses
            // two fields and shows 60:00.
            playerView.timeFormat = playerView.duration > 3600000 ? 3 : 2;
            playerView.durationText = AudioPlayerView.formatTime(playerView, playerView.duration, playerView.timeFormat);
            playerView.timeLabel.setText(AudioPlayerView.formatTime(playerView, playerView.position, playerView.timeFormat) + " / " + playerView.durationText);
            playerView.seekBar.setEnabled(true);
            playerView.seekBar.setMax(playerView.duration);
            // Posting start here makes playback begin on its own once the source is prepared.
            playerView.handler.sendMessage(playerView.handler.obtainMessage(4353));
        }
    }

    public static final class CompletionListener implements MediaPlayer.OnCompletionListener {
        public final AudioPlayerView view;

        public CompletionListener(AudioPlayerView audioPlayerView) {
            view = audioPlayerView;
        }

        @Override
        public final void onCompletion(MediaPlayer mediaPlayer) {
            // Completion reuses the pause message, which sets the icon back to play and cancels
            // pending ticks. The position is left at the end.
            view.handler.sendMessage(view.handler.obtainMessage(4354));
        }
    }

    public static final class ErrorListener implements MediaPlayer.OnErrorListener {

        @Override
        public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
            // Returning false marks the error as not handled, which makes MediaPlayer call its
            // OnCompletionListener if one is registered.
            return false;
        }
    }

    // Formats milliseconds as h:mm:ss when fieldCount is 3, otherwise mm:ss.
    public static String formatTime(AudioPlayerView audioPlayerView, int millis, int fieldCount) {
        // -1 yields 00:00 in either layout. Example: 3725000 ms is 3725 s, which gives 1:02:05
        // with three fields and 62:05 with two, since minutes are not capped when hours are left
        // out.
        if (millis == -1) {
            return "00:00";
        }
        int seconds = millis / 1000;
        if (fieldCount == 3) {
            return String.format("%d:%02d:%02d", (seconds / 3600), ((seconds / 60) % 60), (seconds % 60));
        }
        return String.format("%02d:%02d", (seconds / 60), (seconds % 60));
    }

    public final void setSrcPath(String srcPath) {
        // Stops the player only if the previous source reached prepared; reset returns it to idle
        // from any state, also after a source that failed to prepare.
        if (prepared) {
            mediaPlayer.stop();
        }
        mediaPlayer.reset();
        prepared = false;
        this.srcPath = srcPath;
        try {
            // A caught IOException leaves prepared false, so the forward button does nothing and
            // the next setSrcPath skips stop().
            mediaPlayer.setDataSource(srcPath);
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String getSrcPath() {
        return srcPath;
    }

}
